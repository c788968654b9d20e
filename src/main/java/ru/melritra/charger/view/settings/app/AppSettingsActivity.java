/*
 * Hosts the app settings screen. It sets up a toolbar with an up arrow and loads the layout, then
 * adds the settings fragment, but only on first creation. Through the
 * OnFragmentInteractionListener callbacks it gives fragments its activity component and navigator.
 * Fragment requests to push, replace or set the first fragment go to the BaseActivity fragment
 * helpers, while pop goes through back navigation.
 */
package ru.melritra.charger.view.settings.app;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import ru.melritra.charger.R;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.base.view.BaseActivity;
import ru.melritra.charger.view.base.view.OnFragmentInteractionListener;

public class AppSettingsActivity extends BaseActivity implements OnFragmentInteractionListener {
    @Override
    public ActivityComponent getActivityComponentCallback() {
        return getActivityComponent();
    }

    @Override
    public Navigator getNavigatorCallback() {
        return navigator;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setUpToolbar(true);
        setContentView(R.layout.activity_app_settings);

        // On recreation the fragment manager restores the fragment it already had, so adding
        // another here would stack a duplicate on top of it.
        if (savedInstanceState != null)
            return;

        addFragment(new AppSettingsFragment(), R.string.text_app_settings_title);
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled exactly like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void popFragment() {
        // Popping reuses back-press handling, so whatever onBackPressed does for the top fragment
        // also applies here.
        onBackPressed();
    }

    @Override
    public void pushFragment(Fragment fragment, int id) {
        super.addFragment(fragment, id);
    }

    @Override
    public void replaceFragment(Fragment fragment, int id) {
        super.replaceFragment(fragment, id);
    }

    @Override
    public void setFirstFragment(Fragment fragment, int id) {
        super.setFirstFragment(fragment, id);
    }
}
