/*
 * Picks an integer on a seek bar and shows it divided by a divider, formatted by a given
 * NumberFormat and followed by a units suffix; for example, 1500 with divider 1000 becomes 1.5
 * before formatting. The bar runs from zero to maxValue - minValue, and its progress is the offset
 * from minValue. Each move is rounded down to a multiple of step and stored in value, and OK
 * passes that raw integer to the callback. Constructor values and the formatter are also saved in
 * the arguments, so a rebuilt instance can restore them but gets no callback.
 */
package ru.melritra.charger.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding2.widget.RxSeekBar;

import io.reactivex.functions.Consumer;

import java.text.NumberFormat;

import ru.melritra.charger.R;

public class EditMiliSeekBarValueDialog extends BottomSheetDialogFragment {

    private String title;
    private int value;
    private int maxValue;
    private int minValue;
    private int divider;
    private String units;
    private int step;

    private OnValueSetListener mCallback;
    private NumberFormat dateFormatter;

    private TextView valueTitle;
    private TextView minValueTitle;
    private TextView maxValueTitle;
    private SeekBar valueBar;

    public static EditMiliSeekBarValueDialog newInstance(String title,
                                                         int value,
                                                         int maxValue,
                                                         int min,
                                                         int step,
                                                         int divider,
                                                         String units,
                                                         NumberFormat dateFormatter,
                                                         OnValueSetListener callback){
        EditMiliSeekBarValueDialog dialog = new EditMiliSeekBarValueDialog();
        dialog.title = title;
        dialog.value = value;
        dialog.maxValue = maxValue;
        dialog.minValue = min;
        dialog.step = step;
        dialog.units = units;
        dialog.divider = divider;
        dialog.dateFormatter = dateFormatter;
        dialog.mCallback = callback;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("value", value);
        args.putInt("maxValue", maxValue);
        args.putInt("minValue", min);
        args.putInt("step", step);
        args.putString("units", units);
        args.putInt("divider", divider);
        args.putSerializable("dateFormatter", dateFormatter);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A null formatter is taken to mean the fields were not filled by newInstance, as after a
        // rebuild; only then are all values read back from the arguments.
        if (dateFormatter == null && args != null) {
            title = args.getString("title");
            value = args.getInt("value");
            maxValue = args.getInt("maxValue");
            minValue = args.getInt("minValue");
            step = args.getInt("step");
            units = args.getString("units");
            divider = args.getInt("divider");
            dateFormatter = (NumberFormat) args.getSerializable("dateFormatter");
        }
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setCancelable(false);
        build.setTitle(title);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_mili_seekbar_value, null);
        build.setView(view);

        valueTitle = (TextView) view.findViewById(R.id.value);
        minValueTitle = (TextView) view.findViewById(R.id.min);
        maxValueTitle = (TextView) view.findViewById(R.id.max);
        valueBar = (SeekBar) view.findViewById(R.id.valueBar);

        // This is float division: minValue 250 with divider 1000 gives 0.25 before formatting. The
        // min and max labels get no units.
        minValueTitle.setText(dateFormatter.format((float)minValue / divider));
        maxValueTitle.setText(dateFormatter.format((float)maxValue / divider));
        valueTitle.setText(dateFormatter.format((float)value / divider).concat(units));
        // The offsets give the bar zero-based progress: min 100, max 500 and value 250 produce a
        // bar max of 400 and a progress of 150.
        valueBar.setMax(maxValue - minValue);
        valueBar.setProgress(value - minValue);
        // Arrow keys move the bar by step; touch moves are snapped in the handler below.
        valueBar.setKeyProgressIncrement(step);
        RxSeekBar.changes(valueBar)
                .subscribe(new Consumer<Integer>() {
                    // The first emission is the initial progress, not a user change
                    private boolean mFirst = true;
                    @Override
                    public void accept(Integer integer) throws Exception {

                        if (mFirst) {
                            mFirst = false;
                        } else {
                            // Integer division floors to a step multiple counted from minValue:
                            // with step 10, progress 157 gives 150, so value becomes 150 +
                            // minValue. Only the stored value is snapped, not the thumb. If the
                            // range is not a multiple of step, the top end is never reached; a
                            // range of 95 with step 10 stops at 90. A step of zero makes this
                            // throw ArithmeticException.
                            Integer v = Integer.valueOf(integer / step) * step;
                            value = v + minValue;
                            valueTitle.setText(dateFormatter.format((float)value / divider).concat(units));
                        }
                    }
                });

        build.setPositiveButton(R.string.text_button_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Sends value as last snapped, or the starting value if the bar never moved; the
                // AlertDialog dismisses itself after this click.
                if (mCallback != null) {
                    mCallback.onValueSet(value);
                }
            }
        });

        build.setNegativeButton(R.string.text_button_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        return build.create();
    }

    /**
     * Gets the raw integer, not divided by divider.
     */
    public interface OnValueSetListener{
        void onValueSet(int newValue);
    }


}
