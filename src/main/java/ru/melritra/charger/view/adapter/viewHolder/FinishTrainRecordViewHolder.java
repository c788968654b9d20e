/*
 * Fills one row of a finished-charge log from a FinishTrainRecordViewModel. It sets an event icon
 * and title, the work mode and process state as string resources, the elapsed time as hh:mm:ss and
 * the absolute timestamp. It also shows output voltage, charge current and charged capacity, each
 * with its unit string. The annotated view fields are assigned by
 * FinishTrainRecordViewHolder_ViewBinding from the item view. The numeric texts are built in the
 * stringBuilder inherited from AbstractItemViewHolder, with clearStringBuilder called after each
 * one.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.view.adapter.viewModel.FinishTrainRecordViewModel;

public class FinishTrainRecordViewHolder extends AbstractItemViewHolder<FinishTrainRecordViewModel> {
    public static final int LAYOUT = R.layout.view_finish_train_event_record;

    @BindView(R.id.stateImage)
    AppCompatImageView stateImage;

    @BindView(R.id.event)
    AppCompatTextView event;

    @BindView(R.id.workMode)
    AppCompatTextView workMode;
    @BindView(R.id.relTime)
    AppCompatTextView relTime;
    @BindView(R.id.state)
    AppCompatTextView state;
    @BindView(R.id.absTime)
    AppCompatTextView absTime;
    @BindView(R.id.voltage)
    AppCompatTextView voltage;
    @BindView(R.id.amperage)
    AppCompatTextView amperage;
    @BindView(R.id.charge)
    AppCompatTextView charge;

    /**
     * Created once per holder in the constructor with the default locale and time zone, and reused
     * by every bind; SimpleDateFormat keeps mutable state, so it belongs to the thread that calls
     * bind.
     */
    private final SimpleDateFormat currentAbsTimeFormat;
    /**
     * "#0.##" keeps at most two decimals and drops trailing zeros, so 13800 mV shows as 13.8 and
     * 12000 mV as 12.
     */
    private final NumberFormat measureFormatter = new DecimalFormat("#0.##");


    public FinishTrainRecordViewHolder(final View view) {
        super(view);
        currentAbsTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void bind(final FinishTrainRecordViewModel model) {
        stateImage.setImageResource(ChargeEvent.getImageId(model.getEvent()));
        workMode.setText(workMode.getContext().getString(WorkMode.getWorkModeStringId(model.getWorkMode())));
        // The relative time is split by integer division, so 3725 gives 1, 62 % 60 = 2 and 5,
        // shown as 01:02:05; hours are not wrapped, so 100000 shows as 27:46:40.
        relTime.setText(String.format("%02d:%02d:%02d", model.getRelativeTime()/60/60,
                (model.getRelativeTime()/60)%60, model.getRelativeTime()%60));
        // An int passed to setText is read as a string resource id, so getTitleStringId must
        // return a resource id.
        event.setText(ChargeEvent.getTitleStringId(model.getEvent()));
        // The state text depends on both the process state and the work mode, so the same state
        // can read differently in different modes.
        state.setText(ChargeProcessState.getChargeProcessStateStringId(model.getProcessState(),
                model.getWorkMode()));
        absTime.setText(currentAbsTimeFormat.format(model.getAbsoluteTime()));
        // device reports millivolts / milliamperes
        voltage.setText(stringBuilder.append(measureFormatter.format(model.getOutputVoltage() /
                1000f)).append(" ").append(itemView.getContext().getString(R.string.text_units_voltage)));
        clearStringBuilder();
        // Same milli scaling as the voltage: 2500 becomes 2.5 before the amperage unit is
        // appended.
        amperage.setText(stringBuilder.append(measureFormatter.format(model.getChargeAmperage() /  1000f)).append(" ")
                .append(itemView.getContext().getString(R.string.text_units_amperage)));
        clearStringBuilder();
        // Charge is held in tenths of the displayed unit, so 125 becomes 12.5; %.1f uses the
        // default locale, which may print a comma as the decimal separator.
        charge.setText(stringBuilder.append(String.format("%.1f", model.getCharge() / 10f)).append(" ")
                .append(itemView.getContext().getString(R.string.text_units_amperage_by_hour)));
        clearStringBuilder();
    }

    /**
     * Nothing is held beyond the bound views, so there is nothing to release here.
     */
    @Override
    public void unbind() {

    }

}
