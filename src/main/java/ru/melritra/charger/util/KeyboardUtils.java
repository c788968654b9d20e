/*
 * Lazily created singleton that hides the soft keyboard attached to a given view's window.
 */
package ru.melritra.charger.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    private static KeyboardUtils instance;

    private KeyboardUtils() {

    }

    public static synchronized KeyboardUtils getInstance() {
        if(null == instance )
            instance = new KeyboardUtils();
        return instance;
    }

    /**
     * Throws NullPointerException for a null view. Returns false when the input method service is
     * unavailable or any call throws. Returns true once the hide request is sent, whether or not a
     * keyboard was showing.
     */
    public boolean hideKeyboard(View view) {
        if (view == null) throw new NullPointerException("View is null!");
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return false; }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
