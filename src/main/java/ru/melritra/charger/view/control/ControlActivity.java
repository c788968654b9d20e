/*
 * Fulfils three roles: the presenter's view, the fragments' navigation host and their BLE gateway.
 * Fragment callbacks forward to the base activity's fragment methods, and BLE callbacks forward to
 * the injected presenter. createPresenter hands back the injected field, so it is null unless
 * injectDependencies ran first. isActive follows onStart and onStop, and isShowView reports it to
 * callers.
 */
package ru.melritra.charger.view.control;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import javax.inject.Inject;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.NotificationEvent;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.DeviceState;
import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.base.view.BaseMvpActivity;
import ru.melritra.charger.view.base.view.OnBleInteractionListener;
import ru.melritra.charger.view.base.view.OnFragmentInteractionListener;
import ru.melritra.charger.view.currentState.CurrentStateFragment;
import ru.melritra.charger.view.dialog.ChargeAttentionDialog;
import ru.melritra.charger.view.history.HistoryFragment;
import ru.melritra.charger.view.menu.MenuFragment;

/**
 * Main screen while a charger is chosen. The bottom navigation switches between the current state,
 * the history and the menu, and the fragments reach the charger through this activity.
 */
public class ControlActivity extends BaseMvpActivity<ControlMvpView, ControlPresenter<ControlMvpView>>
        implements ControlMvpView, OnFragmentInteractionListener, OnBleInteractionListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    @Inject
    BluetoothAdapter mBluetoothAdapter;
    /**
     * A raw ControlPresenter; the MVP base and every BLE callback below use this one instance.
     */
    @Inject
    ControlPresenter presenter;

    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * True only between onStart and onStop, so a stopped activity reports it is not shown.
     */
    private boolean isActive;

    @Override
    public void injectDependencies() {
        // Fills the @Inject fields, including the presenter returned by createPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_control);
        setUpToolbar(false);

        // This activity handles the taps itself in onNavigationItemSelected.
        navigation.setOnNavigationItemSelectedListener(this);

        // On recreation the fragment manager restores the fragments that were shown.
        if (savedInstanceState == null) {
            setFirstFragment(new CurrentStateFragment(), R.string.title_main);
        }
    }

    @Override
    public ControlPresenter<ControlMvpView> createPresenter() {
        return presenter;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each known item puts a new fragment at the root with its title and returns true; an
        // unknown id returns false, so the item is not marked as selected.
        switch (item.getItemId()) {
            case R.id.navigation_current_state:
                setFirstFragment(new CurrentStateFragment(), R.string.title_main);
                return true;
            case R.id.navigation_history:
                setFirstFragment(new HistoryFragment(), R.string.title_history);
                return true;
            case R.id.navigation_menu:
                setFirstFragment(new MenuFragment(), R.string.title_menu);
                return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public boolean isShowView() {
        return isActive;
    }

    //region ControlMvpView
    /**
     * The service may report the load mode more than once before this activity is gone, so the
     * loader is opened only once.
     */
    @Override
    public void openBleLoaderActivity() {
        if (isFinishing()) return;
        // navigator comes from the base activity; finish follows so back does not return here.
        navigator.navigateToBleLoaderActivity(context);
        finish();
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showWarning(NotificationEvent event) {
        // A dialog cannot be committed once the state is saved.
        if (getSupportFragmentManager().isStateSaved()) return;
        // The class name is the dialog's fragment tag.
        ChargeAttentionDialog.newInstance(getString(NotificationEvent.getTitleStringId(event)),
                getString(NotificationEvent.getWarningTextStringId(event)))
                .show(getSupportFragmentManager(), ChargeAttentionDialog.class.getName());
    }
    //endregion

    //region OnFragmentInteractionListener
    @Override
    public ActivityComponent getActivityComponentCallback() {
        return getActivityComponent();
    }

    @Override
    public Navigator getNavigatorCallback() {
        return navigator;
    }

    @Override
    public void popFragment() {
        // Uses the same path as the back key, so whatever the base activity does on back applies
        // here too.
        onBackPressed();
    }

    @Override
    public void pushFragment(Fragment fragment, int id) {
        // A push maps to the base class's addFragment.
        super.addFragment(fragment, id);
    }

    @Override
    public void replaceFragment(Fragment fragment, int id) {
        // The super prefix is required: this override has the same signature, so an unqualified
        // call would call itself without end.
        super.replaceFragment(fragment, id);
    }

    @Override
    public void setFirstFragment(Fragment fragment, int id) {
        // As in replaceFragment, super avoids endless self-recursion.
        super.setFirstFragment(fragment, id);
    }
    //endregion

    //region OnBleInteractionListener
    @Override
    public void write(BaseCommand command) {
        // Fragments never reach the connection directly; every command goes through the presenter.
        presenter.sendCommand(command);
    }

    @Override
    public BleState getBleState() {
        // Asked on each call, so the result is the presenter's current state, not a cached one.
        return presenter.requestBleState();
    }

    @Override
    public void tryConnect() {
        presenter.connect();
    }

    @Override
    public void tryDisconnect() {
        presenter.disconnect();
    }

    /**
     * The ordinal of DeviceState: LOAD while the charger waits for a firmware, otherwise BASE.
     */
    @Override
    public int getDeviceMode() {
        // Callers get only an int, so it depends on DeviceState's declaration order. For example,
        // STATE_READY_LOAD_MODE gives LOAD's ordinal, and any other state, disconnected included,
        // gives BASE's ordinal.
        return (getBleState() == BleState.STATE_READY_LOAD_MODE ? DeviceState.LOAD : DeviceState.BASE).ordinal();
    }

    @Override
    public Manufacture getBleManufacture() {
        return presenter.getBleManufacture();
    }

    @Override
    public Manufacture getBaseManufacture() {
        return presenter.getBaseManufacture();
    }
    //endregion
}
