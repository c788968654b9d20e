/*
 * Wires activity-level dependencies into the app's activities and fragments by combining an
 * ActivityModule with an ApplicationComponent. A Builder collects both inputs, and build() rejects
 * a missing one before the private constructor runs initialize(). initialize() wraps the module's
 * context and activity factories in DoubleCheck, so each value is created at most once per
 * component. Each public inject overload forwards to a private injectX method, which sets the
 * target's fields through its MembersInjector. Those fields come from presenters, the navigator
 * and Bluetooth objects on the application component, and from list adapters built around the
 * cached activity.
 */
package ru.melritra.charger.di.components;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.di.modules.ActivityModule;
import ru.melritra.charger.di.modules.ActivityModule_ProvideActivityFactory;
import ru.melritra.charger.di.modules.ActivityModule_ProvideContextFactory;
import ru.melritra.charger.view.about.AboutFragment;
import ru.melritra.charger.view.about.AboutFragment_MembersInjector;
import ru.melritra.charger.view.adapter.DefaultAdapter;
import ru.melritra.charger.view.adapter.DialogEditStringAdapter;
import ru.melritra.charger.view.adapter.FoundDeviceAdapter;
import ru.melritra.charger.view.base.view.BaseActivity_MembersInjector;
import ru.melritra.charger.view.base.view.BaseLceActivity_MembersInjector;
import ru.melritra.charger.view.base.view.BaseMvpActivity_MembersInjector;
import ru.melritra.charger.view.chart.chartFragment.ChartFragment;
import ru.melritra.charger.view.chart.chartFragment.ChartFragment_MembersInjector;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartFragment;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartFragment_MembersInjector;
import ru.melritra.charger.view.control.ControlActivity;
import ru.melritra.charger.view.control.ControlActivity_MembersInjector;
import ru.melritra.charger.view.currentState.CurrentStateFragment;
import ru.melritra.charger.view.currentState.CurrentStateFragment_MembersInjector;
import ru.melritra.charger.view.history.HistoryFragment;
import ru.melritra.charger.view.history.HistoryFragment_MembersInjector;
import ru.melritra.charger.view.loader.BleLoaderActivity;
import ru.melritra.charger.view.loader.BleLoaderActivity_MembersInjector;
import ru.melritra.charger.view.menu.MenuFragment;
import ru.melritra.charger.view.menu.MenuFragment_MembersInjector;
import ru.melritra.charger.view.search.SearchActivity;
import ru.melritra.charger.view.search.SearchActivity_MembersInjector;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsFragment;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsFragment_MembersInjector;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsFragment;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsFragment_MembersInjector;
import ru.melritra.charger.view.settings.app.AppSettingsActivity;
import ru.melritra.charger.view.settings.app.AppSettingsFragment;
import ru.melritra.charger.view.settings.app.AppSettingsFragment_MembersInjector;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsFragment_MembersInjector;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsFragment_MembersInjector;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsFragment_MembersInjector;
import ru.melritra.charger.view.slash.SlashActivity;
import ru.melritra.charger.view.slash.SlashActivity_MembersInjector;

