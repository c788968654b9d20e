/*
 * Mosby MVP view contract that also reports whether the view is being shown.
 */
package ru.melritra.charger.view.base.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseMvpView extends MvpView {

    boolean isShowView();
}
