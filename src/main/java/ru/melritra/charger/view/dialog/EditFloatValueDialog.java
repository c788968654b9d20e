/*
 * Edits one float in an alert dialog. The field starts with the current value, and both the OK
 * button and the keyboard's done action parse it, check it against an inclusive range and pass it
 * to a listener. Every constructor value except the callback also goes into the fragment's
 * arguments, and onCreate reads them back, so a rebuilt fragment keeps its title, value and range.
 * In that case its listener comes from a parent fragment or activity that implements
 * OnValueSetListener. Both submit paths dismiss the dialog whatever the outcome, after a toast for
 * bad input.
 */
package ru.melritra.charger.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import ru.melritra.charger.R;

public class EditFloatValueDialog extends BottomSheetDialogFragment {


    private String title;
    private AppCompatEditText editText;
    private float value;
    private float max;
    private float min;
    private OnValueSetListener mCallback;
    private TextInputLayout editLayout;
    private Pattern pattern;
    private int inputErrorValueResId;
    private int rangeErrorValueResId;

    private void animateEditText() {
        editText.clearAnimation();
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        editText.startAnimation(shake);
    }

    /**
     * min and max are inclusive. The two ids are string resources shown as toasts. With a null
     * callback and no listening host, every parsed value is reported as out of range.
     */
    public static EditFloatValueDialog newInstance(String title, float value, float min, float max, int inputErrorValueResId, int rangeErrorValueResId, OnValueSetListener callback){
        // These fields serve the instance just made; the same values in the arguments are what
        // onCreate restores after a rebuild.
        EditFloatValueDialog dialog = new EditFloatValueDialog();
        dialog.title = title;
        dialog.value = value;
        dialog.max = max;
        dialog.min = min;
        dialog.inputErrorValueResId = inputErrorValueResId;
        dialog.rangeErrorValueResId = rangeErrorValueResId;
        dialog.mCallback = callback;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putFloat("value", value);
        args.putFloat("min", min);
        args.putFloat("max", max);
        args.putInt("inputErrorValueResId", inputErrorValueResId);
        args.putInt("rangeErrorValueResId", rangeErrorValueResId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            value = args.getFloat("value");
            min = args.getFloat("min");
            max = args.getFloat("max");
            inputErrorValueResId = args.getInt("inputErrorValueResId");
            rangeErrorValueResId = args.getInt("rangeErrorValueResId");
        }
        // The lookup runs only when no callback is held, for example after a rebuild. The parent
        // fragment wins over the activity, and if neither implements the interface the callback
        // stays null.
        if (mCallback == null) {
            if (getParentFragment() instanceof OnValueSetListener) {
                mCallback = (OnValueSetListener) getParentFragment();
            } else if (getActivity() instanceof OnValueSetListener) {
                mCallback = (OnValueSetListener) getActivity();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to show with the dialog; the dialog and its window are each
        // checked for null before use.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setCancelable(false);
        build.setTitle(title);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_double_value, null);
        build.setView(view);
        editLayout = (TextInputLayout) view.findViewById(R.id.editLayout);
        editText = (AppCompatEditText) view.findViewById(R.id.value);
        // String.valueOf on a float turns 12.5f into 12.5; the cursor is then placed after the
        // last character.
        editText.setText(String.valueOf(value));
        editText.setSelection(editText.getText().length());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Uses the same parse and range check as the OK button. With min 0 and max 10, 10.0 is
            // passed on and 10.5 shows the range toast. Empty or non-numeric text throws
            // NumberFormatException and shows the input toast.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try{
                    float value = Float.valueOf(v.getText().toString());
                    if (value >= min && value <= max && mCallback != null) {
                        mCallback.onValueSet(value);
                    } else {
                        Toast.makeText(getContext(), rangeErrorValueResId,
                                Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){
                    Toast.makeText(getContext(), inputErrorValueResId,
                            Toast.LENGTH_SHORT).show();
                }

                // Dismisses after every done action, so a rejected value closes the dialog instead
                // of leaving it open for correction.
                dismiss();
                return false;
            }
            return false;
        });
        // The positive button's click handling is replaced in onStart() so the dialog is dismissed explicitly
        build.setPositiveButton(R.string.text_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        build.setNegativeButton(R.string.text_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        return build.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog)getDialog();

        if (dialog != null) {

            // getButton returns the button only once the dialog is shown, which super.onStart
            // does, so this code must follow that call. A View listener set here replaces the one
            // AlertDialog uses to dismiss itself on click, so dismissal rests on the dismiss call
            // below.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                float value = Float.valueOf(editText.getText().toString());
                                // Reads the field at click time. A null callback takes the
                                // range-toast branch even for an in-range number.
                                if (value >= min && value <= max && mCallback != null) {
                                    mCallback.onValueSet(value);
                                } else {
                                    Toast.makeText(getContext(), rangeErrorValueResId,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception ex){
                                Toast.makeText(getContext(), inputErrorValueResId,
                                        Toast.LENGTH_SHORT).show();
                            }

                            dismiss();
                        }
                    });
        }
    }

    /**
     * Receives only values that parsed and lay within [min, max].
     */
    public interface OnValueSetListener{
        void onValueSet(float newValue);
    }
}
