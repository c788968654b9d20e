/*
 * Base activity for Mosby MVP screens. onCreate builds a Dagger activity component from the
 * application component, lets the subclass inject, restores Icepick state and calls initLayout.
 * Screens in the R.id.frameLayout container change in three ways: addFragment pushes onto the back
 * stack, replaceFragment swaps without history, and setFirstFragment clears the stack first. The
 * activity listens to its own back stack, so each change shows or hides the toolbar's Up arrow.
 * Back or Up sets the title of the fragment under the top before popping. The toolbar is bound by
 * ButterKnife only once content is set, so the toolbar helpers allow it to be null.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import icepick.Icepick;

import java.util.List;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.R;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.di.components.DaggerActivityComponent;
import ru.melritra.charger.di.modules.ActivityModule;
import ru.melritra.charger.di.qualifiers.ActivityContext;
import ru.melritra.charger.navigation.Navigator;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> implements FragmentManager.OnBackStackChangedListener {

    /**
     * Null until a layout containing R.id.toolbar is set and bound in onContentChanged; every
     * toolbar helper here checks it before use.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned by BaseMvpActivity_MembersInjector.injectContext, as is navigator through
     * injectNavigator.
     */
    protected @ActivityContext
    Context context;
    protected Navigator navigator;
    /**
     * Built at the start of onCreate, so it is null before that and already available inside
     * injectDependencies.
     */
    private ActivityComponent activityComponent;
    private Unbinder unbinder;

    /**
     * Добавить фрагмент в фрагмент менеджер
     *
     * @param titleRes тайтл
     */
    public <T extends Fragment> void addFragment(T fragment, @StringRes int titleRes) {
        // The tag is the fully qualified class name, while replaceFragment and setFirstFragment
        // tag by simple name, so this lookup finds only fragments added here. A visible fragment
        // of the same class makes the call a no-op, e.g. requesting the same screen twice adds one
        // copy. fragment must not be null, since getClass is called on it.
        Fragment f = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (f == null || !f.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
            // The back-stack entry is named after the class; popping it removes the fragment and
            // fires onBackStackChanged, which updates the Up arrow.
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();
            setToolbarTitle(titleRes);
        }
    }

    /**
     * Добавить кнопу назад
     */
    protected void checkBackStack() {
        // The Up arrow shows only while the back stack has entries, e.g. 0 entries hides it, 1 or
        // more show it.
        setUpToolbar(getSupportFragmentManager().getBackStackEntryCount() > 0);
    }

    public void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is queued rather
        // than immediate and runs before transactions committed after it.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Called in onCreate after the component is built and before super.onCreate, so injected
     * fields are set when the Mosby base creates the presenter.
     */
    public abstract void injectDependencies();

    protected abstract void initLayout(@Nullable Bundle savedInstanceState);

    @Override
    public void onBackPressed() {
        // The title is switched before the pop because setTopFragmentTitle reads the fragment list
        // while the top fragment is still in it; with an empty back stack the default Back
        // handling applies.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            setTopFragmentTitle();
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onBackStackChanged() {
        checkBackStack();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so the toolbar is bound only once a
        // layout exists.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the component is built from ChargeApp's application component,
        // dependencies are injected, and only then super.onCreate runs.
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((ChargeApp) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        injectDependencies();
        super.onCreate(savedInstanceState);

        // Registered here so every push, pop or clear re-evaluates the Up arrow through
        // checkBackStack.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Restored after super.onCreate and before initLayout, so @State fields hold their saved
        // values when the layout is set up.
        Icepick.restoreInstanceState(this, savedInstanceState);
        initLayout(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes @State fields into the bundle the framework saves; onCreate reads them back.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Same title-then-pop order as onBackPressed; with an empty stack the pop does nothing and
        // true is still returned, marking Up as handled.
        setTopFragmentTitle();
        getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * Показать новый фрагмент в контейнере
     *
     * @param titleRes тайтл
     */
    public <T extends Fragment> void replaceFragment(final T fragment, @StringRes int titleRes) {
        // A null fragment is ignored rather than throwing.
        if (fragment == null) {
            return;
        }
        // The tag is the simple class name; a visible fragment with that tag makes the call a
        // no-op.
        Fragment f = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (f == null || !f.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            // This replaces the container's fragment without a back-stack entry, so Back does not undo it.
            transaction.replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            setToolbarTitle(titleRes);
        }
    }

    /**
     * Устанавливаем первый фрагмент, все текуще фрагменты удаляются из стэка , без добавления кнопки НАЗАД НА ТУЛБАРЕ
     *
     * @param titleRes заголовок фрагмента
     */
    public <T extends Fragment> void setFirstFragment(T fragment, @StringRes int titleRes) {
        if (fragment == null) {
            return;
        }
        Fragment f = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        // Pushed screens are added on top, so the root stays visible under them; with any of them
        // on the back stack the root is set again.
        if (f == null || !f.isVisible() || getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Clearing first leaves the back stack empty, so onBackStackChanged hides the Up
            // arrow, and the replace leaves the new fragment as the only one in the container.
            clearBackStack();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            setToolbarTitle(titleRes);
        }
    }

    public void setToolbarTitle(@StringRes int resId) {
        if (toolbar != null) {
            toolbar.setTitle(resId);
        }
        // getString throws if resId is not a string resource, even when there is no toolbar.
        Log.d("Title", getString(resId));
    }

    protected void setTopFragmentTitle() {
        // Takes the second-to-last fragment as the one under the top, e.g. with [list, details] it
        // picks list at index 0 and shows its title. With one fragment or none the title is kept,
        // and fragments that are not IBaseFragment are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 1) {
            Fragment fragment = fragments.get(fragments.size() - 2);

            if (fragment != null && fragment instanceof IBaseFragment) {
                setToolbarTitle(((IBaseFragment) fragment).getTitleRes());
            }
        }
    }

    /**
     * Настройка тулбара
     *
     * @param actionBar добавить кнопку НАЗАД?
     */
    protected void setUpToolbar(boolean actionBar) {
        if (toolbar != null) {
            // Re-attaches the toolbar as the action bar on every call before the Up flag is set.
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled((actionBar));
            }
        }
    }

    public void setUpToolbarIcon(int iconRes) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconRes);
        }
    }
}
