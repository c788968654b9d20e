/*
 * Implements BondRepository by delegating bond and removeBond unchanged to BondManager, adding no
 * state or checks.
 */
package ru.melritra.charger.data.manager.bond;

import android.bluetooth.BluetoothDevice;

import io.reactivex.Observable;

import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.repository.BondRepository;

@ApplicationScope
public class BondRepositoryImp implements BondRepository {

    private BondManager bondManager;

    /**
     * The BondManager is kept for the repository's lifetime, and null is not checked.
     */
    public BondRepositoryImp(BondManager bondManager) {

        this.bondManager = bondManager;
    }

    /**
     * Both returned streams are cold: pairing or removal starts only when subscribed.
     */
    @Override
    public Observable<BondStatus> bond(BluetoothDevice device) {
        return bondManager.bond(device);
    }

    @Override
    public Observable<BondStatus> removeBond(BluetoothDevice device) {
        return bondManager.removeBond(device);
    }
}
