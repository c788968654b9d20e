/*
 * Base DialogFragment that ties a Mosby presenter to the fragment lifecycle. Each lifecycle
 * override calls the superclass first and then forwards the same event to a FragmentMvpDelegate.
 * The delegate gets the presenter through createPresenter, stores it with setPresenter and
 * attaches getMvpView to it. A subclass supplies createPresenter and must itself implement V,
 * because getMvpView casts this to V.
 */
package ru.melritra.charger.view.search.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

public abstract class MvpDialog<V extends MvpView, P extends MvpPresenter<V>> extends
    DialogFragment implements
    MvpDelegateCallback<V, P> {

  /**
   * Null until the delegate calls setPresenter; subclasses read it directly.
   */
  protected P presenter;

  /**
   * Created lazily; go through getMvpDelegate so that callers never see it null.
   */
  protected FragmentMvpDelegate<V, P> mvpDelegate;

  /**
   * Returns the {@link FragmentMvpDelegate} which is internally used to delegate all Mvp
   * related processing, created lazily on first use.
   *
   * @return {@link FragmentMvpDelegate}
   */

  protected FragmentMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      // Both true flags tell Mosby to keep the presenter across configuration changes and while
      // the fragment sits on the back stack.
      mvpDelegate = new FragmentMvpDelegateImpl<V, P>(this, this, true, true);
    }

    return mvpDelegate;
  }

  @SuppressWarnings("unchecked")
  @Override
  public V getMvpView() {
    // The cast is unchecked because of erasure, so a subclass that does not implement V fails only
    // where the returned view is used.
    return (V) this;
  }


  @Override
  public P getPresenter() {
    return presenter;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Forwarded after super so that the delegate sees the fragment already in the new lifecycle
    // state; the other overrides follow the same order.
    getMvpDelegate().onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    getMvpDelegate().onAttach(activity);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getMvpDelegate().onCreate(savedInstanceState);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // The delegate runs after super, so it decides on keeping or destroying the presenter only
    // once the fragment's own teardown is done.
    getMvpDelegate().onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getMvpDelegate().onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    getMvpDelegate().onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    getMvpDelegate().onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    getMvpDelegate().onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    getMvpDelegate().onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getMvpDelegate().onViewCreated(view, savedInstanceState);
  }

  @Override
  public void setPresenter(P presenter) {
    // Called by the delegate with the result of createPresenter.
    this.presenter = presenter;
  }

  /**
   * Instantiate a presenter instance
   *
   * @return The {@link MvpPresenter} for this view
   */
  @Override
  public abstract P createPresenter();
}
