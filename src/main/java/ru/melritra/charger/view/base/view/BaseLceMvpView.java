/*
 * Mosby LCE view contract that also reports whether network access is available.
 */
package ru.melritra.charger.view.base.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

public interface BaseLceMvpView<V> extends MvpLceView<V> {

    boolean isNetworkAvailable ();
}
