package com.doctoror.particlesdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for particlesdrawable's ParticlesDrawable (no Maven repository which the build uses has
 * the library): a Drawable that draws a plain dark fill over its bounds, no particles. start() and
 * stop() only switch isRunning(). It has a public no-arg constructor, so it can also be inflated
 * (API 24+) from {@code <drawable class="com.doctoror.particlesdrawable.ParticlesDrawable"/>};
 * inflate reads only the platform's own attributes, and any particle attributes in the XML are
 * ignored.
 */
public class ParticlesDrawable extends Drawable implements Animatable {

    private final Paint mPaint = new Paint();
    private boolean mRunning;

    public ParticlesDrawable() {
        mPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), mPaint);
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return mPaint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
