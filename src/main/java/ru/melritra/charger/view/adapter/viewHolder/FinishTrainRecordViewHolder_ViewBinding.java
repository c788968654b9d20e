/*
 * Connects FinishTrainRecordViewHolder to the views of its item layout. The constructor looks up
 * nine child views of source by id and writes them into the holder's package-private fields.
 * unbind later releases them, and it may be called at most once per binding.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class FinishTrainRecordViewHolder_ViewBinding implements Unbinder {
    private FinishTrainRecordViewHolder target;

    /**
     * Each lookup throws, with the quoted field name in the message, when the id is missing from
     * source or the view has another type. A layout without one of these ids therefore fails here,
     * not later inside bind.
     */
    public FinishTrainRecordViewHolder_ViewBinding(FinishTrainRecordViewHolder target, View source) {
        this.target = target;

        target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", AppCompatImageView.class);
        target.event = Utils.findRequiredViewAsType(source, R.id.event, "field 'event'", AppCompatTextView.class);
        target.workMode = Utils.findRequiredViewAsType(source, R.id.workMode, "field 'workMode'", AppCompatTextView.class);
        target.relTime = Utils.findRequiredViewAsType(source, R.id.relTime, "field 'relTime'", AppCompatTextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", AppCompatTextView.class);
        target.absTime = Utils.findRequiredViewAsType(source, R.id.absTime, "field 'absTime'", AppCompatTextView.class);
        target.voltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'voltage'", AppCompatTextView.class);
        target.amperage = Utils.findRequiredViewAsType(source, R.id.amperage, "field 'amperage'", AppCompatTextView.class);
        target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FinishTrainRecordViewHolder target = this.target;
        // A second unbind throws instead of doing nothing, because the first call sets target to
        // null before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the item views.
        target.stateImage = null;
        target.event = null;
        target.workMode = null;
        target.relTime = null;
        target.state = null;
        target.absTime = null;
        target.voltage = null;
        target.amperage = null;
        target.charge = null;
    }
}
