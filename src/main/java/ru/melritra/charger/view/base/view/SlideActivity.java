/*
 * Base for intro-style screens. It builds an ActivityComponent, lets the subclass inject its
 * fields, and only then runs the superclass onCreate. It binds the toolbar each time the content
 * view changes, and saves and restores Icepick state around the normal instance-state calls.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;

import icepick.Icepick;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.R;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.di.components.DaggerActivityComponent;
import ru.melritra.charger.di.modules.ActivityModule;
import ru.melritra.charger.di.qualifiers.ActivityContext;
import ru.melritra.charger.navigation.Navigator;

public abstract class SlideActivity extends IntroActivity {

    @ActivityContext
    protected Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    protected Navigator navigator;

    private ActivityComponent activityComponent;

    public abstract void injectDependencies();

    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The application object is cast to ChargeApp, so any other Application class makes this
        // throw a ClassCastException.
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((ChargeApp) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        // Injection happens before super.onCreate, so navigator and context are already set while
        // the superclass does its own setup.
        injectDependencies();
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Binding again on every content change makes toolbar point to the toolbar in the current
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public void setToolbarTitle(int res){
        // A missing toolbar is tolerated, but the title is still logged, and getString throws if
        // res is not a string resource.
        if (toolbar != null) toolbar.setTitle(res);
        Log.d("Title", getString(res));
    }
}
