/*
 * Base activity that builds its Dagger ActivityComponent, lets the subclass inject fields, and
 * then runs the subclass's layout setup. onCreate fixes the order: build the component, call
 * injectDependencies, call super.onCreate, register as back-stack listener, restore Icepick state,
 * and call initLayout. Setting the content view triggers onContentChanged, which binds the toolbar
 * through ButterKnife, and each back-stack change then toggles the toolbar's up arrow. Fragments
 * are shown in R.id.frameLayout, and each method that commits one also sets the toolbar title.
 * Back and up navigation take the title from a lower fragment before popping.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import icepick.Icepick;

import java.util.List;

import javax.inject.Inject;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.R;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.di.components.DaggerActivityComponent;
import ru.melritra.charger.di.modules.ActivityModule;
import ru.melritra.charger.di.qualifiers.ActivityContext;
import ru.melritra.charger.navigation.Navigator;

public abstract class BaseActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Set only by member injection, so it stays null unless injectDependencies injects this
     * instance.
     */
    @ActivityContext
    @Inject
    protected Context context;

    @Inject
    protected Navigator navigator;

    /**
     * Built in onCreate before injectDependencies runs, so subclasses can already use
     * getActivityComponent there; it is null before onCreate.
     */
    private ActivityComponent activityComponent;

    private Unbinder unbinder;

    /**
     * The generated binding looks this up as optional, so it is null when the layout has no
     * R.id.toolbar, and every toolbar method checks for that.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    protected abstract void initLayout(Bundle savedInstanceState);

    /**
     * Called from onCreate after activityComponent is built and before super.onCreate.
     */
    public abstract void injectDependencies();

    @Override
    public void onBackStackChanged() {
        checkBackStack();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so the toolbar is looked up only once the layout exists.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The component has to exist before injectDependencies. The application is cast to
        // ChargeApp, so any other Application class throws ClassCastException here.
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((ChargeApp) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        injectDependencies();

        // Injection comes before super.onCreate, so injected fields are already set while the
        // framework restores state.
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
        // Unlike onBackPressed, this pops even at one entry and never finishes the activity;
        // returning true marks the up event as handled.
        setTopFragmentTitle();
        getSupportFragmentManager().popBackStack();
        return true;
    }

    protected void checkBackStack() {
        // isRoot is true when the back stack holds at least one entry, which shows the up arrow;
        // at 0 entries the arrow is hidden.
        boolean isRoot = getSupportFragmentManager().getBackStackEntryCount() > 0;
        setUpToolbar(isRoot);
    }

    public void clearBackStack() {
        // With a null name and flag 1, FragmentManager.POP_BACK_STACK_INCLUSIVE, all entries are
        // popped. The pop is asynchronous, so it runs when the manager executes its queued
        // actions.
        getSupportFragmentManager().popBackStack((String) null, 1);
    }

    public <T extends Fragment> void replaceFragment(T fragment, int titleRes) {
        if (fragment == null) {
            return;
        }

        // Tags use the simple class name, so a visible fragment of the same class is not replaced
        // again, and the title stays unchanged in that case.
        Fragment existFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (existFragment == null || !existFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            // The replace is not added to the back stack, so back cannot return to the fragment it
            // removes.
            transaction.replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            setToolbarTitle(titleRes);
        }
    }

    public <T extends Fragment> void addFragment(T fragment, int titleRes) {
        // Tags here use the fully qualified name, unlike replaceFragment and setFirstFragment, so
        // fragments placed by those methods are not found by this check. A null fragment throws
        // NullPointerException.
        Fragment existFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (existFragment == null || !existFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
            // Each add becomes a back-stack entry named like the tag, so back or up removes it
            // again.
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();
            setToolbarTitle(titleRes);
        }
    }

    public <T extends Fragment> void setFirstFragment(T fragment, int titleRes) {
        if (fragment == null) {
            return;
        }

        Fragment existFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (existFragment == null || !existFragment.isVisible()) {
            // The clearing pops are queued ahead of the replace below, so the new fragment ends up
            // with an empty back stack beneath it.
            clearBackStack();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            setToolbarTitle(titleRes);
        }
    }

    /**
     * At getBackStackEntryCount() of 1 or less the activity finishes. Above that, the title is set from the next
     * fragment first.
     */
    @Override
    public void onBackPressed() {
        // Example: with 3 entries the title is taken first, then one pop leaves 2 entries; at 1
        // entry the activity finishes instead of popping the last one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            setTopFragmentTitle();
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Needs at least two entries from getFragments(). A second-to-last fragment that does not implement
     * IBaseFragment leaves the title unchanged.
     */
    protected void setTopFragmentTitle() {
        List<Fragment> fm = getSupportFragmentManager().getFragments();
        // Reads index size minus 2 of the manager's fragment list; with three fragments listed,
        // the title comes from index 1.
        if (fm.size() > 1 && fm.get(fm.size() - 2) != null && fm.get(fm.size() - 2) instanceof IBaseFragment) {
            setToolbarTitle(((IBaseFragment) fm.get(fm.size() - 2)).getTitleRes());
        }
    }

    /**
     * Method use for implement navigation in Fragments
     *
     * @param displayHomeAsUp - true if need home as up, false - hide back button
     */
    protected void setUpToolbar(boolean displayHomeAsUp) {
        if (toolbar != null) {
            // The toolbar becomes the action bar only when this method runs, for example from
            // checkBackStack on a back-stack change.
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
    public void setUpToolbarIcon(@DrawableRes int iconRes) {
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
     * Returns null if called before onCreate.
     */
    protected ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public Navigator getNavigator() {
        return navigator;
    }

}
