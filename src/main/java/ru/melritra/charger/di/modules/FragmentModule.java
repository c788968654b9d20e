package ru.melritra.charger.di.modules;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ru.melritra.charger.di.scopes.FragmentScope;

public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * getContext() returns null while the fragment is detached, and the factory then throws.
     */
    @FragmentScope
    Context provideContext() {
        return mFragment.getContext();
    }
}
