package ru.melritra.charger.view.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import ru.melritra.charger.R;

/**
 * Fragment counterpart of CustomMvpLceActivity. Because it implements CustomMvpLceView, showError
 * also takes isNeedUpdate, which controls the fix view.
 */
public abstract class CustomMvpLceFragment<CV extends View, EV extends View, M, V extends CustomMvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpFragment<V, P>
        implements CustomMvpLceView<M> {

    protected View loadingView;
    protected CV contentView;
    protected EV errorContainer;
    protected TextView errorView;
    protected TextView fixView;

    /**
     * Same as view.findViewById(int). You can override this if the loadingView has not the id R.id.loadingView
     *
     * @return The loadingView for the loading state
     */
    protected View createLoadingView(View view) {
        return view.findViewById(R.id.loadingView);
    }

    /**
     * Same as view.findViewById(int). You can override this if the contentView has not the id R.id.contentView
     *
     * @return The contentView
     */
    protected CV createContentView(View view) {
        return view.findViewById(R.id.contentView);
    }

    /**
     * Same as view.findViewById(int). You can override this if the errorContainer has not the id R.id.errorContainer
     *
     * @return The container for the error state
     */
    protected EV createErrorContainer(View view) {
        return view.findViewById(R.id.errorContainer);
    }

    /**
     * Same as view.findViewById(int). You can override this if the errorView has not the id R.id.errorView
     *
     * @return The TextView for the error state
     */
    protected TextView createErrorView(View view) {
        return (TextView) view.findViewById(R.id.errorView);
    }

    /**
     * Same as view.findViewById(int). You can override this if the fixView has not the id R.id.fixView
     *
     * @return The TextView for the error state
     */
    protected TextView createFixView(View view) {
        return (TextView) view.findViewById(R.id.fixView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are found inside the root passed to onViewCreated. This repeats each time the
        // fragment's view is recreated.
        loadingView = createLoadingView(view);
        contentView = createContentView(view);
        errorContainer = createErrorContainer(view);
        errorView = createErrorView(view);
        fixView = createFixView(view);

        // Each of the five ids is required in the layout. A missing one fails immediately.
        if (loadingView == null) {
            throw new NullPointerException("Loading view is null! Have you specified a loading view in your layout xml file?"
                    + " You have to give your loading View the id R.id.loadingView");
        }
        if (contentView == null) {
            throw new NullPointerException("Content view is null! Have you specified a content view in your layout xml file?"
                    + " You have to give your content View the id R.id.contentView");
        }
        if (errorContainer == null) {
            throw new NullPointerException("Error container view is null! Have you specified a content view in your layout xml file?"
                    + " You have to give your error View the id R.id.errorContainer");
        }
        if (errorView == null) {
            throw new NullPointerException("Error view is null! Have you specified a content view in your layout xml file?"
                    + " You have to give your error View the id R.id.errorView");
        }
        if (fixView == null) {
            throw new NullPointerException("Error view is null! Have you specified a content view in your layout xml file?"
                    + " You have to give your error View the id R.id.fixView");
        }

        // Here only the error text and the fix view react to taps. The container itself gets no
        // listener.
        errorView.setOnClickListener(view1 -> onErrorViewClicked());
        fixView.setOnClickListener(view1 -> onErrorViewClicked());
    }

    protected void onErrorViewClicked() {
        // false requests a full reload with the loading view.
        loadData(false);
    }

    /**
     * Releases the view references and the error and fix views' click listeners.
     */
    @Override
    public void onDestroyView() {
        // The references cleared here are assigned again by the next onViewCreated.
        super.onDestroyView();
        loadingView = null;
        contentView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        fixView.setOnClickListener(null);
        fixView = null;
        errorContainer = null;
    }

    protected abstract String getErrorMessage(Throwable e, boolean isNetworkError);

    /**
     * Switches to the LoadingView. Called by showLoading() when not refreshing.
     */
    //CHECKSTYLE IGNORE DesignForExtension FOR NEXT 1 LINE
    protected void animateLoadingViewIn() {
        CustomLceAnimator.showLoading(loadingView, contentView, errorContainer);
    }

    /**
     * Switches to the ErrorView. Called by showError().
     */
    //CHECKSTYLE IGNORE DesignForExtension FOR NEXT 1 LINE
    protected void animateErrorViewIn() {
        CustomLceAnimator.showErrorView(loadingView, contentView, errorContainer);
    }

    /**
     * Switches to the ContentView. Called by showContent().
     */
    //CHECKSTYLE IGNORE DesignForExtension FOR NEXT 1 LINE
    protected void animateContentViewIn() {
        CustomLceAnimator.showContent(loadingView, contentView, errorContainer);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh keeps the content visible while loading.
        if (!pullToRefresh) {
            animateLoadingViewIn();
        }
    }

    protected void showLightError(String errorString) {
        // A toast needs the activity as context. While the fragment is detached, getActivity() is
        // null and the message is dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh, boolean isNeedUpdate) {
        String errorString = getErrorMessage(e, pullToRefresh);
        if (pullToRefresh) {
            showLightError(errorString);
        } else {
            errorView.setText(errorString);
            // Set on every full-screen error, so the fix view from an earlier error never lingers.
            // GONE also frees its layout space.
            fixView.setVisibility(isNeedUpdate ? View.VISIBLE : View.GONE);
            animateErrorViewIn();
        }
    }

    @Override
    public void showContent() {
        animateContentViewIn();
    }
}
