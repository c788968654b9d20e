package ru.melritra.charger.view.base.view;

import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

/**
 * View state for the load/content/error screens. Exactly one of the STATE_ constants applies at a
 * time.
 */
public interface CustomLceViewState<D, V extends CustomMvpLceView<D>> extends ViewState<V> {

    /**
     * Content is 1, error is -1 and loading is 0. Implementations store and compare these values.
     */
    int STATE_SHOW_CONTENT = 1;
    int STATE_SHOW_ERROR = -1;
    int STATE_SHOW_LOADING = 0;


    boolean isLoadingState();

    boolean isPullToRefreshLoadingState();

    /**
     * Set the view state into loading state
     *
     * @param pullToRefresh true if this the view should show/trigger the "pull to refresh" progress
     *
     */
    void setStateShowLoading(boolean pullToRefresh);

    /**
     * Set the view state int error state
     *
     * @param throwable the exception/error
     * @param pullToRefresh true if this error is shown on "pull to refresh"
     *
     */
    void setStateShowError(Throwable throwable, boolean pullToRefresh, boolean isNetwork);

    /**
     * Set the view state in content state.
     *
     * @param data the content
     *
     */
    void setStateShowContent(D data);

}
