/*
 * Generic presenter base that adds nothing to Mosby's MvpBasePresenter.
 */
package ru.melritra.charger.view.base.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
}
