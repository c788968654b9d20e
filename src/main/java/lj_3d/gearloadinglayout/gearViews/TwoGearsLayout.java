/*
 * Same idea as the three-gear variant, but with two gears. It inflates a two-gear layout, binds
 * the two GearView children to w and x, and applies the shared GearLoadingLayout attributes to
 * them. Setters forward to the superclass or to a single gear and return this for chaining. The
 * constructor binds the views before it reads attributes, because the color setters dereference w
 * and x.
 */
package lj_3d.gearloadinglayout.gearViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import lj_3d.gearloadinglayout.R;

public class TwoGearsLayout extends GearLoadingLayout {

    /**
     * Bound in a(View) from the inflated layout, and null before that; every per-gear setter here
     * relies on them.
     */
    private GearView w;
    private GearView x;

    /**
     * Sets the first gear's inner color and passes the cutted-center flag to its a. The b overload
     * does the same for the second gear.
     */
    private TwoGearsLayout a(int colorInt, boolean isCutted) {
        w.setInnerColor(colorInt);
        w.a(isCutted);
        return this;
    }

    private TwoGearsLayout b(int colorInt, boolean isCutted) {
        x.setInnerColor(colorInt);
        x.a(isCutted);
        return this;
    }

    @Override
    public GearLoadingLayout a(float speed) {
        return c(speed);
    }

    @Override
    public GearLoadingLayout a(int padding) {
        return j(padding);
    }

    @Override
    public GearLoadingLayout a(boolean isSpinning) {
        return b(isSpinning);
    }

    /**
     * Only the first/second keys of the shared styleable are read; any third-gear attributes are
     * ignored. Defaults when absent: -7829368 for colors, -1 for inner colors, true for the flags.
     * The TypedArray is recycled after the last read.
     */
    @Override
    protected void a(AttributeSet attrs) {
        super.a(attrs);
        TypedArray styledAttributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.GearLoadingLayout);
        f(styledAttributes.getColor(R.styleable.GearLoadingLayout_firstGearColor, -7829368));
        g(styledAttributes.getColor(R.styleable.GearLoadingLayout_secondGearColor, -7829368));

        a(
                styledAttributes.getColor(R.styleable.GearLoadingLayout_firstInnerGearColor, -1),
                styledAttributes.getBoolean(R.styleable.GearLoadingLayout_firstGearCuttedCenter,
                        true));

        b(
                styledAttributes.getColor(R.styleable.GearLoadingLayout_secondInnerGearColor, -1),
                styledAttributes.getBoolean(R.styleable.GearLoadingLayout_secondGearCuttedCenter,
                        true));

        styledAttributes.recycle();
        requestLayout();
    }

    @Override
    protected void a(View view) {
        // Superclass binding runs first. A missing id leaves the matching field null.
        super.a(view);
        w = view.findViewById(R.id.gear_view);
        x = view.findViewById(R.id.gear_view_second);
    }

    @Override
    public GearLoadingLayout b(float scale) {
        return d(scale);
    }

    @Override
    public GearLoadingLayout b(int borderWidth) {
        return k(borderWidth);
    }

    public TwoGearsLayout b(boolean isSpinning) {
        super.a(isSpinning);
        return this;
    }

    /**
     * The two gears get opposite arguments: false for the first, true for the second.
     */
    @Override
    public void b() {
        w.b(false);
        x.b(true);
    }

    @Override
    public GearLoadingLayout c(int maximumSize) {
        return i(maximumSize);
    }

    public TwoGearsLayout c(float speed) {
        super.a(speed);
        return this;
    }

    @Override
    public GearLoadingLayout d(int minimumSize) {
        return h(minimumSize);
    }

    public TwoGearsLayout d(float scale) {
        super.b(scale);
        return this;
    }

    @Override
    public GearLoadingLayout e(int animationDelay) {
        return l(animationDelay);
    }

    /**
     * f and g color the first and second gear. They need the views bound first.
     */
    public TwoGearsLayout f(int colorInt) {
        w.setColor(colorInt);
        return this;
    }

    public TwoGearsLayout g(int colorInt) {
        x.setColor(colorInt);
        return this;
    }

    public TwoGearsLayout h(int minimumSize) {
        super.d(minimumSize);
        return this;
    }

    public TwoGearsLayout i(int maximumSize) {
        super.c(maximumSize);
        return this;
    }

    public TwoGearsLayout j(int padding) {
        super.a(padding);
        return this;
    }

    public TwoGearsLayout k(int borderWidth) {
        super.b(borderWidth);
        return this;
    }

    public TwoGearsLayout l(int animationDelay) {
        super.e(animationDelay);
        return this;
    }

    /**
     * Delegates with null attrs, which reaches the three-argument constructor with style 0.
     */
    public TwoGearsLayout(Context context) {
        this(context, null);
    }

    public TwoGearsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * As in ThreeGearsLayout, the views are inflated and bound (c) before attributes are applied (a).
     */
    public TwoGearsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        c();
        a(attrs);
    }

    /**
     * Inflates unattached (null root), binds the children, then attaches the root to this layout.
     */
    private void c() {
        View view = inflate(getContext(), R.layout.layout_two_gears, null);
        a(view);
        addView(view);
    }

}
