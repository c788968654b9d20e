/*
 * Binds a timeout setting row in which zero has its own label. The bar runs straight from 0 to the
 * model's maximum with no offset, and the minimum label is the zero string. setValueText prints
 * either that label or the number with its unit. After the first, initial emission of the
 * seekbar's change stream is skipped, user changes are written directly into the model.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxSeekBar;

import io.reactivex.functions.Consumer;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.TimeoutSeekbarItemViewModel;

public class TimeoutSeekbarViewHolder extends AbstractItemViewHolder<TimeoutSeekbarItemViewModel> {

    public static final int LAYOUT = R.layout.view_timeout_seekbar_item;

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

    /**
     * Amount passed to incrementProgressBy during bind, before the bar is set to the model's
     * value.
     */
    private int progressStep = 100;

    public TimeoutSeekbarViewHolder(View view) {
        super(view);
    }

    /**
     * Expects the inherited builder to be empty on entry, and both callers clear it first;
     * otherwise the number would be appended to old text. Progress 0 shows the zero label, while
     * 300 shows 300 followed by the unit string.
     */
    private void setValueText(int progress, int unitsResId) {
        // zero timeout is shown with its own label instead of a number
        if (progress == 0) {
            value.setText(R.string.text_adv_settings_work_time_out_zero);
        } else {
            value.setText(stringBuilder.append(progress).append(value.getContext().getString(unitsResId)));
        }
    }

    @Override
    public void bind(final TimeoutSeekbarItemViewModel element) {

        title.setText(element.getTitle());
        clearStringBuilder();
        setValueText(element.getProgress(), element.getUnits());
        // The minimum label is fixed to the zero text, since the bar's lower end is 0 rather than
        // a model minimum.
        minValue.setText(R.string.text_adv_settings_work_time_out_zero);
        maxValue.setText(String.valueOf(element.getMaxValue()));

        // The previous bind's listener is dropped first, or setting this item's value on a
        // recycled holder would fire it and write into the previous item's model.
        valueBar.setOnSeekBarChangeListener(null);
        // With no offset, bar positions equal model values, so neither the progress set below nor
        // the values given to accept need converting.
        valueBar.setMax(element.getMaxValue());
        valueBar.incrementProgressBy(progressStep);
        valueBar.setProgress(element.getProgress());

        RxSeekBar
                .changes(valueBar)
                .subscribe(new Consumer<Integer>() {

                    private boolean mFirst = true;

                    @Override
                    public void accept(Integer progress) throws Exception {
                        // the first emission is the initial value, not a user change
                        if (mFirst) {
                            mFirst = false;
                        } else {
                            clearStringBuilder();
                            // The label is updated before the model, and both use the unconverted
                            // position.
                            setValueText(progress, element.getUnits());
                            element.setProgress(progress);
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
