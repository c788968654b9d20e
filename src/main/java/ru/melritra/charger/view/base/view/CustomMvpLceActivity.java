package ru.melritra.charger.view.base.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import ru.melritra.charger.R;

/**
 * Activity base for a loading/content/error screen. Subclasses supply getErrorMessage and
 * loadData. It implements Mosby's MvpLceView, so its showError has no isNeedUpdate flag.
 */
public abstract class CustomMvpLceActivity<CV extends View, EV extends View, M, V extends CustomMvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpActivity<V, P>
        implements MvpLceView<M> {

    protected View loadingView;
    protected CV contentView;
    protected EV errorContainer;
    protected TextView errorView;
    protected TextView fixView;

    /**
     * Same as {@link #findViewById(int)}. You can override this if the loadingView has not the id R.id.loadingView
     *
     * @return The loadingView for the loading state
     */
    protected View createLoadingView() {
        return findViewById(R.id.loadingView);
    }

    /**
     * Same as {@link #findViewById(int)}. You can override this if the contentView has not the id R.id.contentView
     *
     * @return The contentView
     */
    protected CV createContentView() {
        return findViewById(R.id.contentView);
    }

    /**
     * Same as {@link #findViewById(int)}. You can override this if the errorContainer has not the id R.id.errorContainer
     *
     * @return The container for the error state
     */
    @SuppressLint("WrongViewCast")
    protected EV createErrorContainerView() {
        return findViewById(R.id.errorContainer);
    }

    /**
     * Same as {@link #findViewById(int)}. You can override this if the errorView has not the id R.id.errorView
     *
     * @return The TextView for the error state
     */
    protected TextView createErrorView() {
        return (TextView) findViewById(R.id.errorView);
    }

    /**
     * Same as {@link #findViewById(int)}. You can override this if the fixView has not the id R.id.fixView
     *
     * @return The TextView for the error state
     */
    protected TextView createFixView() {
        return (TextView) findViewById(R.id.fixView);
    }

    @Override
    public void onContentChanged() {
        // This runs after each setContentView, so the views below are looked up again whenever the
        // layout is replaced.
        super.onContentChanged();

        loadingView = createLoadingView();
        contentView = createContentView();
        errorContainer = createErrorContainerView();
        errorView = createErrorView();
        fixView = createFixView();

        // All five views are required. A layout missing any of these ids fails here, instead of
        // later during a state switch.
        if (loadingView == null) {
            throw new NullPointerException("Loading view is null! Have you specified a loading view in your layout xml file?"
                    + " You have to give your loading View the id R.id.loadingView");
        }
        if (contentView == null) {
            throw new NullPointerException("Content view is null! Have you specified a content view in your layout xml file?"
                    + " You have to give your content View the id R.id.contentView");
        }
        if (errorContainer == null) {
            throw new NullPointerException("Container Error view is null! Have you specified an error view in your layout xml file?"
                    + " You have to give your error View the id R.id.errorContainer");
        }
        if (errorView == null) {
            throw new NullPointerException("Error view is null! Have you specified an error view in your layout xml file?"
                    + " You have to give your error View the id R.id.errorView");
        }

        if (fixView == null) {
            throw new NullPointerException("Fix view is null! Have you specified an error view in your layout xml file?"
                    + " You have to give your error View the id R.id.fixView");
        }

        // Tapping anywhere on the error container, or on the fix view, retries the load.
        errorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });
        fixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });
    }

    protected void onErrorViewClicked() {
        // Passing false makes the retry show the full loading view rather than a pull-to-refresh
        // indicator.
        loadData(false);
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
        // During pull-to-refresh the current content stays on screen, so there is no view switch.
        if (!pullToRefresh) {
            animateLoadingViewIn();
        }
    }

    protected void showLightError(String errorString) {
        Toast.makeText(CustomMvpLceActivity.this, errorString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // The pullToRefresh flag is what getErrorMessage receives as isNetworkError.
        String errorString = getErrorMessage(e, pullToRefresh);
        // A refresh failure only shows a short toast and keeps the current view. A full-load
        // failure replaces the screen with the error state.
        if (pullToRefresh) {
            showLightError(errorString);
        } else {
            // The text is set before the switch, so the error view never appears with an old
            // message.
            errorView.setText(errorString);
            animateErrorViewIn();
        }
    }

    @Override
    public void showContent() {
        animateContentViewIn();
    }
}
