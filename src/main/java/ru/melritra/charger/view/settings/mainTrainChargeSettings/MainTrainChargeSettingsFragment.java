/*
 * Shows the main charge settings as a pull-to-refresh list and turns button presses into requests
 * to the presenter. The injected adapter holds the list. setData fills it, and getData reads it
 * back, so the item objects shown are the ones whose current values are sent. loadData and
 * onRefresh ask the presenter for telemetry, and the BLE view methods forward to bleListener. Both
 * click handlers read items 0 to 2 as enum settings and item 3, when present, as a switch. They
 * ask for confirmation first when the chosen mode is recovery or capacity measurement.
 */
package ru.melritra.charger.view.settings.mainTrainChargeSettings;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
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
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsFragment;

public class MainTrainChargeSettingsFragment extends
        BaseBleLceFragment<CoordinatorLayout, RelativeLayout, List<ItemViewModel>, MainTrainChargeSettingsMvpView<List<ItemViewModel>>,
                MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView<List<ItemViewModel>>>>
        implements SwipeRefreshLayout.OnRefreshListener, MainTrainChargeSettingsMvpView<List<ItemViewModel>> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Inject
    MainTrainChargeSettingsPresenter presenter;
    @Inject
    DialogEditStringAdapter adapter;
    @BindView(R.id.swipeView)
    SwipeRefreshLayout swipeView;
    @BindView(R.id.advSettingsButton)
    AppCompatImageButton advSettingsButton;
    private AppCompatDialog dialog = null;
    /**
     * The confirmation dialog this fragment currently holds. Each confirming click replaces it,
     * and it is dismissed when the view is destroyed.
     */
    private DialogFragment dialogFragment = null;
    /**
     * True only while the fragment is resumed and not hidden. onResume, onPause and
     * onHiddenChanged keep it current, and it is exposed through isShowView.
     */
    private boolean isShowView;

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing the fragment without a pause changes visibility too.
        isShowView = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed rather than set to true, because a fragment resumed while hidden is still not
        // on screen.
        isShowView = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused fragment counts as not shown, even when it is not hidden.
        isShowView = false;
    }

    @Override
    public boolean isShowView() {
        return isShowView;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // A swipe on the list calls onRefresh on this fragment.
        swipeView.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                recyclerView.getContext(), R.drawable.recylcer_divider));
        recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
        // The injected adapter is also the data store that getData reads and setData writes.
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadTelemetry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open confirmation dialog so that it does not stay open after the view is
        // gone.
        closeDialogFragment();
    }

    /**
     * Dismisses the held dialog when it is visible or not already being removed, then always drops
     * the reference. The state-loss variant lets this run even after the state has been saved, as
     * it can be in onDestroyView.
     */
    private void closeDialogFragment() {
        if (dialogFragment != null) {
            if (dialogFragment.isVisible() || !dialogFragment.isRemoving()) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        dialogFragment = null;
    }

    @Override
    public void connect() {
        // Asks bleListener to connect. A tap on the error view also reaches this through
        // reconnect.
        bleListener.tryConnect();
    }

    @Override
    public void showCurrentState() {
        // Pops this fragment off the host's stack, returning to the previous screen.
        mListener.popFragment();
    }

    @Override
    public MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView<List<ItemViewModel>>> createPresenter() {
        // Hands back the injected presenter instead of building one, so the instance comes from
        // the Dagger graph.
        return presenter;
    }

    @Override
    public CustomLceViewState<List<ItemViewModel>, MainTrainChargeSettingsMvpView<List<ItemViewModel>>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    @Override
    public List<ItemViewModel> getData() {
        // Returns null before the adapter is injected instead of throwing. Both click handlers
        // treat null as nothing loaded and return.
        return adapter != null ? adapter.getItems() : null;
    }


    /**
     * This accessor and the next two, along with sendCommand, only forward to bleListener and keep
     * no BLE state in this fragment.
     */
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
        return R.string.title_train_setting;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_train_charge_settings;
    }

    @Override
    public void onRefresh() {
        // Skipped when the adapter is not injected yet.
        if (adapter == null) {
            return;
        }
        // Clears the list before reloading so stale values are not shown. A button press during
        // the reload then finds fewer than three items and does nothing.
        adapter.clearItems();
        loadData(true);
    }


    @Override
    public void setData(List<ItemViewModel> data) {
        // Null data leaves the current list and the button as they are.
        if (data == null) {
            return;
        }
        adapter.setItems(data);
        // The advanced settings button shows only when the base version is at least 1220: for
        // example, 1220 shows it and 1219 hides it. getBaseManufacture must be non-null by the
        // time data arrives.
        advSettingsButton.setVisibility(bleListener.getBaseManufacture().getBaseVersion() >= 1220 ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void showAdvancedSettings() {
        // Pushes a new advanced settings fragment with the title_adv_setting title.
        mListener.pushFragment(new AdvanceTrainChargeSettingsFragment(), R.string.title_adv_setting);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Uses the throwable's own message as the error text, which may be null.
        return e.getMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the swipe spinner whenever content is shown, whether or not the load came from a
        // refresh.
        swipeView.setRefreshing(false);
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }


    @OnClick(R.id.startButton)
    void saveMainTrainSettings() {
        List<ItemViewModel> itemsViewModels = getData();
        if (itemsViewModels == null) {
            return;
        } else if (itemsViewModels.size() == 3) {
            // The mode value is cast to byte before lookup, so only its low 8 bits decide the
            // mode.
            ChargeMode chargeMode = ChargeMode.getChargeMode((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue());
            if (chargeMode == ChargeMode.RECOVERY || chargeMode == ChargeMode.BATTERY_CAPACITY_MEASUREMENT) {
                closeDialogFragment();
                // The callback reads the item values when Yes is pressed, so changes made while
                // the dialog is open are the ones sent. No does nothing.
                dialogFragment = MaterialAlertDialog.newInstance(getString(R.string.text_dialog_lengthy_process_title), getString(R.string.text_dialog_lengthy_process_text)
                        , getString(R.string.text_button_yes), getString(R.string.text_button_no), null, new MaterialAlertDialog.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.startTrainWithMainSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                                , (byte) 0);
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }
                });
            } else {
                presenter.startTrainWithMainSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                        , (byte) 0);
                // Returning here skips the show call at the end, which only applies when a dialog
                // has just been built.
                return;
            }
        } else if (itemsViewModels.size() > 3) {
            // Same mode check as the 3-item branch. Only the last argument now comes from the
            // switch in item 3.
            ChargeMode chargeMode = ChargeMode.getChargeMode((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue());
            if (chargeMode == ChargeMode.RECOVERY || chargeMode == ChargeMode.BATTERY_CAPACITY_MEASUREMENT) {
                closeDialogFragment();
                dialogFragment = MaterialAlertDialog.newInstance(getString(R.string.text_dialog_lengthy_process_title), getString(R.string.text_dialog_lengthy_process_text)
                        , getString(R.string.text_button_yes), getString(R.string.text_button_no), null, new MaterialAlertDialog.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.startTrainWithMainSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                                , ((BooleanSwitchItemViewModel) (itemsViewModels.get(3))).isValue() ? (byte) 1 : (byte) 0);
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }
                });
            } else {
                presenter.startTrainWithMainSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                        , ((BooleanSwitchItemViewModel) (itemsViewModels.get(3))).isValue() ? (byte) 1 : (byte) 0);
                return;
            }
        } else {
            // Lists with fewer than three items cannot fill the three enum arguments, so nothing
            // is sent.
            return;
        }
        // Only the two confirming branches reach here, so dialogFragment is non-null. Showing it
        // on the child fragment manager ties the dialog to this fragment's lifecycle.
        dialogFragment.show(getChildFragmentManager(), MaterialAlertDialog.class.getName());
    }


    @OnClick(R.id.advSettingsButton)
    void clickOnAdvSettings() {
        List<ItemViewModel> itemsViewModels = getData();
        if (itemsViewModels == null) {
            return;
        } else if (itemsViewModels.size() == 3) {
            ChargeMode chargeMode = ChargeMode.getChargeMode((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue());
            if (chargeMode == ChargeMode.RECOVERY || chargeMode == ChargeMode.BATTERY_CAPACITY_MEASUREMENT) {
                closeDialogFragment();
                dialogFragment = MaterialAlertDialog.newInstance(getString(R.string.text_dialog_lengthy_process_title), getString(R.string.text_dialog_lengthy_process_text)
                        , getString(R.string.text_button_yes), getString(R.string.text_button_no), null, new MaterialAlertDialog.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.checkAdvSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                                , (byte) 0);
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }
                });
            } else {
                presenter.checkAdvSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                        , (byte) 0);
                return;
            }
        } else if (itemsViewModels.size() > 3) {
            ChargeMode chargeMode = ChargeMode.getChargeMode((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue());
            if (chargeMode == ChargeMode.RECOVERY || chargeMode == ChargeMode.BATTERY_CAPACITY_MEASUREMENT) {
                closeDialogFragment();
                dialogFragment = MaterialAlertDialog.newInstance(getString(R.string.text_dialog_lengthy_process_title), getString(R.string.text_dialog_lengthy_process_text)
                        , getString(R.string.text_button_yes), getString(R.string.text_button_no), null, new MaterialAlertDialog.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.checkAdvSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                                , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                                , ((BooleanSwitchItemViewModel) (itemsViewModels.get(3))).isValue() ? (byte) 1 : (byte) 0);
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }
                });
            } else {
                presenter.checkAdvSettings((byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(0))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(1))).getCurrentValue()
                        , (byte) ((DialogEnumSettingViewModel) (itemsViewModels.get(2))).getCurrentValue()
                        , ((BooleanSwitchItemViewModel) (itemsViewModels.get(3))).isValue() ? (byte) 1 : (byte) 0);
                return;
            }
        } else {
            return;
        }
        // As in saveMainTrainSettings, only the branches that built a dialog get here.
        dialogFragment.show(getChildFragmentManager(), MaterialAlertDialog.class.getName());
    }

    @OnClick(R.id.errorView)
    void reconnect() {
        connect();
    }


}
