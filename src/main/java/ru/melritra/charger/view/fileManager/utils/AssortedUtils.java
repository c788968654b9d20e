/*
 * Static helpers that store and read string settings in the default SharedPreferences, and that
 * add up the lengths of a directory's direct children.
 */
package ru.melritra.charger.view.fileManager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

public class AssortedUtils {

    public static void SavePrefs(String key, String value, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        // commit writes synchronously, so the value is stored before SavePrefs returns.
        edit.commit();
    }

    public static String GetPrefs(String key, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key gives the empty string.
        return prefs.getString(key, "");
    }

    public static long GetMinimumDirSize(File dir) {
        File[] fs = dir.listFiles();
        long count = 0;
        // Only direct children are visited and nothing recurses, so each child adds just its own
        // length() value.
        for (File f : fs) {
            if (f.isFile()) {
				count += f.length();
            } else if (f.isDirectory()) {
				count += f.length();
            }
		}
        return count;

    }

}
