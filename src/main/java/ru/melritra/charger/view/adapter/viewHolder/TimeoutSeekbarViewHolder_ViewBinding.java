/*
 * Binds the five widgets of a timeout seekbar row onto a TimeoutSeekbarViewHolder and later
 * releases them. The constructor looks each view up by id in the source view and stores it in the
 * holder's field. unbind must follow construction exactly once; it nulls the same five fields.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class TimeoutSeekbarViewHolder_ViewBinding implements Unbinder {
    private TimeoutSeekbarViewHolder target;

    public TimeoutSeekbarViewHolder_ViewBinding(TimeoutSeekbarViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so an id missing from the layout, or a view of another type,
        // fails here; the quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.minValue = Utils.findRequiredViewAsType(source, R.id.min, "field 'minValue'", TextView.class);
        target.maxValue = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxValue'", TextView.class);
        target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        TimeoutSeekbarViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind meets the null check above
        // and throws rather than nulling twice.
        this.target = null;

        target.title = null;
        target.value = null;
        target.minValue = null;
        target.maxValue = null;
        target.valueBar = null;
    }
}
