/*
 * Declares the calls for replacing, pushing, setting as first, and popping fragments, each tied to
 * a layout id, and for handing out the shared Navigator and ActivityComponent.
 */
package ru.melritra.charger.view.base.view;

import androidx.fragment.app.Fragment;

import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.navigation.Navigator;

public interface OnFragmentInteractionListener {

    void replaceFragment(Fragment fragment, int layout);

    void pushFragment(Fragment fragment, int layout);

    void setFirstFragment(Fragment fragment, int layout);

    void popFragment();

    Navigator getNavigatorCallback();

    ActivityComponent getActivityComponentCallback();
}
