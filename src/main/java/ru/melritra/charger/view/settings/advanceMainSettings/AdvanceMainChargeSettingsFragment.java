/*
 * Lists advanced charge settings as editable items and starts a charge with them.
 * presenter.loadTelemetry feeds items through the LCE base class into setData, which hands them to
 * the adapter. The start button reads the edited items back from the adapter and passes them to
 * the presenter, asking for confirmation first in recovery and capacity-measurement modes. BLE
 * connection, manufacture data and command writes go through bleListener from the base class.
 * isShowView tells the presenter whether the screen is in front.
 */
package ru.melritra.charger.view.settings.advanceMainSettings;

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

public class AdvanceMainChargeSettingsFragment extends
    BaseBleLceFragment<CoordinatorLayout, RelativeLayout, List<ItemViewModel>, AdvanceMainChargeSettingsMvpView<List<ItemViewModel>>, AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView<List<ItemViewModel>>>>
    implements SwipeRefreshLayout.OnRefreshListener,
    AdvanceMainChargeSettingsMvpView<List<ItemViewModel>> {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.swipeView)
  SwipeRefreshLayout swipeView;
  /**
   * True only from onResume to onPause while the fragment is not hidden.
   */
  private boolean isShowView;
  /**
   * Holds at most one confirmation dialog, so that a new click or the view's destruction can
   * dismiss the previous one.
   */
  private DialogFragment dialogFragment = null;
  @Inject
  DialogEditStringAdapter adapter;

  @OnClick(R.id.errorView)
  void reconnect() {
    // Tapping the error view retries the BLE connection instead of reloading data.
    connect();
  }


  /**
   * Dismissing with state loss allowed lets this run after onSaveInstanceState without throwing.
   * The field is cleared even when nothing needed dismissing.
   */
  private void closeDialogFragment() {
    if (dialogFragment == null) {
      return;
    }
    // Only a dialog that is already being removed and is not visible is skipped.
    if (dialogFragment.isVisible() || !dialogFragment.isRemoving()) {
      dialogFragment.dismissAllowingStateLoss();
    }
    dialogFragment = null;
  }

  @OnClick(R.id.resetButton)
  void clickOnAdvSettings() {
    presenter.resetSettings();
  }

  /**
   * Injected by Dagger; createPresenter returns this instance, so it must be injected before the
   * MVP delegate asks for the presenter.
   */
  @Inject
  AdvanceMainChargeSettingsPresenter presenter;

  @OnClick(R.id.startButton)
  void saveMainSettings() {
    final List<ItemViewModel> resultList = getData();
    // Null when the adapter has not been injected; nothing is started then.
    if (resultList == null) {
      return;
    }

    final ProfileSettings profileSettings = presenter.getProfileSettings();

    // Without profile settings the charge mode is unknown, so nothing is started.
    if (profileSettings == null) {
      return;
    }
    // Long-running modes ask for confirmation before starting
    if (profileSettings.getChargeMode() == ChargeMode.RECOVERY
        || profileSettings.getChargeMode() == ChargeMode.BATTERY_CAPACITY_MEASUREMENT) {
      // Dismisses any earlier confirmation so that two copies never stack.
      closeDialogFragment();
      dialogFragment = MaterialAlertDialog.newInstance(
          getString(R.string.text_dialog_lengthy_process_title),
          getString(R.string.text_dialog_lengthy_process_text),
          getString(R.string.text_button_yes),
          getString(R.string.text_button_no),
          null,
          new MaterialAlertDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
              // Only the positive button starts the charge; the negative and neutral callbacks do
              // nothing.
              presenter.startChargeWithAdvanceSettings(resultList);
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onNeutralClick() {
            }
          });
      // Added through the child fragment manager so the dialog belongs to this fragment.
      dialogFragment.show(getChildFragmentManager(), MaterialAlertDialog.class.getName());
    } else {
      presenter.startChargeWithAdvanceSettings(resultList);
    }

  }


  @Override
  public void connect() {
    bleListener.tryConnect();
  }

  @Override
  public AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView<List<ItemViewModel>>> createPresenter() {
    return presenter;
  }

  @Override
  public CustomLceViewState<List<ItemViewModel>, AdvanceMainChargeSettingsMvpView<List<ItemViewModel>>> createViewState() {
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
    // Returns the adapter's live items, including the user's edits.
    return adapter != null ? adapter.getItems() : null;
  }

  @Override
  protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
    // Shows the throwable's own message, which may be null.
    return e.getMessage();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_adv_charge_settings;
  }

  @Override
  public int getTitleRes() {
    return R.string.title_main_setting;
  }

  @Override
  protected void initLayout(Bundle savedInstanceState) {
    // Pull-to-refresh calls onRefresh, which clears the list and reloads it.
    swipeView.setOnRefreshListener(this);

    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(
        new DividerItemDecoration(recyclerView.getContext(), R.drawable.recylcer_divider));
    recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
    recyclerView.setAdapter(adapter);
  }


  @Override
  public void setData(List<ItemViewModel> chargeProfileList) {
    // A null list leaves the current items unchanged.
    if (chargeProfileList == null) {
      return;
    }
    adapter.setItems(chargeProfileList);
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
    // pullToRefresh is ignored; the first load and a swipe request telemetry the same way.
    presenter.loadTelemetry();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Keeps the confirmation dialog from outliving this fragment's view.
    closeDialogFragment();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Follows hide and show transactions, so a hidden but resumed fragment reports false.
    isShowView = !hidden;
  }

  @Override
  public void onPause() {
    super.onPause();
    isShowView = false;
  }

  @Override
  public void onRefresh() {
    // Clearing first leaves the list empty until setData delivers fresh items.
    if (adapter == null) {
      return;
    }
    adapter.clearItems();
    loadData(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    isShowView = !isHidden();

  }

  @Override
  public void sendCommand(BaseCommand cmd) {
    bleListener.write(cmd);
  }

  @Override
  public void showContent() {
    super.showContent();
    // Stops the spinner that a swipe refresh started.
    swipeView.setRefreshing(false);
  }

  @Override
  public void showMainActivity() {
    // Replaces the first fragment with the current-state screen.
    mListener.setFirstFragment(new CurrentStateFragment(), R.string.title_main);
  }

  @Override
  public void showMessage(int message) {
    // message is a string resource id, not literal text.
    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
  }
}
