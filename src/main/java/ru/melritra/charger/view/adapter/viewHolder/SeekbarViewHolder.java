/*
 * Binds a settings row holding a plain integer between a model minimum and maximum. The labels
 * show the raw numbers, and the current value also carries the unit string from getUnits. The
 * SeekBar runs from zero, so the minimum is subtracted to position it and added back in the change
 * callback. The callback skips the first emission and then writes each new position into the model
 * and the value label.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxSeekBar;

import io.reactivex.functions.Consumer;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.SeekbarItemViewModel;

public class SeekbarViewHolder extends AbstractItemViewHolder<SeekbarItemViewModel> {

    public static final int LAYOUT = R.layout.view_seekbar_item;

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

    public SeekbarViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final SeekbarItemViewModel element) {

        title.setText(element.getTitle());
        clearStringBuilder();
        // The current value is the raw integer progress followed by the string for the model's
        // units resource id.
        value.setText(stringBuilder.append(element.getProgress()).append(value.getContext().getString(element.getUnits())));
        minValue.setText(Integer.toString(element.getMinValue()));
        maxValue.setText(Integer.toString(element.getMaxValue()));

        // The previous bind's listener is dropped first, or setting this item's value on a
        // recycled holder would fire it and write into the previous item's model.
        valueBar.setOnSeekBarChangeListener(null);
        // Bar positions start at zero, so the range is shifted by the minimum: min 10, max 40 and
        // progress 25 give max 30 and position 15. setMax goes first because setProgress clamps to
        // the current max.
        valueBar.setMax(element.getMaxValue() - element.getMinValue());
        valueBar.setProgress(element.getProgress() - element.getMinValue());
        RxSeekBar
                .changes(valueBar)
                .subscribe(new Consumer<Integer>() {

                    private boolean mFirst = true;

                    @Override
                    public void accept(Integer progress) {

                        // the first emission is the initial value, not a user change
                        if (mFirst) {
                            mFirst = false;
                        } else {
                            // The builder is emptied before the label is rebuilt, so only the new
                            // value ends up in it.
                            clearStringBuilder();
                            // Undoes the shift: position 20 with min 10 stores 30 in the model.
                            element.setProgress(progress + element.getMinValue());
                            SeekbarViewHolder.this.value.setText(stringBuilder.append(element.getProgress()).append(
                                    SeekbarViewHolder.this.value.getContext().getString(element.getUnits())));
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
