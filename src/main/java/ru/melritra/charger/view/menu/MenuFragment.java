/*
 * Shows the main menu screen. initLayout wires the list click handler and asks MenuPresenter for
 * the session device, and the presenter answers through showDeviceInfoForm. That method records
 * the strings in MenuViewState, then refills the adapter with three menu rows and a divider.
 * Logout, from the logOff button or a matching row id, goes through presenter.logout and ends in
 * logoutSuccessful, which opens the search screen and closes this activity. The firmware row
 * writes a SetLoadState command through bleListener, and the settings and about rows navigate.
 */
package ru.melritra.charger.view.menu;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.commands.SetLoadState;
import ru.melritra.charger.util.UiUtils;
import ru.melritra.charger.view.about.AboutFragment;
import ru.melritra.charger.view.adapter.DefaultAdapter;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.MenuDividerModel;
import ru.melritra.charger.view.adapter.viewModel.MenuModel;
import ru.melritra.charger.view.base.view.BaseBleViewStateFragment;

public class MenuFragment extends BaseBleViewStateFragment<MenuView, MenuPresenter<MenuView>, MenuViewState> implements MenuView {

    /**
     * Ids stored on each row model and read back by the click switch; a row whose id matches no
     * case, such as the divider's 0, does nothing on click.
     */
    private final int DIVIDER_ID = 0;
    private final int UPDATE_FIRMWARE_ID = 1;
    private final int SETTINGS_ID = 4;
    private final int ABOUT_APP_ID = 5;
    private final int LOGOUT_ID = 6;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    MenuPresenter presenter;
    @Inject
    DefaultAdapter adapter;

    @OnClick(R.id.logOff)
    public void onLogoutClicked() {
        presenter.logout();
    }

    private void initRecyclerView() {
        adapter.setOnItemClick((position, viewModel) -> {
            // Branches on the row model's id, not on the list position, so reordering rows in
            // showDeviceInfoForm does not change what a click does.
            switch (viewModel.getId()) {
                case LOGOUT_ID:
                    presenter.logout();
                    break;
                case SETTINGS_ID:
                    getNavigator().navigateToAppSettingsActivity(getContext());
                    break;
                case UPDATE_FIRMWARE_ID:
                    bleListener.write(new SetLoadState()); // переедем в состояние Загрузки для дальнейшего обновления прошивки
                    break;
                case ABOUT_APP_ID:
                    pushFragment(new AboutFragment(), R.string.text_about_title);
                    break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off, so the list does not dispatch nested-scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Runs on every layout init, regardless of the restore check in showLoading.
        presenter.loadProfileData();
    }

    @Override
    public MenuPresenter createPresenter() {
        // Returns the injected field, so injectDependencies must have run before Mosby asks for
        // the presenter, or null is returned.
        return presenter;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_menu;
    }

    @Override
    public MenuViewState createViewState() {
        return new MenuViewState();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void onNewViewStateInstance() {
        // Mosby calls this when there is no saved state, so a fresh screen starts in the loading
        // state and triggers a load.
        showLoading();
    }

    @Override
    public void showLoading() {
        // The state is recorded before loading, so if the screen is recreated mid-load, apply
        // replays showLoading.
        viewState.setShowLoading();
        // During a restore, apply itself calls showLoading, so the load is skipped there.
        if (!isRestoringViewState()) {
            presenter.loadProfileData();
        }
    }

    @Override
    public void showDeviceInfoForm(String sessionName, String sessionAddress) {
        // Saving the strings first lets MenuViewState replay this form after recreation.
        viewState.setShowDeviceInfoForm(sessionName, sessionAddress);
        // Clearing first keeps repeated calls from stacking duplicate rows, for example when both
        // initLayout and showLoading trigger a load.
        adapter.clearItems();
        List<ItemViewModel> viewModels = new ArrayList<>();
        viewModels.add(new MenuModel(UPDATE_FIRMWARE_ID, ContextCompat.getDrawable(getContext(),R.drawable.ic_menu_update_firmware),
                getString(R.string.text_menu_item_update_firmware),
                ContextCompat.getColor(getContext(), R.color.colorWhite)));
        viewModels.add(new MenuModel(SETTINGS_ID, ContextCompat.getDrawable(getContext(),R.drawable.ic_menu_settings),
                getString(R.string.text_menu_item_settings),
                ContextCompat.getColor(getContext(), R.color.colorWhite)));
        viewModels.add(new MenuModel(ABOUT_APP_ID, ContextCompat.getDrawable(getContext(),R.drawable.ic_menu_app),
                getString(R.string.text_menu_item_about_app),
                ContextCompat.getColor(getContext(), R.color.colorWhite)));
        // The divider takes its color from the theme's windowBackground attribute, so it follows
        // the current theme.
        viewModels.add(new MenuDividerModel(DIVIDER_ID, UiUtils.getInstance().getColorByAttr(getContext(),
                android.R.attr.windowBackground)));
        adapter.addItems(viewModels);
    }

    @Override
    public void logoutSuccessful() {
        getNavigator().navigateToSearchActivity(getContext());
        // Finishing the activity removes the menu from the back stack, so Back after logout does
        // not return here.
        getActivity().finish();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
