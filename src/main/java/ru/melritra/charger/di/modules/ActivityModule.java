/*
 * Exposes the single activity given to the constructor to Dagger's activity-scoped graph in three
 * forms: the activity itself, the activity as a Context qualified @ActivityContext, and its
 * support FragmentManager. Every provider reads the stored field, so the module must be built with
 * the activity before the component is created.
 */
package ru.melritra.charger.di.modules;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

import ru.melritra.charger.di.qualifiers.ActivityContext;
import ru.melritra.charger.di.scopes.ActivityScope;

@Module
public class ActivityModule {

    private AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    AppCompatActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityContext
    @ActivityScope
    Context provideContext() {
        return activity;
    }

    @Provides
    @ActivityScope
    FragmentManager getFragmentManager() {
        // Taken from the activity on call, so it is the support-library manager of that activity.
        return activity.getSupportFragmentManager();
    }

}
