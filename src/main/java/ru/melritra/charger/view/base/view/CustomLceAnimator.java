/*
 * Static helpers that switch a screen between its loading, content and error views. showLoading
 * switches instantly. showContent cross-fades from loading to content with a vertical slide,
 * unless content is already visible. showErrorView hides content at once and fades the error view
 * in while loading fades out. The end listeners hide the loading view and restore its alpha to 1,
 * which showLoading relies on since it only changes visibility.
 */
package ru.melritra.charger.view.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;

import ru.melritra.charger.R;

/**
 * Switches between the loading, content and error views
 *
 */
public class CustomLceAnimator {
    /**
     * Not instantiable; all members are static.
     */
    private CustomLceAnimator() {
    }

    public static void showContent(View loadingView, View contentView, View errorView) {
        // Content that is already visible is not animated again; the other two views are simply
        // hidden.
        if (contentView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            Resources resources = loadingView.getResources();
            // Offset in pixels; e.g. with 40, content slides from +40 to 0 while loading moves
            // from 0 to -40, and both fade.
            int contentViewTranslationY = resources.getDimensionPixelSize(R.dimen.lce_content_view_animation_translate_y);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, contentViewTranslationY, 0f),
                    ObjectAnimator.ofFloat(loadingView, View.ALPHA, 1f, 0f),
                    ObjectAnimator.ofFloat(loadingView, View.TRANSLATION_Y, 0f, -contentViewTranslationY));
            animatorSet.setDuration(resources.getInteger(R.integer.lce_content_view_show_animation_time));
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    contentView.setTranslationY(0);
                    loadingView.setTranslationY(0);
                    // Content becomes visible when the animation starts, so its fade-in is drawn.
                    contentView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Loading is hidden and made opaque again so a later showLoading, which only
                    // sets visibility, shows it fully.
                    loadingView.setVisibility(View.GONE);
                    loadingView.setAlpha(1f);

                    // Reset the translation so that later "show hide" transitions work correct
                    contentView.setTranslationY(0);
                    loadingView.setTranslationY(0);
                }
            });
            animatorSet.start();
        }
    }

    public static void showErrorView(View loadingView, View contentView, final View errorContainer) {
        // Content is hidden immediately, without a fade.
        contentView.setVisibility(View.GONE);
        Resources resources = loadingView.getResources();

        AnimatorSet animatorSet = new AnimatorSet();
        // Single-value animators start from each view's current alpha, e.g. an error view at 0
        // fades to 1 and a loading view at 1 fades to 0.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(errorContainer, View.ALPHA, 1f),
                ObjectAnimator.ofFloat(loadingView, View.ALPHA, 0f));
        animatorSet.setDuration(resources.getInteger(R.integer.lce_error_view_show_animation_time));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The error view is made visible only once the fade starts.
                errorContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadingView.setVisibility(View.GONE);
                loadingView.setAlpha(1f);
            }
        });
        animatorSet.start();
    }


    /**
     * Switches without animation and changes only visibility, so it depends on the alpha reset
     * done when the other transitions end.
     */
    public static void showLoading(View loadingView, View contentView, View errorView) {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
}
