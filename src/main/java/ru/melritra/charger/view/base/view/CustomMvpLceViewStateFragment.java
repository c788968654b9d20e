/*
 * Keeps a CustomLceViewState in step with what the fragment shows, and lets Mosby's view-state
 * delegate save and replay it. Each show method first updates the screen through the superclass,
 * then records the same call. The delegate sets restoringViewState during a replay, which silences
 * showLightError. After a restore that was not retained, loading starts again if the saved state
 * was loading.
 */
package ru.melritra.charger.view.base.view;

import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpViewStateDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpViewStateDelegateCallback;

/**
 * View-state counterpart of CustomMvpLceFragment, after Mosby's MvpLceViewStateFragment. Each
 * show call is recorded in the view state; a new view state starts with loadData(false).
 */
public abstract class CustomMvpLceViewStateFragment<CV extends View, EV extends View, M, V extends CustomMvpLceView<M>, P extends MvpPresenter<V>>
        extends CustomMvpLceFragment<CV, EV, M, V, P>
        implements CustomMvpLceView<M>, MvpViewStateDelegateCallback<V, P, CustomLceViewState<M, V>> {

    protected CustomLceViewState<M, V> viewState;

    private boolean restoringViewState = false;

    @Override
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // Created lazily once and then reused, so every lifecycle call reaches the same
            // delegate and the same saved view state.
            mvpDelegate = new FragmentMvpViewStateDelegateImpl<>(this, this, true, true);
        }
        return mvpDelegate;
    }

    @Override
    public CustomLceViewState<M, V> getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(CustomLceViewState<M, V> viewState) {
        this.viewState = viewState;
    }

    @Override
    public void showContent() {
        super.showContent();
        // viewState must be set through setViewState before any show call. getData() is read after
        // the superclass shows the content, so the recorded data is whatever the subclass holds at
        // that moment.
        viewState.setStateShowContent(getData());
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh, boolean isNeedUpdate) {
        super.showError(e, pullToRefresh, isNeedUpdate);
        // isNeedUpdate is stored with the error, so a replay shows the same fix view.
        viewState.setStateShowError(e, pullToRefresh, isNeedUpdate);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        viewState.setStateShowLoading(pullToRefresh);
    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        this.restoringViewState = restoringViewState;
    }

    @Override
    public boolean isRestoringViewState() {
        return restoringViewState;
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Example: the state was saved while a pull-to-refresh load was running, and the instance
        // was not retained. loadData(true) then runs again. A retained instance reloads nothing.
        if (!instanceStateRetained && viewState.isLoadingState()) {
            loadData(viewState.isPullToRefreshLoadingState());
        }
    }

    @Override
    public void onNewViewStateInstance() {
        // A new view state means nothing was saved, so the first load is a full-screen load.
        loadData(false);
    }

    @Override
    protected void showLightError(String errorString) {
        // During a replay only the recorded states are shown. A light error raised at that time is
        // dropped, not repeated.
        if (isRestoringViewState()) {
            return;
        }
        super.showLightError(errorString);
    }

    /**
     * The value returned here is what showContent records and what apply() later passes to
     * setData.
     */
    public abstract M getData();
}
