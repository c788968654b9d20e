package ru.melritra.charger.view.base.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * View with loading, content and error states.
 *
 * @param <M> The most outer data model (the data, list, ... to display)
 */
public interface CustomMvpLceView<M>
        extends MvpView {

    void showLoading(boolean pullToRefresh);

    /**
     * pullToRefresh selects a toast instead of the error screen. isNeedUpdate decides whether the
     * fix view is shown.
     */
    void showError(Throwable e, boolean pullToRefresh, boolean isNeedUpdate);

    void showContent();

    /**
     * Sets / binds the data which should be displayed
     *
     * @param data The data to bind
     */
    void setData(M data);

    /**
     * Loads the data
     *
     * @param pullToRefresh Indicate if it is a pull to refresh scenario
     */
    void loadData(boolean pullToRefresh);
}
