/*
 * Stores one setting, whether event notifications are shown, in its own private SharedPreferences
 * file, apart from the session data. The flag reads as true until it is set. Writes use commit, so
 * the caller learns whether the save succeeded.
 */
package ru.melritra.charger.data.manager.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;

import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.di.scopes.ApplicationScope;

@ApplicationScope
public class SettingManager {

    private final String PREF_NAME =  "a1312311131";
    private final String PREF_EVENT_NOTIF = "13adasda";

    private Context _context;

    private SharedPreferences pref;

    private SharedPreferences.Editor editor;

    /**
     * Same value as Context.MODE_PRIVATE.
     */
    private int PRIVATE_MODE = 0;

    Gson gson;

    @Inject
    public SettingManager(@ApplicationContext Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        gson = new Gson();
    }


    public boolean isEventNotificationShow(){
        return pref.getBoolean(PREF_EVENT_NOTIF, true);
    }

    public boolean setEventNotificationShow(boolean value){
        editor.putBoolean(PREF_EVENT_NOTIF, value);
        // Blocks until written and returns the commit outcome.
        return editor.commit();
    }
}
