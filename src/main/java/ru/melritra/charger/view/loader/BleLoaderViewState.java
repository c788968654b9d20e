/*
 * Holds view state for the BLE loader screen under Mosby's ViewState contract; apply leaves the
 * view unchanged.
 */
package ru.melritra.charger.view.loader;

import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

/**
 * Класс ViewState для презентера BleLoaderPresenter
 */
public class BleLoaderViewState implements ViewState<BleLoaderMvpView> {

    @Override
    public void apply(BleLoaderMvpView view, boolean retained) {

    }
}
