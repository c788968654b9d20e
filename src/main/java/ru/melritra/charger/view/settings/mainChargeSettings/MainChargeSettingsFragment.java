/*
 * Runs the main charge settings screen as a thin view over the injected presenter. loadData asks
 * the presenter for telemetry, and the answer comes back through setData into the adapter. The
 * start and advanced buttons pack the rows into four bytes and hand them back to the presenter.
 * Bluetooth state, manufacture records, connecting and writing go through to bleListener, and
 * navigation goes to mListener. At most one confirmation dialog is held in dialogFragment; it is
 * replaced on each new prompt and dismissed when the view is destroyed.
 */
package ru.melritra.charger.view.settings.mainChargeSettings;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.itemanimators.AlphaCrossFadeAnimator;

import java.util.List;

import javax.inject.Inject;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.DialogEditStringAdapter;
import ru.melritra.charger.view.adapter.component.DividerItemDecoration;
import ru.melritra.charger.view.adapter.viewModel.BooleanSwitchItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.DialogEnumSettingViewModel;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;
import ru.melritra.charger.view.dialog.MaterialAlertDialog;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsFragment;

/**
 * Shows the main charge settings as a pull-to-refresh list: battery type, capacity, charge mode
 * and, on newer chargers, the vehicle switch. The start and advanced buttons read their values by
 * position in that list, so the list order is part of the contract with the presenter.
 */
