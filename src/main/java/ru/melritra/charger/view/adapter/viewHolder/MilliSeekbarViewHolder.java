/*
 * Binds a settings row whose value is an integer in model units but is shown scaled. The min, max
 * and current labels are the value divided by getDivider and passed through the model's
 * getDateFormatter, so 12300 with divider 1000 shows as 12.3. The SeekBar starts at zero, so the
 * model's minimum is subtracted to position it and added back when the user moves it. Each user
 * change is snapped down to getStep and written straight into the model and the value label.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxSeekBar;

import io.reactivex.functions.Consumer;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.MilliSeekbarItemViewModel;

public class MilliSeekbarViewHolder extends AbstractItemViewHolder<MilliSeekbarItemViewModel> {

    public static final int LAYOUT = R.layout.view_milli_seekbar_item;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.value)
    TextView value;

    @BindView(R.id.min)
    TextView minValue;

    @BindView(R.id.max)
    TextView maxValue;

    @BindView(R.id.valueBar)
    SeekBar valueBar;

    public MilliSeekbarViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final MilliSeekbarItemViewModel element) {

        title.setText(element.getTitle());
        clearStringBuilder();

        // The float cast makes the division fractional, so 12300 over a divider of 1000 gives 12.3
        // rather than 12.
        minValue.setText(element.getDateFormatter().format((float)element.getMinValue() / element.getDivider()));
        maxValue.setText(element.getDateFormatter().format((float)element.getMaxValue() / element.getDivider()));
        value.setText(stringBuilder.append(element.getDateFormatter().format((float)element.getProgress() / element.getDivider()))
                .append(value.getContext().getString(element.getUnits())));
        clearStringBuilder();

        // The previous bind's listener is dropped first, or setting this item's value on a
        // recycled holder would fire it and write into the previous item's model.
        valueBar.setOnSeekBarChangeListener(null);
        // setMax comes before setProgress because SeekBar clamps progress to the current max. With
        // min 10000, max 15000 and progress 12000, the bar gets max 5000 and position 2000.
        valueBar.setMax(element.getMaxValue() - element.getMinValue());
        valueBar.setProgress(element.getProgress() - element.getMinValue());
        // The step applies when the bar is moved by keys; dragging can still give any position,
        // which accept then snaps.
        valueBar.setKeyProgressIncrement(element.getStep());
        RxSeekBar
                .changes(valueBar)
                .subscribe(new Consumer<Integer>() {

                    // A new consumer is created on each bind, so this flag starts at true again
                    // for every subscription.
                    private boolean mFirst = true;

                    @Override
                    public void accept(Integer progress) {

                        // the first emission is the initial value, not a user change
                        if (mFirst) {
                            mFirst = false;
                        } else {
                            // snap the bar position down to a multiple of the step
                            Integer value = (progress / element.getStep()) * element.getStep();
                            element.setProgress(value + element.getMinValue());
                            clearStringBuilder();
                            MilliSeekbarViewHolder.this.value.setText(stringBuilder.append(element.getDateFormatter().format((float)element.getProgress() / element.getDivider()))
                                    .append(MilliSeekbarViewHolder.this.value.getContext().getString(element.getUnits())));
                        }
                    }
                });


        clearStringBuilder();
    }

    @Override
    public void unbind() {
        clearStringBuilder();
    }
}
