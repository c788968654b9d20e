/*
 * Booster charge settings screen built on a BLE load-content-error fragment. It shows editable
 * items in a RecyclerView backed by an injected DialogEditStringAdapter, and the start button
 * submits those items to the presenter. Loading and pull-to-refresh both call the presenter's
 * loadTelemetry, and the results return through setData. Connect, write, state and manufacture
 * queries go to the base class's bleListener. Navigation to advanced settings or back goes through
 * mListener.
 */
package ru.melritra.charger.view.settings.mainBoosterChargerSettings;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.itemanimators.AlphaCrossFadeAnimator;

import java.util.List;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.DialogEditStringAdapter;
import ru.melritra.charger.view.adapter.component.DividerItemDecoration;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsFragment;

public class MainBoosterChargeSettingsFragment
        extends BaseBleLceFragment<CoordinatorLayout, RelativeLayout, List<ItemViewModel>,
        MainBoosterChargeSettingsMvpView<List<ItemViewModel>>,
        MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView<List<ItemViewModel>>>>
        implements SwipeRefreshLayout.OnRefreshListener, MainBoosterChargeSettingsMvpView<List<ItemViewModel>> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeView)
    SwipeRefreshLayout swipeView;

    @BindView(R.id.advSettingsButton)
    AppCompatImageButton advSettingsButton;

    /**
     * The same injected instance is returned by createPresenter, so the MVP base and this fragment
     * share one presenter.
     */
    @Inject
    MainBoosterChargeSettingsPresenter presenter;

    /**
     * The list this adapter holds is what getData returns and what the start button submits.
     */
    @Inject
    DialogEditStringAdapter adapter;

    /**
     * Set on resume unless hidden and when shown, cleared on pause and when hidden; the latest of
     * these events wins.
     */
    private boolean isShowView;

    /**
     * Tapping the error view also ends up here through reconnect.
     */
    @Override
    public void connect() {
        bleListener.tryConnect();
    }

    @Override
    public MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView<List<ItemViewModel>>> createPresenter() {
        return presenter;
    }

    @Override
    public CustomLceViewState<List<ItemViewModel>, MainBoosterChargeSettingsMvpView<List<ItemViewModel>>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    @Override
    public Manufacture getBaseManufacture() {
        return bleListener.getBaseManufacture();
    }

    @Override
    public Manufacture getBleManufacture() {
        return bleListener.getBleManufacture();
    }

    @Override
    public BleState getBleState() {
        return bleListener.getBleState();
    }

    /**
     * Returns null if the adapter was never injected; saveMainBoosterSettings relies on that null
     * to do nothing.
     */
    @Override
    public List<ItemViewModel> getData() {
        return adapter != null
                ? adapter.getItems()
                : null;
    }

    /**
     * Shows the throwable's own message for both initial and pull-to-refresh errors; that message
     * may be null.
     */
    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getMessage();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_train_charge_settings;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_booster_setting;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {

        swipeView.setOnRefreshListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        // Adds a divider drawable between the list rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), R.drawable.recylcer_divider));
        recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
        recyclerView.setAdapter(adapter);

        // The advanced settings button stays hidden on this screen, although showAdvancedSettings
        // can still push that fragment when called.
        advSettingsButton.setVisibility(View.GONE);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean isShowView() {
        return isShowView;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored: a first load and a refresh both request telemetry the same
        // way.
        presenter.loadTelemetry();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShowView = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowView = false;
    }

    @Override
    public void onRefresh() {
        // Without an adapter there are no items to clear, and no reload is started.
        if (adapter == null)
            return;
        // Items are cleared before reloading, so old values are not shown while new telemetry
        // arrives.
        adapter.clearItems();
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isHidden is checked because a fragment hidden with a fragment transaction still receives
        // onResume when its activity resumes.
        isShowView = !isHidden();
    }


    @Override
    public void sendCommand(BaseCommand command) {
        bleListener.write(command);
    }

    @Override
    public void setData(List<ItemViewModel> data) {
        // A null list keeps the current items rather than clearing them; a non-null list replaces
        // them.
        if (data == null)
            return;
        adapter.setItems(data);
    }

    @Override
    public void showAdvancedSettings() {
        mListener.pushFragment(new AdvanceTrainChargeSettingsFragment(), R.string.title_adv_setting);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull-to-refresh spinner once content is shown.
        swipeView.setRefreshing(false);
    }

    @Override
    public void showCurrentState() {
        // Showing the current state means leaving this screen by popping it off the fragment
        // stack.
        mListener.popFragment();
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        Toast.makeText(getContext(), messageRes, Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.errorView)
    void reconnect() {
        connect();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.startButton)
    void saveMainBoosterSettings() {
        List<ItemViewModel> items = getData();

        // Nothing is sent when the adapter is absent.
        if (items == null) return;

        presenter.startBoosterWithMainSettings(items);
    }
}
