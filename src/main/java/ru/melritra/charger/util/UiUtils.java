/*
 * Lazily created singleton of UI helpers: drawable tinting and loading, dp-to-pixel conversion,
 * theme and resource lookups, regex patterns for form input, a UTC-offset formatter, an email
 * check, status bar colouring chosen by API level and progress dialog setup. The helpers take the
 * Context, Resources, Window or Drawable they need as arguments and keep nothing between calls, so
 * the one shared instance carries no state.
 */
package ru.melritra.charger.util;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

import ru.melritra.charger.R;

public class UiUtils {

    private static UiUtils instance = null;

    private UiUtils() {
    }

    /**
     * Synchronized so two threads making the first call at once cannot create two instances; every
     * later call returns the same object.
     */
    public synchronized static UiUtils getInstance() {
        if (instance == null) {
            instance = new UiUtils();
        }
        return instance;
    }

    public final String DEGREE = "°";
    public final String PRIME = "′";
    public final String APOSTROPHE = "″";

    private boolean isValidDevice(ScanResult result) {
        return Converter.getInstance().isValidDevice(result);
    }

    /**
     * Called only from setTranslucentStatusBar when the API level is 19 or 20, where the
     * translucent status flag is used instead of a solid colour.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBarKiKat(final Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    /**
     * Window.setStatusBarColor exists from API 21, so this is reached only on Lollipop and later;
     * the colour comes from the app's primary dark colour resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTranslucentStatusBarLollipop(final Window window) {
        window.setStatusBarColor(window.getContext().getResources().getColor(R.color.colorPrimaryDark));
    }


    /**
     * getDrawable returns a mutated copy, so the tint does not spread to other users of the same
     * resource; colorId goes straight to setTint, so it must be a resolved ARGB colour, not a
     * resource id.
     */
    public Drawable changeDrawableResTint(Context context, int resId, int colorId) {
        Drawable drawable = getDrawable(context, resId);
        DrawableCompat.setTint(drawable, colorId);
        drawable.invalidateSelf();
        return drawable;
    }

    public Drawable changeDrawableTint(Drawable drawable, int colorId) {
        // mutate() detaches this drawable's state from others loaded from the same resource before
        // the tint is applied; the same object is returned.
        drawable.mutate();
        DrawableCompat.setTint(drawable, colorId);
        drawable.invalidateSelf();
        return drawable;
    }

    public int dpToPx(float dp, Context context) {
        return dpToPx(dp, context.getResources());
    }

    public int dpToPx(float dp, Resources resources) {
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 1.5 gives 15 px, while 3 dp at 1.5 gives 4.5, which becomes 4.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    public Pattern getApnPattern() {
        // A new Pattern is compiled on each call; with matches() it accepts up to 32 letters,
        // digits, dots, underscores and hyphens, including an empty string.
        return Pattern.compile("[a-zA-Z0-9._\\-]{0,32}");
    }

    public Pattern getBalancePhonePattern() {
        // Accepts 3 to 8 characters drawn from digits, star, hash and plus, or an empty string;
        // both ends are anchored, so the lazy quantifier does not change what matches.
        return Pattern.compile("^(([0-9*#+]{3,8}?)|(^$))$");
    }

    public int getColor(Context context, int res) {
        return ContextCompat.getColor(context, res);
    }

    public int getColorByAttr(Context context, int attr) {

        // Falls back to magenta when the attribute is not resolved
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed and value.data holds the final colour; a
        // colour that resolves to exactly 0 also takes the fallback.
        context.getTheme().resolveAttribute(attr, value, true);

        if (value.data != 0) {
            return value.data;
        } else
            return 0xFFFF00FF;
    }

    public float getDimension(Context context, int res) {
        return context.getResources().getDimension(res);
    }

    public int getDimensionPixelSize(Context context, int res) {
        return context.getResources().getDimensionPixelSize(res);

    }

    public Drawable getDrawable(Context context, int res) {
        // Mutated so each caller gets its own drawable state and later tinting stays local to that
        // copy.
        return ContextCompat.getDrawable(context, res).mutate();
    }

    public Pattern getOwnerPhonePattern() {
        // With matches() this needs exactly 16 digits and nothing else, no plus sign.
        return Pattern.compile("\\d{16}");
    }

    public Pattern getPasswordPattern() {
        // Up to 16 letters, digits, dots and underscores; the empty string also matches.
        return Pattern.compile("[a-zA-Z0-9._]{0,16}");
    }

    public Pattern getPhonePattern() {
        // A plus sign followed by 3 to 15 digits, or the empty string.
        return Pattern.compile("\\+\\d{3,15}|^$");
    }

    public String getTimezoneString(int timezone) {
        // The offset is treated as minutes; abs is applied after the division and remainder so
        // both parts come out positive and the sign is added on its own: -330 gives 5 and 30,
        // formatted as -05:30, and 90 gives +01:30.
        int hour = Math.abs(timezone / 60);
        int minutes = Math.abs(timezone % 60);
        String time = String.format("%02d:%02d", hour, minutes);
        // Zero counts as positive, so an offset of 0 gives +00:00.
        String sign = timezone >= 0 ? "+" : "-";
        return sign + time;
    }

    public Pattern getUsernamePattern() {
        return Pattern.compile("[a-zA-Z0-9._\\-]{0,16}");
    }

    public boolean isEmailValid(String email) {

        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Заливка статус бара
     *
     * @param window окно
     */
    public void setTranslucentStatusBar(final Window window) {
        if (window == null) return;

        int SDK_INT = Build.VERSION.SDK_INT;

        // Lollipop and later get a solid colour, KitKat gets the translucent flag, and older
        // versions are left unchanged.
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatusBarLollipop(window);
        } else if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBarKiKat(window);
        }
    }

    /**
     * Метод создаёт ProgressDialog
     *
     * @param message текст сообщения
     */
    public ProgressDialog showProgress(Context context, String message) {
        // The dialog is only configured, not shown; the caller must call show(). The back button
        // can cancel it, but a touch outside cannot.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
