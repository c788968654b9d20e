package ru.melritra.charger.di.modules;

import java.util.List;

import dagger.Module;
import dagger.Provides;

import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.model.ChartListViewModel;
import ru.melritra.charger.model.CurrentStateViewModel;
import ru.melritra.charger.view.about.AboutMvpView;
import ru.melritra.charger.view.about.AboutPresenter;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.chart.chartFragment.ChartMvpView;
import ru.melritra.charger.view.chart.chartFragment.ChartPresenter;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartMvpView;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartPresenter;
import ru.melritra.charger.view.control.ControlMvpView;
import ru.melritra.charger.view.control.ControlPresenter;
import ru.melritra.charger.view.currentState.CurrentStateMvpView;
import ru.melritra.charger.view.currentState.CurrentStatePresenter;
import ru.melritra.charger.view.history.HistoryMvpView;
import ru.melritra.charger.view.history.HistoryPresenter;
import ru.melritra.charger.view.loader.BleLoaderMvpView;
import ru.melritra.charger.view.loader.BleLoaderPresenter;
import ru.melritra.charger.view.menu.MenuPresenter;
import ru.melritra.charger.view.menu.MenuView;
import ru.melritra.charger.view.search.SearchMvpView;
import ru.melritra.charger.view.search.SearchPresenter;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.app.AppSettingsFragmentPresenter;
import ru.melritra.charger.view.settings.app.AppSettingsFragmentView;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsMvpView;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsPresenter;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsPresenter;
import ru.melritra.charger.view.slash.SlashMvpView;
import ru.melritra.charger.view.slash.SlashPresenter;

/**
 * Exposes each presenter under its raw class type, so injection sites ask for SlashPresenter
 * rather than SlashPresenter<SlashMvpView>.
 */
@Module
public class PresenterModule {

    @Provides
    @ApplicationScope
    SlashPresenter getSlashPresenter(SlashPresenter<SlashMvpView> slashPresenter) {
        return slashPresenter;
    }

    @Provides
    @ApplicationScope
    AboutPresenter getAboutPresenter(AboutPresenter<AboutMvpView> profilePresenter) {
        return profilePresenter;
    }

    @Provides
    @ApplicationScope
    MainChargeSettingsPresenter getMainChargeSettingsPresenter(MainChargeSettingsPresenter<MainChargeSettingsMvpView> mainSettingsPresenter) {
        return mainSettingsPresenter;
    }

    @Provides
    @ApplicationScope
    AdvanceMainChargeSettingsPresenter getAdvanceChargeSettingsPresenter(AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView> advanceMainSettingsPresenter) {
        return advanceMainSettingsPresenter;
    }

    @Provides
    @ApplicationScope
    MainTrainChargeSettingsPresenter getTrainChargeSettingsPresenter(MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView> mainTrainSettingsPresenter) {
        return mainTrainSettingsPresenter;
    }


    @Provides
    @ApplicationScope
    MainBoosterChargeSettingsPresenter getMainBoosterChargeSettingsPresenter(MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView> advanceMainBoosterSettingsPresenter) {
        return advanceMainBoosterSettingsPresenter;
    }

    @Provides
    @ApplicationScope
    AdvanceTrainChargeSettingsPresenter getAdvanceTrainChargeSettingsPresenter(AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView> advanceTrainPresenter) {
        return advanceTrainPresenter;
    }

    @Provides
    @ApplicationScope
    SearchPresenter getSearchPresenter(SearchPresenter<SearchMvpView> searchPresenter) {
        return searchPresenter;
    }

    @Provides
    @ApplicationScope
    BleLoaderPresenter getBleLoaderPresenter(BleLoaderPresenter<BleLoaderMvpView> bleLoaderPresenter) {
        return bleLoaderPresenter;
    }

    /**
     * The view type is ChartMvpView over ChartListViewModel, so changing the model type means
     * changing this parameter as well.
     */
    @Provides
    @ApplicationScope
    ChartPresenter getChartPresenter(ChartPresenter<ChartMvpView<ChartListViewModel>> chartListViewModelChartPresenter) {
        return chartListViewModelChartPresenter;
    }

    /**
     * Both this presenter and HistoryPresenter bind views over List<ItemViewModel>.
     */
    @Provides
    @ApplicationScope
    FinishTrainChartPresenter getFinishTrainChartPresenter(FinishTrainChartPresenter<FinishTrainChartMvpView<List<ItemViewModel>>> finishTrainChartPresenter) {
        return finishTrainChartPresenter;
    }

    @Provides
    @ApplicationScope
    HistoryPresenter getHistoryPresenter(HistoryPresenter<HistoryMvpView<List<ItemViewModel>>> historyMvpViewListHistoryPresenter) {
        return historyMvpViewListHistoryPresenter;
    }

    /**
     * The method is named getProfilePresenter but binds MenuPresenter. Bindings are matched by
     * return type, not by method name.
     */
    @Provides
    @ApplicationScope
    MenuPresenter getProfilePresenter(MenuPresenter<MenuView> profilePresenter) {
        return profilePresenter;
    }

    @Provides
    @ApplicationScope
    CurrentStatePresenter getCurrentStatePresenter(CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>> currentStatePresenter) {
        return currentStatePresenter;
    }

    @Provides
    @ApplicationScope
    ControlPresenter getControlPresenter(ControlPresenter<ControlMvpView> mainActivityPresenterPresenter) {
        return mainActivityPresenterPresenter;
    }

    @Provides
    @ApplicationScope
    AppSettingsFragmentPresenter getAppSettingsFragmentPresenter(AppSettingsFragmentPresenter<AppSettingsFragmentView> appSettingsFragmentPresenter) {
        return appSettingsFragmentPresenter;
    }
}
