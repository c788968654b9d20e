/*
 * Base activity for Mosby screens whose view state survives configuration changes. onCreate
 * follows a fixed order: build the Dagger activity component, let the subclass inject, run
 * super.onCreate, restore Icepick state, then call initLayout. Fragments can only be added on top
 * in R.id.frameLayout, with no back-stack handling. The toolbar bound by ButterKnife is optional
 * for the title and Up helpers.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.viewstate.MvpViewStateActivity;
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

import icepick.Icepick;

import javax.inject.Inject;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.R;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.di.components.DaggerActivityComponent;
import ru.melritra.charger.di.modules.ActivityModule;
import ru.melritra.charger.di.qualifiers.ActivityContext;
import ru.melritra.charger.navigation.Navigator;

public abstract class BaseViewStateActivity<V extends MvpView, T extends ViewState<V>, P extends MvpPresenter<V>>
        extends MvpViewStateActivity<V, P, T> {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled by BaseViewStateActivity_MembersInjector, together with navigator.
     */
    @Inject
    protected
    @ActivityContext Context context;
    @Inject
    protected Navigator navigator;
    private ActivityComponent activityComponent;
    private Unbinder unbinder;

    /**
     * Добавить новый фрагмент в контейнер
     *
     * @param newFragment новый фрагмент
     */
    public <T extends MvpFragment> void addFragment(T newFragment, @StringRes int pageTitle) {
        // The method's T shadows the class's ViewState parameter and only requires an MvpFragment;
        // a null fragment is ignored.
        if (newFragment == null) {
            return;
        }
        // Lookup by simple class name; a visible fragment of the same class makes the call a
        // no-op, otherwise the new one is added on top of what the container holds.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(newFragment.getClass().getSimpleName());
        if (currentFragment == null || !currentFragment.isVisible()) {
            // Added without an animation or a back-stack entry, so Back does not remove it.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, newFragment, newFragment.getClass().getSimpleName()).commit();
            setToolbarTitle(pageTitle);
        }
    }

    protected ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public abstract void injectDependencies();

    protected abstract void initLayout(@Nullable Bundle savedInstanceState);

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component exists before injectDependencies runs, and injection happens before
        // super.onCreate, where the Mosby base creates the presenter.
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((ChargeApp)getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        injectDependencies();
        super.onCreate(savedInstanceState);
        // @State fields are restored before initLayout reads them; no back-stack listener is
        // registered here, so the Up arrow changes only through setUpToolbar.
        Icepick.restoreInstanceState(this, savedInstanceState);
        initLayout(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public void setToolbarTitle(@StringRes int resId) {
        if (toolbar != null) {
            toolbar.setTitle(resId);
        }
        // Logs the title even without a toolbar; an unknown resId makes getString throw.
        Log.d("Title", getString(resId));
    }

    /**
     * Настройка тулбара
     *
     * @param actionBar использовать кнопку назад
     */
    protected void setUpToolbar(boolean actionBar) {
        if (toolbar != null) {
            // Re-attaches the toolbar as the action bar on each call before the Up flag is set.
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled((actionBar));
            }
        }
    }
}
