/*
 * Runs a Bluetooth device search screen. It first lists the devices that are already bonded, then
 * starts a BLE scan, and it records every BluetoothDevice it reports in devices so that a later
 * connect or unbound call, which carries only a MAC address, can be matched back to a real device.
 * connect either opens the control screen after saving a session device, shows a message about a
 * leftover context, or starts bonding. Bond progress arrives both from the bond repository stream
 * through sendStatus and from a broadcast receiver registered in attachView. currentBleDevice is
 * shared state: connect and unbound set it, and sendStatus and the receiver read it.
 */
package ru.melritra.charger.view.search;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bond.BondStatus;
import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.data.mapper.BondedBluetoothResultMapper;
import ru.melritra.charger.data.mapper.ScanResultMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.BluetoothRepository;
import ru.melritra.charger.domain.repository.BondRepository;
import ru.melritra.charger.domain.repository.ScanRepository;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.DeviceState;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.util.ReceiverUtils;
import ru.melritra.charger.view.base.presenter.BasePresenter;

public class SearchPresenter<V extends SearchMvpView> extends BasePresenter<V>
    implements ISearchMvpPresenter {

  private Context context;
  private ScanRepository scanRepository;
  private ScanResultMapper scanResultMapper;
  private BondedBluetoothResultMapper bondedBluetoothResultMapper;
  private SessionRepository sessionRepository;
  private BondRepository bondRepository;
  private BluetoothRepository bluetoothRepository;

  /**
   * Null when connect found no matching address; sendStatus and the receiver then do nothing.
   */
  private BluetoothDevice currentBleDevice;

  /**
   * Only ever grows through contains() checks, so each device is stored once; it is the lookup
   * table for connect and unbound.
   */
  private List<BluetoothDevice> devices;
  /**
   * mScanDisposable holds the bonded-device lookup first, and the scan subscription replaces it
   * once the lookup succeeds.
   */
  private Disposable mbondDisposable, mScanDisposable;

  public SearchPresenter(@ApplicationContext Context context, ScanRepository scanRepository,
      ScanResultMapper scanResultMapper,
      BondedBluetoothResultMapper bondedBluetoothResultMapper,
      BondRepository bondRepository,
      BluetoothRepository bluetoothRepository,
      SessionRepository sessionRepository) {
    this.context = context;
    this.scanRepository = scanRepository;
    this.scanResultMapper = scanResultMapper;
    this.bondRepository = bondRepository;
    this.bondedBluetoothResultMapper = bondedBluetoothResultMapper;
    this.bluetoothRepository = bluetoothRepository;
    this.sessionRepository = sessionRepository;
    devices = new ArrayList<>();
  }

  /**
   * Any earlier bond or unbond stream is disposed first, so only one stream feeds sendStatus at a
   * time; statuses and errors are handled on the main thread.
   */
  private void bondWithDevice(BluetoothDevice device) {
    stopBondRepository();
    mbondDisposable = bondRepository.bond(device).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io()).subscribe(status -> ifViewAttached(view -> sendStatus(status)),
            e -> ifViewAttached(view -> view.showError(e, true)));
  }

  /**
   * The scan is started from inside the success callback, so it begins only after the bonded list
   * has arrived, and it never starts if the lookup fails.
   */
  private void prepareForSearching() {
    mScanDisposable = bluetoothRepository.getBondedFilteredDevices().subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(bluetoothDevices -> {
          for (BluetoothDevice device : bluetoothDevices) {
            if (!devices.contains(device)) {
              devices.add(device);

              ifViewAttached(view -> view
                  .addFoundItem(bondedBluetoothResultMapper.mapDirect(device)));
            }
          }

          // An empty bonded list leaves the loading state in place until the first scan result
          // calls showContent.
          if (!bluetoothDevices.isEmpty()) {
            ifViewAttached(MvpLceView::showContent);
          }

          scanDevice(true);
        }, e -> ifViewAttached(view -> view.showError(e, true)));
  }

  private void removeDevice(BluetoothDevice currentBleDevice) {
    if (currentBleDevice != null && devices != null) {
      devices.remove(currentBleDevice);
    }
  }

  /**
   * The flag goes to scanRepository unchanged. Each result is stored in devices at most once, but
   * the view is given a mapped item for every result.
   */
  private void scanDevice(boolean isScanning) {
    mScanDisposable = scanRepository.scanBleDevices(isScanning)
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(scanResult -> {
                  if (!devices.contains(scanResult.getDevice())) {
                    devices.add(scanResult.getDevice());
                  }

                  ifViewAttached(view -> {
                    view.addFoundItem(scanResultMapper.mapDirect(scanResult));
                    view.showContent();
                        }
                  );
                },
            e -> ifViewAttached(view -> view.showError(e, true)));
  }

  /**
   * Maps a bond status to a view action. BONDED saves the session device even with no view
   * attached. BONDING shows a progress message. NONE drops the device from devices and deletes its
   * item by address. Any other status is ignored.
   */
  private void sendStatus(BondStatus status) {
    if (currentBleDevice == null) return;

    MvpBasePresenter.ViewAction<V> action;

    switch (status) {
      case BONDED:
        saveBleDevice(new SessionDevice(currentBleDevice.getName(),
            currentBleDevice.getAddress()));

        // stopSearching runs inside the view action, so with no view attached the scan is left
        // running.
        action = view -> {
          stopSearching();
          view.openControlBtActivity();
        };
        break;
      case BONDING:
        action = view -> view.showMessage(R.string.device_bonding);
        break;
      case NONE:
        removeDevice(currentBleDevice);

        action = view -> {
          view.showMessage(R.string.device_unbonded);
          view.deleteItem(currentBleDevice.getAddress());
        };
        break;
      default:
        return;
    }

    ifViewAttached(action);
  }

  private void stopBondRepository() {
    if (mbondDisposable != null && !mbondDisposable.isDisposed()) {
      mbondDisposable.dispose();
    }
  }

  @Override
  public void attachView(V mvpView) {
    super.attachView(mvpView);

    // One receiver handles both pairing requests and bond-state changes, but onReceive acts only
    // on bond-state changes.
    ReceiverUtils.getInstance().registerReceiver(context, mPairReceiver,
        new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST));

    ReceiverUtils.getInstance().registerReceiver(context, mPairReceiver,
        new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

  }

  /**
   * Acts only on transitions out of BONDING. BONDING→BONDED saves currentBleDevice and opens the
   * control screen, and BONDING→NONE shows a failure message. A missing extra defaults to
   * BluetoothDevice.ERROR, which matches neither branch.
   */
  private final BroadcastReceiver mPairReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {

      String action = intent.getAction();

      if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
            BluetoothDevice.ERROR);
        int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
            BluetoothDevice.ERROR);

        if (state == BluetoothDevice.BOND_BONDED && previousState == BluetoothDevice.BOND_BONDING) {
          ifViewAttached(view -> {
            // a device may get bonded outside this screen while none is selected
            if (currentBleDevice == null) return;

            saveBleDevice(new SessionDevice(currentBleDevice.getName(),
                currentBleDevice.getAddress()));

            stopSearching();
            view.openControlBtActivity();
          });

        } else if (state == BluetoothDevice.BOND_NONE && previousState == BluetoothDevice.BOND_BONDING) {
          ifViewAttached(view -> view.showMessage(R.string.device_not_bonded));
        }
      }
    }
  };

  @Override
  public void clearDevices() {
    // Clears both the view and the lookup list, so items from earlier searches can no longer be
    // connected to.
    ifViewAttached(view -> view.setData(new ArrayList<>()));
    devices.clear();
  }

  /**
   * Resolves the model by MAC address and then branches on its state. For example, a model with a
   * mobile context but no remote context shows text_message_remove_mobile_context and leaves the
   * search running. A model with neither context goes to bondWithDevice.
   */
  @Override
  public void connect(FoundDeviceModel deviceModel) {
    // Resetting first means an unmatched address cannot leave an earlier device selected for
    // sendStatus or the receiver.
    currentBleDevice = null;

    for (BluetoothDevice device : devices) {
      if (device.getAddress().equals(deviceModel.getMacAddress())) {
        currentBleDevice = device;
        break;
      }
    }

    if (currentBleDevice == null) return;

    MvpBasePresenter.ViewAction<V> action;

    // LOAD opens the control screen through a method reference right away, skipping the context
    // checks below.
    if (deviceModel.getDeviceState() == DeviceState.LOAD) {
      stopSearching();
      saveBleDevice(new SessionDevice(deviceModel.getName(), deviceModel.getMacAddress()));
      ifViewAttached(SearchMvpView::openControlBtActivity);
      return;
    } else if (deviceModel.isHasMobileContext() && deviceModel.isHasRemoteDeviceContext()) {
      stopSearching();
      saveBleDevice(new SessionDevice(deviceModel.getName(), deviceModel.getMacAddress()));
      action = SearchMvpView::openControlBtActivity;
    } else if (deviceModel.isHasMobileContext() && !deviceModel.isHasRemoteDeviceContext()) {
      action = view -> view.showMessage(R.string.text_message_remove_mobile_context);
    } else if (deviceModel.isHasRemoteDeviceContext() && !deviceModel.isHasMobileContext()) {
      action = view -> view.showMessage(R.string.text_message_remove_device_context);
    } else {
      bondWithDevice(currentBleDevice);
      return;
    }

    ifViewAttached(action);
  }

  @Override
  public void destroy() {
    // Scan and bond subscriptions are stopped before the receiver is unregistered, so no stream or
    // broadcast reaches the presenter after this.
    super.destroy();
    stopSearching();
    stopBondRepository();
    ReceiverUtils.getInstance().unregisterReceiver(context, mPairReceiver);
  }

  @Override
  public void saveBleDevice(SessionDevice device) {
    sessionRepository.saveSessionDevice(device);
  }

  @Override
  public void showInformation(FoundDeviceModel deviceModel) {
    ifViewAttached(view -> view.showInfo(deviceModel));
  }

  @Override
  public void startSearchDevices(boolean isPullToRefresh) {
    // On pull-to-refresh the running scan is stopped before the list is cleared and the bonded
    // lookup is subscribed again.
    ifViewAttached(view -> view.showLoading(isPullToRefresh));

    if (isPullToRefresh) {
      stopSearching();
    }

    clearDevices();

    if (sessionRepository.isFirstStart()) {
      // The first-start flag is cleared only when a view is attached.
      ifViewAttached(view -> sessionRepository.setFirstStartState(false));
    }

    prepareForSearching();
  }

  @Override
  public void stopSearching() {
    if (mScanDisposable != null && !mScanDisposable.isDisposed()) {
      mScanDisposable.dispose();
    }

    scanDevice(false);
  }

  @Override
  public void unbound(FoundDeviceModel deviceModel) {
    for (BluetoothDevice device : devices) {
      if (device.getAddress().equals(deviceModel.getMacAddress())) {
        stopBondRepository();

        currentBleDevice = device;

        mbondDisposable = bondRepository.removeBond(device)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(status -> ifViewAttached(view -> sendStatus(status)),
                e -> ifViewAttached(view -> view.showError(e, true)));

        break;
      }
    }
  }

}
