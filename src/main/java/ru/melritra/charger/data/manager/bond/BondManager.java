/*
 * Starts and removes Bluetooth pairings and reports progress as BondStatus streams. bond reads the
 * device's current state. An existing bond completes at once and an ongoing one fails. For an
 * unbonded device, bond first registers a receiver for bond-state broadcasts and only then starts
 * pairing, so the first BONDING broadcast cannot be missed. removeBond checks the default
 * adapter's bonded set and removes the bond by reflection when the address matches.
 */
package ru.melritra.charger.data.manager.bond;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.concurrent.Callable;

import ru.melritra.charger.di.qualifiers.ApplicationContext;

public class BondManager {

    /**
     * Used only to register and unregister broadcast receivers for bond.
     */
    private final Context context;

    /**
     * Maps each Android bond-state integer to BondStatus. Any other value, such as the -1 read
     * when the extra is missing, becomes NONE.
     */
    private static final ObservableTransformer<Integer, BondStatus> BOND_STATUS_TRANSFORMER =
            observable -> observable
                    .map((Function<Integer, BondStatus>) integer -> {
                        switch (integer) {
                            case BluetoothDevice.BOND_BONDED:
                                return BondStatus.BONDED;
                            case BluetoothDevice.BOND_BONDING:
                                return BondStatus.BONDING;
                            case BluetoothDevice.BOND_NONE:
                                return BondStatus.NONE;
                            default:
                                return BondStatus.NONE;
                        }
                    });

    public BondManager(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * From KitKat on, the public createBond is called. Older versions reach the same method by
     * reflection, which throws if it is absent.
     */
    private static boolean createBondCompat(final BluetoothDevice bluetoothDevice) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bluetoothDevice.createBond();
        } else {
            return (boolean)bluetoothDevice.getClass().getMethod("createBond", (Class[])null).invoke(bluetoothDevice, (Object[])null);
        }
    }

    /**
     * Each subscription registers one receiver for every filter and unregisters it on dispose.
     * Nothing completes the stream itself, so a downstream operator or dispose must end it.
     */
    private static Observable<Pair<Context, Intent>> observeBroadcast(final Context context, final IntentFilter... intentFilters) {
        return Observable
                .create((ObservableOnSubscribe<Pair<Context, Intent>>) subscriber -> {
                    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(final Context context, final Intent intent) {
                            subscriber.onNext(Pair.create(context, intent));
                        }
                    };
                    for (IntentFilter intentFilter : intentFilters) {
                        context.registerReceiver(broadcastReceiver, intentFilter);
                    }
                    subscriber.setDisposable(Disposables.fromAction((Action) () -> context.unregisterReceiver(broadcastReceiver)));
                });
    }

    /**
     * Follows one device through a pairing. Broadcasts for other devices are dropped, and the
     * stream completes after BONDED or NONE. Example: NONE, BONDING, BONDED yields BONDING, BONDED
     * and then completion, which also unregisters the receiver.
     */
    private static Observable<Integer> observeDeviceBonding(final Context context, final BluetoothDevice bluetoothDevice) {
        return observeBroadcast(context,
                new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
                new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST))
                .filter((Predicate<Pair<Context, Intent>>) intentIntentPair -> ((BluetoothDevice)intentIntentPair.second.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).equals(bluetoothDevice))
                .map((Function<Pair<Context, Intent>, Integer>) intentIntentPair -> intentIntentPair.second.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1))
                .skipWhile((Predicate<Integer>) integer -> {
                    return false;
                })
                .skipWhile((Predicate<Integer>) integer -> integer != BluetoothDevice.BOND_BONDING)
                .takeUntil(bondState -> bondState == BluetoothDevice.BOND_BONDED || bondState == BluetoothDevice.BOND_NONE);
    }

    /**
     * Uses reflection on every SDK version. A missing method throws NoSuchMethodException, and a
     * failure inside the method arrives as InvocationTargetException.
     */
    private static boolean removeBondCompat(final BluetoothDevice bluetoothDevice) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        return (boolean)bluetoothDevice.getClass().getMethod("removeBond", (Class[])null).invoke(bluetoothDevice, (Object[])null);
    }

    /**
     * The inner Observable is synchronous, so the state is read and the switch runs on the
     * subscribing thread.
     */
    public Observable<BondStatus> bond(BluetoothDevice device) {
        return Observable.create((ObservableOnSubscribe<BondStatus>) observableEmitter -> {
            Observable
                    .just(Integer.valueOf(device.getBondState()))
                    .compose(BOND_STATUS_TRANSFORMER)
                    .subscribe((Consumer<BondStatus>) bondStatus -> {
                        switch (bondStatus) {
                            case BONDING:
                                // Fails at once rather than attaching to the pairing that is
                                // already running.
                                observableEmitter.onError(new Exception("device is already in the process of bonding"));
                                break;
                            case BONDED:
                                observableEmitter.onNext(BondStatus.BONDED);
                                observableEmitter.onComplete();
                                break;
                            case NONE:
                                // Making this the emitter's disposable means that disposing the
                                // caller's subscription unregisters the broadcast receiver.
                                observableEmitter.setDisposable(observeDeviceBonding(context, device)
                                        .compose(BOND_STATUS_TRANSFORMER)
                                        .subscribe(observableEmitter::onNext, observableEmitter::onError, observableEmitter::onComplete));
                                try {
                                    // A false result or any thrown exception becomes an error,
                                    // with the cause wrapped in a new Exception.
                                    if (!createBondCompat(device)) {
                                        observableEmitter.onError(new Exception("Can't initiate a bonding operation!"));
                                    }
                                } catch (Exception e) {
                                    observableEmitter.onError(new Exception(e));
                                }
                                break;
                        }
                    });
        });
    }

    public Observable<BondStatus> removeBond(BluetoothDevice device) {
        // Deferred so the bonded set is read at subscription, not when removeBond is called.
        return Observable.defer((Callable<ObservableSource<? extends BondStatus>>) () ->{
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();

            // Removal runs only for a device already in the bonded set. An unknown device still
            // yields NONE without any call.
            for (BluetoothDevice bdev: bondedDevices) {
                if (bdev.getAddress().equals(device.getAddress())){
                    try {
                        if (!removeBondCompat(device)) {
                            return Observable.error(new Exception("Can't delete the bonding for this device!"));
                        }
                    } catch (Exception e){
                        return Observable.error(new Exception(e));
                    }
                }
            }
            // NONE is emitted as soon as removeBond returns true, not after a broadcast confirms
            // the change.
            return Observable.just(BondStatus.NONE);
        });
    }
}
