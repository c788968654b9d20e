/*
 * Turns a GearLoadingLayout into a loading view with three gears. The constructor inflates a
 * three-gear layout into itself and binds its three GearView children to w, x and y. It then reads
 * the GearLoadingLayout styled attributes to set each gear's color, inner color and cutted-center
 * flag. The size, padding, border, speed, scale, spinning and delay setters pass their values to
 * the superclass and return this, so calls can be chained. Order matters: the gears must be bound
 * before any color setter runs, because those setters dereference w, x and y directly.
 */
package lj_3d.gearloadinglayout.gearViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import lj_3d.gearloadinglayout.R;

public class ThreeGearsLayout extends GearLoadingLayout {

    /**
     * Set in a(View) by id lookup from the inflated layout, and null until then; every per-gear
     * setter below assumes they are set.
     */
    private GearView w;
    private GearView x;
    private GearView y;

    public ThreeGearsLayout(Context context) {
        this(context, null);
    }

    public ThreeGearsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors end up here with null attrs and style 0. c() must
     * come before a(attrs), because a(attrs) calls the gear setters, which would throw on the
     * still-null fields.
     */
    public ThreeGearsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        c();
        a(attrs);
    }

    /**
     * Gives the first gear its inner color and passes the cutted-center flag to that gear's a. The
     * b and c overloads do the same for the second and third gears.
     */
    private ThreeGearsLayout a(int colorInt, boolean isCutted) {
        w.setInnerColor(colorInt);
        w.a(isCutted);
        return this;
    }

    private ThreeGearsLayout b(int colorInt, boolean isCutted) {
        x.setInnerColor(colorInt);
        x.a(isCutted);
        return this;
    }

    private ThreeGearsLayout c(int colorInt, boolean isCutted) {
        y.setInnerColor(colorInt);
        y.a(isCutted);
        return this;
    }

    @Override
    public GearLoadingLayout a(float speed) {
        return c(speed);
    }

    /**
     * Inflates with a null root, so the view comes back unattached and is added exactly once by
     * addView. It binds the children through a(View) before adding, so w, x and y are ready as
     * soon as this returns.
     */
    private void c() {
        View view = inflate(getContext(), R.layout.layout_three_gears, null);
        a(view);
        addView(view);
    }

    @Override
    public GearLoadingLayout a(int padding) {
        return k(padding);
    }

    @Override
    public GearLoadingLayout a(boolean isSpinning) {
        return b(isSpinning);
    }

    @Override
    protected void a(AttributeSet attrs) {
        super.a(attrs);
        TypedArray styledAttributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.GearLoadingLayout);

        f(styledAttributes.getColor(R.styleable.GearLoadingLayout_firstGearColor, -7829368));

        g(styledAttributes.getColor(R.styleable.GearLoadingLayout_secondGearColor, -7829368));

        h(styledAttributes.getColor(R.styleable.GearLoadingLayout_thirdGearColor, -7829368));

        a(
                styledAttributes.getColor(R.styleable.GearLoadingLayout_firstInnerGearColor, -1),
                styledAttributes.getBoolean(R.styleable.GearLoadingLayout_firstGearCuttedCenter,
                        true));

        b(
                styledAttributes.getColor(R.styleable.GearLoadingLayout_secondInnerGearColor, -1),
                styledAttributes.getBoolean(R.styleable.GearLoadingLayout_secondGearCuttedCenter,
                        true));

        c(
                styledAttributes.getColor(R.styleable.GearLoadingLayout_thirdInnerGearColor, -1),
                styledAttributes.getBoolean(R.styleable.GearLoadingLayout_thirdGearCuttedCenter,
                        true));

        styledAttributes.recycle();
        requestLayout();
    }

    /**
     * The superclass binds from the same root first. findViewById returns null for an id the
     * layout lacks, which would leave that field null.
     */
    @Override
    protected void a(View view) {
        super.a(view);
        w = view.findViewById(R.id.gear_view);
        x = view.findViewById(R.id.gear_view_second);
        y = view.findViewById(R.id.gear_view_third);
    }

    @Override
    public GearLoadingLayout b(float scale) {
        return d(scale);
    }

    @Override
    public GearLoadingLayout b(int borderWidth) {
        return l(borderWidth);
    }

    /**
     * Returns the concrete type, so a chain can go on to f, g or h. The GearLoadingLayout
     * overrides above delegate to these.
     */
    public ThreeGearsLayout b(boolean isSpinning) {
        super.a(isSpinning);
        return this;
    }

    /**
     * Passes false, true, false to the gears' b, so the middle gear gets the opposite value to the
     * two outer ones.
     */
    @Override
    public void b() {
        w.b(false);
        x.b(true);
        y.b(false);
    }

    @Override
    public GearLoadingLayout c(int maximumSize) {
        return j(maximumSize);
    }

    public ThreeGearsLayout c(float speed) {
        super.a(speed);
        return this;
    }

    @Override
    public GearLoadingLayout d(int minimumSize) {
        return i(minimumSize);
    }

    public ThreeGearsLayout d(float scale) {
        super.b(scale);
        return this;
    }

    @Override
    public GearLoadingLayout e(int animationDelay) {
        return m(animationDelay);
    }

    /**
     * f, g and h set the color of the first, second and third gear. They are safe only after the
     * constructor has bound the views.
     */
    public ThreeGearsLayout f(int colorInt) {
        w.setColor(colorInt);
        return this;
    }

    public ThreeGearsLayout g(int colorInt) {
        x.setColor(colorInt);
        return this;
    }

    public ThreeGearsLayout h(int colorInt) {
        y.setColor(colorInt);
        return this;
    }

    public ThreeGearsLayout i(int minimumSize) {
        super.d(minimumSize);
        return this;
    }

    public ThreeGearsLayout j(int maximumSize) {
        super.c(maximumSize);
        return this;
    }

    public ThreeGearsLayout k(int padding) {
        super.a(padding);
        return this;
    }

    public ThreeGearsLayout l(int borderWidth) {
        super.b(borderWidth);
        return this;
    }

    public ThreeGearsLayout m(int animationDelay) {
        super.e(animationDelay);
        return this;
    }

}
