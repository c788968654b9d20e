/*
 * Drawable and resource lookups against a Context: load by id, find a drawable id from a formatted
 * name, resolve a theme attribute, and rotate a bitmap drawable. getDrawable is static; the other
 * helpers go through one lazily created instance with no state.
 */
package ru.melritra.charger.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtils {
    private static DrawableUtils instance;

    private DrawableUtils() {

    }

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static synchronized DrawableUtils getInstance() {
        if (instance == null) {
            instance = new DrawableUtils();
        }
        return instance;
    }

    /**
     * Builds the name with String.format, e.g. "ic_%d" with args {3} gives "ic_3"; getIdentifier
     * returns 0 when no drawable has that name.
     */
    @SuppressWarnings("unused")
    public int getFormatResId(String format, Object[] args, Context context) {
        return context.getResources().getIdentifier(String.format(format,args),"drawable",context.getPackageName());
    }

    @SuppressWarnings("unused")
    public int getFromAttr(int resId, Context context) {
        // Resolves the attribute against the context's theme, giving 0 when it holds no resource;
        // the TypedArray must be recycled after the read.
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{resId});
        int retId = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
        return retId;
    }

    @SuppressWarnings("unused")
    public Drawable getRotated(Context context, Drawable drawable, float angle) {
        // Only a BitmapDrawable works here; any other Drawable fails the cast with
        // ClassCastException.
        Bitmap sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Creates a new bitmap through the rotation matrix with filtering on; angles that are not
        // multiples of 90 enlarge it to the rotated bounds.
        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        return new BitmapDrawable(context.getResources(), rotatedBitmap);
    }
}
