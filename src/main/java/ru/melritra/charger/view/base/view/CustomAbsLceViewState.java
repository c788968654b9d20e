/*
 * Records which of content, loading or error the screen last showed, along with the data and error
 * that go with it. apply() replays that onto a new view. The show setters replace currentViewState
 * on each change. A full-screen load or error drops the data, while a pull-to-refresh keeps it so
 * the replay can draw the old content underneath.
 */
package ru.melritra.charger.view.base.view;

/**
 * Base view state for CustomMvpLceView screens, after Mosby's AbsLceViewState. It also keeps the
 * isNeedUpdate flag of the last error, so apply() shows the fix view as before.
 */
public abstract class CustomAbsLceViewState<D, V extends CustomMvpLceView<D>> implements CustomLceViewState<D, V> {

    /**
     * Holds one of the three STATE_ constants once a setter has run. apply() does nothing for any
     * other value.
     */
    protected int currentViewState;

    protected boolean pullToRefresh;

    protected Throwable exception;

    protected boolean needUpdate;

    protected D loadedData;

    @Override
    public void setStateShowContent(D loadedData) {
        currentViewState = STATE_SHOW_CONTENT;
        this.loadedData = loadedData;
        // The error is cleared, but pullToRefresh and needUpdate keep their old values; the
        // content branch of apply() reads neither.
        exception = null;
    }

    @Override
    public void setStateShowError(Throwable e, boolean pullToRefresh, boolean isNeedUpdate) {
        currentViewState = STATE_SHOW_ERROR;
        exception = e;
        this.pullToRefresh = pullToRefresh;
        needUpdate = isNeedUpdate;
        // Only a full-screen error drops the data. After a pull-to-refresh error, the old data
        // stays so it can be shown beneath the error.
        if (!pullToRefresh) {
            loadedData = null;
        }
    }

    @Override
    public void setStateShowLoading(boolean pullToRefresh) {
        currentViewState = STATE_SHOW_LOADING;
        this.pullToRefresh = pullToRefresh;
        exception = null;
        if (!pullToRefresh) {
            loadedData = null;
        }
    }

    @Override
    public void apply(V view, boolean retained) {
        // Example: loading with pullToRefresh true replays setData(old), then showContent(), then
        // showLoading(true). With pullToRefresh false, only showLoading(false) is called.
        if (currentViewState == STATE_SHOW_CONTENT) {
            view.setData(loadedData);
            view.showContent();
        } else if (currentViewState == STATE_SHOW_LOADING) {
            if (pullToRefresh) {
                view.setData(loadedData);
                view.showContent();
            }
            view.showLoading(pullToRefresh);
        } else if (currentViewState == STATE_SHOW_ERROR) {
            if (pullToRefresh) {
                view.setData(loadedData);
                view.showContent();
            }
            // needUpdate is written only by setStateShowError, so only this branch replays it.
            view.showError(exception, pullToRefresh, needUpdate);
        }
    }

    @Override
    public boolean isLoadingState() {
        return currentViewState == STATE_SHOW_LOADING;
    }

    @Override
    public boolean isPullToRefreshLoadingState() {
        // pullToRefresh can be left over from an earlier error, because setStateShowContent does
        // not reset it. Checking for the loading state first keeps that stale value out.
        return isLoadingState() && pullToRefresh;
    }
}
