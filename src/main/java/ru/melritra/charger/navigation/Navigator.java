/*
 * Opens one of four screens by sending an explicit Intent for that activity class through the
 * Context it is given. Nothing is stored between calls, so one instance can open any of the
 * screens.
 */
package ru.melritra.charger.navigation;

import android.content.Context;
import android.content.Intent;

import ru.melritra.charger.view.control.ControlActivity;
import ru.melritra.charger.view.loader.BleLoaderActivity;
import ru.melritra.charger.view.search.SearchActivity;
import ru.melritra.charger.view.settings.app.AppSettingsActivity;

/**
 * Starts the app's screens.
 */
public class Navigator {

    public Navigator() {
    }

    public void navigateToControlActivity(Context context) {
        // The Intent carries no extras, so the opened screen receives no data from this call.
        context.startActivity(new Intent(context, ControlActivity.class));
    }

    public void navigateToSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public void navigateToAppSettingsActivity(Context context) {
        context.startActivity(new Intent(context, AppSettingsActivity.class));
    }

    public void navigateToBleLoaderActivity(Context context) {
        // The caller stays open. ControlActivity, for example, calls finish() itself after opening
        // the loader.
        context.startActivity(new Intent(context, BleLoaderActivity.class));
    }
}
