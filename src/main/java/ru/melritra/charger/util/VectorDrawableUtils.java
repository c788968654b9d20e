/*
 * Singleton that loads vector drawable resources with the context's theme, can recolour them with
 * a colour filter, and can draw them into bitmaps. getBitmap and the three-argument getDrawable
 * both build on the two-argument getDrawable, which picks the framework loader on newer API levels
 * and the support-library loader otherwise.
 */
package ru.melritra.charger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class VectorDrawableUtils {

    private static VectorDrawableUtils instance = null;

    private VectorDrawableUtils() {
    }

    public synchronized static VectorDrawableUtils getInstance() {
        if (instance == null) {
            instance = new VectorDrawableUtils();
        }
        return instance;
    }

    /**
     * Получить Bitmap из Vector Drawable
     *
     * @param context контекст
     * @param resId   вектор ресурса
     * @return отрисованный вектор в виде Bitmap.
     */
    public Bitmap getBitmap(Context context, int resId) {
        final Drawable drawable = getDrawable(context, resId);
        // The bitmap takes the drawable's intrinsic size, and the bounds are set to the whole
        // canvas before drawing so the vector fills it exactly.
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public Drawable getDrawable(Context context, int resId) {

        // Above API 23 the framework loader is used; on 23 and below VectorDrawableCompat parses
        // the vector XML.
        boolean isNew = Build.VERSION.SDK_INT > 23;

        return isNew ?
                context.getResources().getDrawable(resId, context.getTheme()) :
                VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());

    }

    public Drawable getDrawable(Context context, int resId, int colorId) {
        final Drawable drawable = getDrawable(context, resId);
        int color = ContextCompat.getColor(context, colorId);
        // SRC_IN keeps the drawable's alpha but gives every visible pixel the colour; unlike
        // UiUtils, colorId here is a colour resource id, resolved through ContextCompat.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

}