/**
 * One instance belongs to one ActivityModule, so the context and activity it hands out stay tied
 * to that module for the component's whole life.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoized by DoubleCheck: the first get() asks the module for the Context and later calls
   * return that same object, so every activity injected here shares one context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Also memoized, so every DefaultAdapter, FoundDeviceAdapter and DialogEditStringAdapter created
   * by this component wraps the same AppCompatActivity.
   */
  private Provider<AppCompatActivity> provideActivityProvider;

  /**
   * Queried afresh on every injection; whether two targets receive the same presenter or navigator
   * depends on that component's own bindings, not on anything cached here.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Reached only through Builder.build(), which has already checked that both builder fields are
   * non-null, so initialize() can read them without null checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.provideContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  /**
   * Each inject overload discards the instance returned by its helper; callers rely only on the
   * fields being set in place.
   */
  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  @Override
  public void inject(ChartFragment chartFragment) {
    injectChartFragment(chartFragment);
  }

  @Override
  public void inject(FinishTrainChartFragment finishTrainChartFragment) {
    injectFinishTrainChartFragment(finishTrainChartFragment);
  }

  @Override
  public void inject(ControlActivity controlActivity) {
    injectControlActivity(controlActivity);
  }

  @Override
  public void inject(CurrentStateFragment currentStateFragment) {
    injectCurrentStateFragment(currentStateFragment);
  }

  @Override
  public void inject(HistoryFragment historyFragment) {
    injectHistoryFragment(historyFragment);
  }

  @Override
  public void inject(BleLoaderActivity bleLoaderActivity) {
    injectBleLoaderActivity(bleLoaderActivity);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  @Override
  public void inject(AdvanceMainChargeSettingsFragment advanceMainChargeSettingsFragment) {
    injectAdvanceMainChargeSettingsFragment(advanceMainChargeSettingsFragment);
  }

  @Override
  public void inject(AdvanceTrainChargeSettingsFragment advanceTrainChargeSettingsFragment) {
    injectAdvanceTrainChargeSettingsFragment(advanceTrainChargeSettingsFragment);
  }

  @Override
  public void inject(AppSettingsActivity appSettingsActivity) {
    injectAppSettingsActivity(appSettingsActivity);
  }

  @Override
  public void inject(AppSettingsFragment appSettingsFragment) {
    injectAppSettingsFragment(appSettingsFragment);
  }

  @Override
  public void inject(MainBoosterChargeSettingsFragment mainBoosterChargeSettingsFragment) {
    injectMainBoosterChargeSettingsFragment(mainBoosterChargeSettingsFragment);
  }

  /**
   * The application component's getter result goes through checkNotNull, so a null presenter
   * throws NullPointerException with the given message during injection instead of leaving the
   * field null.
   */
  private AboutFragment injectAboutFragment(AboutFragment instance) {
    AboutFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getAboutPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChartFragment injectChartFragment(ChartFragment instance) {
    ChartFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getChartPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FinishTrainChartFragment injectFinishTrainChartFragment(FinishTrainChartFragment instance) {
    FinishTrainChartFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getFinishTrainChartPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields declared on the BaseMvpActivity level (navigator, context) are set before the
   * ControlActivity fields, so the sequence runs from base class to subclass; four fields are
   * filled in total.
   */
  private ControlActivity injectControlActivity(ControlActivity instance) {
    BaseMvpActivity_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNull(applicationComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseMvpActivity_MembersInjector.injectContext(
        instance, provideContextProvider.get());
    ControlActivity_MembersInjector.injectMBluetoothAdapter(
        instance, Preconditions.checkNotNull(applicationComponent.provideBluetoothAdapter(), "Cannot return null from a non-@Nullable component method"));
    ControlActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getControlPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CurrentStateFragment injectCurrentStateFragment(CurrentStateFragment instance) {
    CurrentStateFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getCurrentStatePresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    // HistoryFragment receives a presenter and a freshly built adapter; the two calls do not
    // depend on each other's result.
    HistoryFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getHistoryPresenter(), "Cannot return null from a non-@Nullable component method"));
    HistoryFragment_MembersInjector.injectAdapter(instance, getDefaultAdapter());
    return instance;
  }

  /**
   * Not cached: each call makes a new DefaultAdapter, so HistoryFragment and MenuFragment get
   * separate adapter objects, though both wrap the one memoized activity.
   */
  private DefaultAdapter getDefaultAdapter() {
    return new DefaultAdapter(provideActivityProvider.get());
  }

  /**
   * Same shape as ControlActivity: navigator and context through the BaseMvpActivity injector
   * first, then the Bluetooth adapter and its own presenter.
   */
  private BleLoaderActivity injectBleLoaderActivity(BleLoaderActivity instance) {
    BaseMvpActivity_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNull(applicationComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseMvpActivity_MembersInjector.injectContext(
        instance, provideContextProvider.get());
    BleLoaderActivity_MembersInjector.injectMBluetoothAdapter(
        instance, Preconditions.checkNotNull(applicationComponent.provideBluetoothAdapter(), "Cannot return null from a non-@Nullable component method"));
    BleLoaderActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getBleLoaderPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * MenuFragment takes its presenter from getProfilePresenter and, like HistoryFragment, gets its
   * own new DefaultAdapter.
   */
  private MenuFragment injectMenuFragment(MenuFragment instance) {
    MenuFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getProfilePresenter(), "Cannot return null from a non-@Nullable component method"));
    MenuFragment_MembersInjector.injectAdapter(instance, getDefaultAdapter());
    return instance;
  }

  /**
   * Six fields are set: navigator and context through the BaseLceActivity injector, then
   * presenter, a new FoundDeviceAdapter, the BluetoothManager and the Bluetooth adapter, each
   * non-null-checked except the adapter built locally.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseLceActivity_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNull(applicationComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseLceActivity_MembersInjector.injectContext(
        instance, provideContextProvider.get());
    SearchActivity_MembersInjector.injectSearchPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getSearchPresenter(), "Cannot return null from a non-@Nullable component method"));
    SearchActivity_MembersInjector.injectAdapter(instance, getFoundDeviceAdapter());
    SearchActivity_MembersInjector.injectMBluetoothManager(
        instance, Preconditions.checkNotNull(applicationComponent.getBluetoothManager(), "Cannot return null from a non-@Nullable component method"));
    SearchActivity_MembersInjector.injectBluetoothAdapter(
        instance, Preconditions.checkNotNull(applicationComponent.provideBluetoothAdapter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A new FoundDeviceAdapter per call around the shared activity; only SearchActivity uses it.
   */
  private FoundDeviceAdapter getFoundDeviceAdapter() {
    return new FoundDeviceAdapter(provideActivityProvider.get());
  }

  /**
   * The settings fragments share one pattern: a presenter from the application component plus a
   * DialogEditStringAdapter built on demand.
   */
  private AdvanceMainChargeSettingsFragment injectAdvanceMainChargeSettingsFragment(AdvanceMainChargeSettingsFragment instance) {
    AdvanceMainChargeSettingsFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getAdvanceChargeSettingsPresenter(), "Cannot return null from a non-@Nullable component method"));
    AdvanceMainChargeSettingsFragment_MembersInjector.injectAdapter(instance, getDialogEditStringAdapter());
    return instance;
  }

  /**
   * Fresh instance per call, so the four settings fragments that use it each hold a distinct
   * DialogEditStringAdapter bound to the same activity.
   */
  private DialogEditStringAdapter getDialogEditStringAdapter() {
    return new DialogEditStringAdapter(provideActivityProvider.get());
  }

  private AdvanceTrainChargeSettingsFragment injectAdvanceTrainChargeSettingsFragment(AdvanceTrainChargeSettingsFragment instance) {
    AdvanceTrainChargeSettingsFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getAdvanceTrainChargeSettingsPresenter(), "Cannot return null from a non-@Nullable component method"));
    AdvanceTrainChargeSettingsFragment_MembersInjector.injectAdapter(instance, getDialogEditStringAdapter());
    return instance;
  }

  /**
   * Only the BaseActivity fields, navigator and context, are set; no presenter or adapter is
   * injected into AppSettingsActivity.
   */
  private AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNull(applicationComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, provideContextProvider.get());
    return instance;
  }

  /**
   * AppSettingsFragment receives just its presenter, with no adapter.
   */
  private AppSettingsFragment injectAppSettingsFragment(AppSettingsFragment instance) {
    AppSettingsFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getAppSettingsFragmentPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MainBoosterChargeSettingsFragment injectMainBoosterChargeSettingsFragment(MainBoosterChargeSettingsFragment instance) {
    MainBoosterChargeSettingsFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getMainBoosterChargeSettingsPresenter(), "Cannot return null from a non-@Nullable component method"));
    MainBoosterChargeSettingsFragment_MembersInjector.injectAdapter(instance, getDialogEditStringAdapter());
    return instance;
  }

  /**
   * These overloads follow the same forwarding rule as the ones above; their position in the class
   * has no effect on behaviour.
   */
  @Override
  public void inject(MainChargeSettingsFragment mainChargeSettingsFragment) {
    injectMainChargeSettingsFragment(mainChargeSettingsFragment);
  }

  @Override
  public void inject(MainTrainChargeSettingsFragment mainTrainChargeSettingsFragment) {
    injectMainTrainChargeSettingsFragment(mainTrainChargeSettingsFragment);
  }

  @Override
  public void inject(SlashActivity slashActivity) {
    injectSlashActivity(slashActivity);
  }

  private MainChargeSettingsFragment injectMainChargeSettingsFragment(MainChargeSettingsFragment instance) {
    MainChargeSettingsFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getMainChargeSettingsPresenter(), "Cannot return null from a non-@Nullable component method"));
    MainChargeSettingsFragment_MembersInjector.injectAdapter(instance, getDialogEditStringAdapter());
    return instance;
  }

  private MainTrainChargeSettingsFragment injectMainTrainChargeSettingsFragment(MainTrainChargeSettingsFragment instance) {
    // The presenter comes from getTrainChargeSettingsPresenter, while the adapter comes from the
    // same per-call DialogEditStringAdapter factory as the other settings fragments.
    MainTrainChargeSettingsFragment_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getTrainChargeSettingsPresenter(), "Cannot return null from a non-@Nullable component method"));
    MainTrainChargeSettingsFragment_MembersInjector.injectAdapter(instance, getDialogEditStringAdapter());
    return instance;
  }

  /**
   * Navigator and context go through the BaseMvpActivity injector, then the presenter through
   * injectSlashPresenter; three fields in all.
   */
  private SlashActivity injectSlashActivity(SlashActivity instance) {
    BaseMvpActivity_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNull(applicationComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseMvpActivity_MembersInjector.injectContext(
        instance, provideContextProvider.get());
    SlashActivity_MembersInjector.injectSlashPresenter(
        instance, Preconditions.checkNotNull(applicationComponent.getSlashPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs; instances come only from DaggerActivityComponent.builder()
   * because the constructor is private.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException rather than later in build(), so the
     * field is null only if this setter was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as activityModule(): null is rejected immediately, and calling the setter again
     * replaces the earlier value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs are mandatory: for example, builder().applicationComponent(app).build() with no
     * activityModule call throws IllegalStateException naming ActivityModule's canonical class
     * name, and the applicationComponent check runs only after the module passes.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
  }
}
