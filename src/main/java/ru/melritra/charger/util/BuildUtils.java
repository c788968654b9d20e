/*
 * Answers whether the device runs API level 21 (Lollipop) or newer; getBackArrowDrawable is marked
 * to target that level.
 */
package ru.melritra.charger.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class BuildUtils {
    public static boolean isApiMore21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getBackArrowDrawable(Context context) {
        return null;
    }
}
