/*
 * Shows the advanced charge settings as an editable list and starts charging with them over BLE.
 * The presenter loads telemetry into the list through setData, and getData hands the current items
 * back when the start button is pressed. In recovery or battery-capacity-measurement mode, a
 * yes/no dialog must be confirmed before the presenter starts charging. BLE work goes through the
 * base class's bleListener. isShowView follows resume, pause and hide/show so the presenter can
 * check whether the screen is visible.
 */
package ru.melritra.charger.view.settings.advanceTrainSettings;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.DialogEditStringAdapter;
import ru.melritra.charger.view.adapter.component.DividerItemDecoration;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;
import ru.melritra.charger.view.currentState.CurrentStateFragment;
import ru.melritra.charger.view.dialog.MaterialAlertDialog;

public class AdvanceTrainChargeSettingsFragment
        extends BaseBleLceFragment<CoordinatorLayout, RelativeLayout, List<ItemViewModel>, AdvanceTrainChargeSettingsMvpView<List<ItemViewModel>>, AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView<List<ItemViewModel>>>>
        implements SwipeRefreshLayout.OnRefreshListener, AdvanceTrainChargeSettingsMvpView<List<ItemViewModel>> {

    /**
     * The same instance is returned by createPresenter, so the base class and the click handlers
     * share one presenter.
     */
    @Inject
    AdvanceTrainChargeSettingsPresenter presenter;

    /**
     * Holds the list items; getData reads them back and onRefresh clears them.
     */
    @Inject
    DialogEditStringAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;          //список
    @BindView(R.id.swipeView)
    SwipeRefreshLayout swipeView;       //контейнер содержимого (RecyclerView + SwipeRefreshLayout)

    /**
     * At most one dialog is referenced at a time; closeDialogFragment runs before a new one is
     * assigned and when the view is destroyed.
     */
    private DialogFragment dialogFragment = null;               //диалоговое окно
    /**
     * True from onResume (unless hidden) until onPause, and toggled by onHiddenChanged in between.
     */
    private boolean isShowView;

    @OnClick(R.id.errorView)
    void reconnect() {
        // Tapping the error view retries the BLE connection.
        connect();
    }

    @OnClick(R.id.resetButton)
    void clickOnAdvSettings() {
        presenter.resetSettings();                  //сбросить расширенные настройки зарядки
    }

    @OnClick(R.id.startButton)
    void saveMainSettings() {
        // The list reference is captured here, so a later "yes" in the dialog starts charging with
        // these items.
        final List<ItemViewModel> items = getData();        //расширенные настройки отображаемые в списке настроек
        // Nothing happens if there is no adapter to read items from.
        if (items == null) return;
        final ProfileSettings profileSettings = presenter.getProfileSettings();     //текущие настройки заряда (сохраненные в профиле)
        // Without stored profile settings the charge mode cannot be checked, so nothing starts.
        if (profileSettings == null) return;
        //если режим зарядки восстановление или измерение емкости АКБ - выводим диалоговое окно с вопросом
        // продолжить запуск зарядки при данных настройках?
        if (profileSettings.getChargeMode() == ChargeMode.RECOVERY || profileSettings.getChargeMode() == ChargeMode.BATTERY_CAPACITY_MEASUREMENT) {
            // Drops any earlier dialog so the field points only at the one shown now.
            closeDialogFragment();
            dialogFragment = MaterialAlertDialog.newInstance(getString(R.string.text_dialog_lengthy_process_title),
                    getString(R.string.text_dialog_lengthy_process_text),
                    getString(R.string.text_button_yes),
                    getString(R.string.text_button_no),
                    null,
                    new MaterialAlertDialog.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Only the positive button starts charging; the negative and neutral
                            // callbacks do nothing.
                            presenter.startChargeWithAdvanceSettings(items);
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onNeutralClick() {
                        }
                    }
            );
            // Shown through the child fragment manager, so it belongs to this fragment.
            dialogFragment.show(getChildFragmentManager(), MaterialAlertDialog.class.getName());
        } else presenter.startChargeWithAdvanceSettings(items);      //запустить зарядку с расширенными настройками
    }

    @Override
    public void connect() {
        bleListener.tryConnect();
    }

    @Override
    public AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView<List<ItemViewModel>>> createPresenter() {
        return presenter;
    }

    @Override
    public CustomLceViewState<List<ItemViewModel>, AdvanceTrainChargeSettingsMvpView<List<ItemViewModel>>> createViewState() {
        // A retaining view state keeps the loaded list across view re-creation.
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

    @Override
    public List<ItemViewModel> getData() {
        // Returns null when the adapter was not injected, which makes saveMainSettings return
        // early.
        return adapter != null ? adapter.getItems() : null;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Shows the exception's own message, which may be null.
        return e.getMessage();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_adv_charge_settings;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_adv_setting;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeView.setOnRefreshListener(this);                   //задать обработчик "потянуть для обновления" для контейнера
        //задать привязку списка настроек к приложению
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), R.drawable.recylcer_divider));
        recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void injectDependencies() {
        // Fills the presenter and adapter fields from the activity's component.
        getActivityComponent().inject(this);
    }

    @Override
    public boolean isShowView() {
        return isShowView;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is ignored; each load asks for telemetry in the same way.
        presenter.loadTelemetry();          //запросить телеметрию (обновить информацию в списке)
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base cleanup so the dialog does not stay open without this view.
        closeDialogFragment();          //закрыть диалоговое окно (если оно выведено)
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment counts as not shown even while it is resumed.
        isShowView = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always marks the view as not shown.
        isShowView = false;
    }

    @Override
    public void onRefresh() {
        if (adapter == null) return;
        // Clears the old items first so stale values are gone while telemetry reloads.
        adapter.clearItems();                        //очистить список настроек
        loadData(true);             // запросить телеметрию (обновить информацию в списке)
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while hidden stays marked as not shown.
        isShowView = !isHidden();
    }

    @Override
    public void sendCommand(BaseCommand command) {
        bleListener.write(command);
    }

    @Override
    public void setData(List<ItemViewModel> data) {
        // A null result is ignored and the current items stay in the list.
        if (data == null) return;
        adapter.setItems(data);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull-to-refresh spinner once content is shown.
        swipeView.setRefreshing(false);
    }

    @Override
    public void showMainActivity() {
        // Puts the current-state screen in as the first fragment, with the main title.
        mListener.setFirstFragment(new CurrentStateFragment(), R.string.title_main);
    }

    @Override
    public void showMessage(int messageRes) {
        Toast.makeText(getContext(), messageRes, Toast.LENGTH_LONG).show();
    }

    private void closeDialogFragment() {             //закрыть диалоговое окно (если оно выведено)
        // dismissAllowingStateLoss lets the dialog close even after the fragment state has been
        // saved.
        if (dialogFragment != null && (dialogFragment.isVisible() || !dialogFragment.isRemoving()))
            dialogFragment.dismissAllowingStateLoss();
        // The reference is always cleared, whether or not a dismiss was needed.
        dialogFragment = null;
    }
}
