/*
 * Base Mosby LCE view-state activity with the same setup order as BaseActivity: build the Dagger
 * ActivityComponent, call injectDependencies, call super.onCreate, register for back-stack
 * changes, restore Icepick state, and finally call initLayout. The toolbar is bound when content
 * is set and shows an up arrow whenever the back stack is non-empty. Fragments go into
 * R.id.frameLayout either by a replace without a back-stack entry or by an add whose back-stack
 * entry is named after the class. setTopFragmentTitle uses that entry name to find the top
 * fragment again.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby3.mvp.viewstate.lce.MvpLceViewStateActivity;

import icepick.Icepick;

import javax.inject.Inject;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.R;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.di.components.DaggerActivityComponent;
import ru.melritra.charger.di.modules.ActivityModule;
import ru.melritra.charger.di.qualifiers.ActivityContext;
import ru.melritra.charger.navigation.Navigator;

public abstract class BaseLceActivity<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpLceViewStateActivity<CV, M, V, P>
        implements FragmentManager.OnBackStackChangedListener {

    @ActivityContext
    @Inject
    protected Context context;

    @Inject
    protected Navigator navigator;

    private ActivityComponent activityComponent;

    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    protected abstract void initLayout(Bundle savedInstanceState);

    /**
     * Empty by default, so this class itself injects nothing; subclasses that need context and
     * navigator must override it.
     */
    protected void injectDependencies() {
    }

    @Override
    public void onBackStackChanged() {
        shouldDisplayHomeUp();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after setContentView, so the toolbar lookup sees the inflated layout.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The component is built before injectDependencies; an application that is not a ChargeApp
        // throws ClassCastException.
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((ChargeApp) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        injectDependencies();

        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        Icepick.restoreInstanceState(this, savedInstanceState);

        initLayout(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops one entry without updating the title and never finishes the activity.
        getSupportFragmentManager().popBackStack();
        return true;
    }

    private void shouldDisplayHomeUp() {
        int size = getSupportFragmentManager().getBackStackEntryCount();
        // Example: after one addFragment commit the count is 1 and the up arrow shows; popping
        // back to 0 hides it.
        setUpToolbar(size > 0);
    }

    public <T extends Fragment> void replaceFragment(T fragment, int titleRes) {
        if (fragment == null) {
            return;
        }

        // The tag is the simple class name, so a visible fragment of the same class is left in
        // place and the title is not changed.
        Fragment existFragment = getSupportFragmentManager()
                .findFragmentByTag(fragment.getClass().getSimpleName());
        if (existFragment == null || !existFragment.isVisible()) {
            // No animation and no back-stack entry, so back does not return to the replaced
            // fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName())
                    .commit();
            setToolbarTitle(titleRes);
        }
    }

    public <T extends Fragment> void addFragment(T fragment, int titleRes) {
        // Uses the fully qualified name as the tag, unlike replaceFragment; a null fragment throws
        // NullPointerException.
        Fragment existFragment = getSupportFragmentManager()
                .findFragmentByTag(fragment.getClass().getName());
        if (existFragment == null || !existFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
            // The entry name equals the tag, which is how setTopFragmentTitle finds this fragment
            // later.
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();
            setToolbarTitle(titleRes);
        }
    }

    /**
     * Looks up the fragment through the last back-stack entry's getName(). A found fragment must
     * implement IBaseFragment or the cast throws ClassCastException.
     */
    protected void setTopFragmentTitle() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            FragmentManager.BackStackEntry backStackEntryAt = fm.getBackStackEntryAt(backStackEntryCount - 1);
            // If the entry name matches no fragment's tag, the result is null and the title stays
            // as it is.
            Fragment baseFragment = fm.findFragmentByTag(backStackEntryAt.getName());
            if (baseFragment != null) {
                setToolbarTitle(((IBaseFragment) baseFragment).getTitleRes());
            }
        }
    }

    /**
     * Method use for implement navigation in Fragments
     *
     * @param displayHomeAsUp - true if need home as up, false - hide back button
     */
    protected void setUpToolbar(boolean displayHomeAsUp) {
        if (toolbar != null) {
            // Installs the toolbar as action bar on each call, so the up arrow state follows the
            // latest back-stack count.
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUp);
            }
        }
    }

    /**
     * Set custom icon to backButton
     *
     * @param iconRes - resource icon
     */
    protected void setUpToolbarIcon(@DrawableRes int iconRes) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconRes);
        }
    }

    public void setToolbarTitle(@StringRes int titleRes) {
        if (toolbar != null) {
            toolbar.setTitle(titleRes);
        }
        // getString throws Resources.NotFoundException for an id without a string, even when the
        // toolbar is null.
        Log.d("Title", this.getString(titleRes));
    }

    /**
     * Public here; returns null if called before onCreate.
     */
    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public Navigator getNavigator() {
        return navigator;
    }


}