public class MainChargeSettingsFragment extends
        BaseBleLceFragment<CoordinatorLayout, RelativeLayout, List<ItemViewModel>, MainChargeSettingsMvpView<List<ItemViewModel>>,
                MainChargeSettingsPresenter<MainChargeSettingsMvpView<List<ItemViewModel>>>>
        implements SwipeRefreshLayout.OnRefreshListener, MainChargeSettingsMvpView<List<ItemViewModel>> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Inject
    MainChargeSettingsPresenter presenter;
    @Inject
    DialogEditStringAdapter adapter;
    @BindView(R.id.swipeView)
    SwipeRefreshLayout swipeView;
    @BindView(R.id.advSettingsButton)
    AppCompatImageButton advSettingsButton;
    /**
     * The confirmation dialog now shown, or null. closeDialogFragment must run before a new one is
     * assigned, so the old one is dismissed rather than left open.
     */
    private DialogFragment dialogFragment = null;
    /**
     * True only while the fragment is resumed and not hidden.
     */
    private boolean isShowView;

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not pass through onPause or onResume, so the flag follows them here.
        isShowView = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment can be hidden while paused, so on resume the flag comes from isHidden rather
        // than being set to true.
        isShowView = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause whatever the hidden state, so the presenter sees false while the screen
        // is in the background.
        isShowView = false;
    }

    @Override
    public boolean isShowView() {
        return isShowView;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // Swipe gestures call onRefresh on this fragment, which clears the rows and reloads.
        swipeView.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                recyclerView.getContext(), R.drawable.recylcer_divider));
        recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is not used: a swipe and a first load both ask the presenter for telemetry
        // the same way.
        presenter.loadTelemetry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open confirmation once the view is gone, so it cannot outlast the rows it
        // was opened for.
        closeDialogFragment();
    }

    private void closeDialogFragment() {
        if (dialogFragment != null) {
            // A dialog is dismissed if it is visible or not already being removed.
            // dismissAllowingStateLoss is used because this can run after the state has been
            // saved, where a plain dismiss would throw.
            if (dialogFragment.isVisible() || !dialogFragment.isRemoving()) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        // The reference is dropped in every case, so a later call starts with no dialog.
        dialogFragment = null;
    }

    @Override
    public void connect() {
        bleListener.tryConnect();
    }

    @Override
    public void showCurrentState() {
        // Asks mListener to pop the top fragment, which leaves this screen.
        mListener.popFragment();
    }

    @Override
    public MainChargeSettingsPresenter<MainChargeSettingsMvpView<List<ItemViewModel>>> createPresenter() {
        // Returns the injected instance instead of building one, so injectDependencies has to have
        // run first.
        return presenter;
    }

    @Override
    public CustomLceViewState<List<ItemViewModel>, MainChargeSettingsMvpView<List<ItemViewModel>>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    @Override
    public List<ItemViewModel> getData() {
        // Null until the adapter is injected; readMainSettings treats null like an incomplete
        // list.
        return adapter != null ? adapter.getItems() : null;
    }

    @Override
    public BleState getBleState() {
        return bleListener.getBleState();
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
    public void sendCommand(BaseCommand baseCommand) {
        bleListener.write(baseCommand);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_main_setting;
    }

    /**
     * Same ids as the training settings screen, so the layout is shared.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_train_charge_settings;
    }

    @Override
    public void onRefresh() {
        if (adapter == null) {
            return;
        }
        // Clearing first means no stale rows stay on screen while the new telemetry loads.
        adapter.clearItems();
        loadData(true);
    }

    @Override
    public void setData(List<ItemViewModel> data) {
        if (data == null) {
            // A null list is ignored, so the rows already shown stay in place.
            return;
        }
        adapter.setItems(data);
    }

    @Override
    public void showAdvancedSettings() {
        mListener.pushFragment(new AdvanceMainChargeSettingsFragment(), R.string.title_adv_setting);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The exception's message is shown as it is, and it may be null.
        return e.getMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the swipe spinner whenever content is shown, whether or not the load came from a
        // swipe.
        swipeView.setRefreshing(false);
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the rows by position: 0 battery type, 1 capacity, 2 charge mode, and an optional 3 the
     * vehicle switch, which sets bit 0 of the profile flags. Returns null while fewer than three
     * rows are listed.
     */
    private byte[] readMainSettings() {
        List<ItemViewModel> itemsViewModels = getData();
        if (itemsViewModels == null || itemsViewModels.size() < 3) {
            return null;
        }
        // Example: four rows with the switch on give flags 1; three rows, or the switch off, give
        // 0. A row of another type at any read position throws ClassCastException.
        byte flags = itemsViewModels.size() > 3 && ((BooleanSwitchItemViewModel) itemsViewModels.get(3)).isValue()
                ? (byte) 1 : (byte) 0;
        // Each value is narrowed to a byte, so 200 would be sent as -56, and values above 255 lose
        // their high bits.
        return new byte[]{
                (byte) ((DialogEnumSettingViewModel) itemsViewModels.get(0)).getCurrentValue(),
                (byte) ((DialogEnumSettingViewModel) itemsViewModels.get(1)).getCurrentValue(),
                (byte) ((DialogEnumSettingViewModel) itemsViewModels.get(2)).getCurrentValue(),
                flags};
    }

    /**
     * A recovery or a capacity measurement takes long, so it starts only after a confirmation.
     */
    @OnClick(R.id.startButton)
    void saveMainSettings() {
        byte[] settings = readMainSettings();
        if (settings == null) {
            return;
        }
        // settings[2] holds the charge mode row. Its byte is mapped back to a ChargeMode to choose
        // between starting at once and asking first.
        ChargeMode chargeMode = ChargeMode.getChargeMode(settings[2]);
        if (chargeMode != ChargeMode.RECOVERY && chargeMode != ChargeMode.BATTERY_CAPACITY_MEASUREMENT) {
            presenter.startChargeWithMainSettings(settings[0], settings[1], settings[2], settings[3]);
            return;
        }
        // Any earlier dialog is dismissed first, so only one prompt is held at a time.
        closeDialogFragment();
        dialogFragment = MaterialAlertDialog.newInstance(getString(R.string.text_dialog_lengthy_process_title), getString(R.string.text_dialog_lengthy_process_text)
                , getString(R.string.text_button_yes), getString(R.string.text_button_no), null, new MaterialAlertDialog.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The array is captured when the button is pressed, so rows changed while
                        // the dialog is open do not alter what is sent.
                        presenter.startChargeWithMainSettings(settings[0], settings[1], settings[2], settings[3]);
                    }

                    // Declining sends no command.
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }
                });
        // Shown in the child fragment manager, so the dialog belongs to this fragment rather than
        // to the activity.
        dialogFragment.show(getChildFragmentManager(), MaterialAlertDialog.class.getName());
    }

    /**
     * The current rows are saved first; the presenter opens the advanced settings when the charger
     * confirms.
     */
    @OnClick(R.id.advSettingsButton)
    void clickOnAdvSettings() {
        byte[] settings = readMainSettings();
        if (settings == null) {
            return;
        }
        // Passes the same four bytes as the start button, in the same order.
        presenter.checkAdvSettings(settings[0], settings[1], settings[2], settings[3]);
    }

    /**
     * Bound to the error view, so tapping it retries the connection.
     */
    @OnClick(R.id.errorView)
    void reconnect() {
        connect();
    }
}
