/*
 * Shows one charge event record: an icon, event and mode titles, process state, elapsed time, an
 * absolute timestamp, and formatted voltage, current and charge. Lookups from codes to resources
 * go through the event, mode and state helpers. A single Calendar and the formatters are kept per
 * holder and reused on every bind.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel;

public class EventRecordViewHolder extends AbstractItemViewHolder<EventRecordViewModel> {

    public static final int LAYOUT = R.layout.view_event_record;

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

    @BindView(R.id.absTimeLayout)
    RelativeLayout absTimeLayout;
    @BindView(R.id.absTime)
    AppCompatTextView absTime;

    @BindView(R.id.voltage)
    AppCompatTextView voltage;
    @BindView(R.id.amperage)
    AppCompatTextView amperage;
    @BindView(R.id.charge)
    AppCompatTextView charge;

    private Calendar calendar;

    /**
     * Absolute timestamps whose year is below this are treated as unset, and the absolute time row
     * is hidden.
     */
    private final int ABS_MIN_VALID_YEAR = 2017;
    private final SimpleDateFormat currentAbsTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final NumberFormat measureFormatter = new DecimalFormat("#0.##");

    public EventRecordViewHolder(View itemView) {
        super(itemView);
        calendar = Calendar.getInstance();
    }

    @Override
    public void bind(EventRecordViewModel item) {
        stateImage.setImageResource(ChargeEvent.getImageId(item.getEvent()));
        workMode.setText(workMode.getContext().getString(WorkMode.getWorkModeStringId(item.getWorkMode())));
        // Relative time is in seconds. Example: 3725 gives 1, 2 and 5, shown as "01:02:05". Hours
        // do not wrap, so 90000 shows "25:00:00".
        long h = item.getRelativeTime() / 60 / 60;
        long m = (item.getRelativeTime() / 60) % 60;
        long s = item.getRelativeTime() % 60;
        relTime.setText(String.format("%02d:%02d:%02d", h, m, s));
        event.setText(ChargeEvent.getTitleStringId(item.getEvent()));
        state.setText(ChargeProcessState.getChargeProcessStateStringId(item.getProcessState(), item.getWorkMode()));

        // The Calendar is only used to extract the year for the validity check. Formatting uses
        // the date itself.
        calendar.setTime(item.getAbsoluteTime());
        if (calendar.get(Calendar.YEAR) >= ABS_MIN_VALID_YEAR) {
            absTimeLayout.setVisibility(View.VISIBLE);
            absTime.setText(currentAbsTimeFormat.format(item.getAbsoluteTime()));
        } else {
            absTimeLayout.setVisibility(View.GONE);
        }

        // This relies on the builder being empty on entry, and each chain is followed by a clear.
        // Example: 12650 divided by 1000 and formatted with "#0.##" gives "12.65", and 12000 gives
        // "12".
        voltage.setText(stringBuilder.append(measureFormatter.format(item.getOutputVoltage() / 1000.0f)).append(" ").append(itemView.getContext().getString(R.string.text_units_voltage)));
        clearStringBuilder();
        amperage.setText(stringBuilder.append(measureFormatter.format(item.getChargeAmperage() / 1000.0f)).append(" ").append(itemView.getContext().getString(R.string.text_units_amperage)));
        clearStringBuilder();
        // Charge is stored in tenths. Example: 125 gives "12.5". String.format uses the default
        // locale, so the decimal separator can be a comma.
        charge.setText(stringBuilder.append(String.format("%.1f", item.getCharge() / 10.0f)).append(" ").append(itemView.getContext().getString(R.string.text_units_amperage_by_hour)));
        clearStringBuilder();
    }

    @Override
    public void unbind() {

    }

}
