/*
 * Edits one string in an alert dialog, checking each change against an optional pattern and a
 * length limit and showing an error message for text that fails. value holds the last text that
 * passed, and OK hands it to the callback only when the current text also passes; otherwise the
 * dialog stays open and the field shakes. As a subclass of the BLE-aware base, it closes on any
 * BLE state event while resumed. Nothing is kept in arguments, so the fields hold only what
 * newInstance set.
 */
package ru.melritra.charger.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;

public class EditStringValueDialog extends AbstractBottomBluetoothDialog {


    private String title;
    private EditText editText;
    private String value;
    private String error;
    private OnValueSetListener mCallback;
    private TextInputLayout editLayout;
    private Pattern pattern;
    private int maxLength;

    private void animateEditText() {
        editText.clearAnimation();
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        editText.startAnimation(shake);
    }

    public static EditStringValueDialog newInstance(String title, String value, Pattern pattern, int maxLength, OnValueSetListener callback, String error) {
        EditStringValueDialog dialog = new EditStringValueDialog();
        dialog.title = title;
        dialog.value = value;
        dialog.error = error;
        dialog.maxLength = maxLength;
        dialog.mCallback = callback;
        dialog.pattern = pattern;

        return dialog;
    }

    /**
     * Any BLE state change dismisses the dialog, whatever the new state.
     */
    @Override
    @Subscribe
    public void getServiceStateEvent(BleStateEvent event){
        dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setCancelable(false);
        build.setTitle(title);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_string_value, null);
        build.setView(view);
        editLayout = (TextInputLayout) view.findViewById(R.id.editLayout);
        // The counter shows maxLength, though the checks below accept at most maxLength - 1
        // characters.
        editLayout.setCounterMaxLength(maxLength);

        editText = (EditText) view.findViewById(R.id.value);
        editText.setText(value);
        editText.setSelection(editText.getText().length());

        // RxTextView emits the starting text on subscribe, so the initial value is checked at
        // once.
        RxTextView.textChanges(editText)
                .subscribe((Consumer<CharSequence>) charSequence -> {
                    // matches requires the whole text to fit the pattern, and the length test is
                    // strict: maxLength 16 allows 15 characters. Failing text leaves value at the
                    // last text that passed, and no error line appears when error is null.
                    if ((pattern == null || pattern.matcher(charSequence.toString()).matches()) && charSequence.toString().length() <= maxLength -1) {
                        editLayout.setErrorEnabled(false);
                        value = charSequence.toString();
                    } else {
                        if (error != null) {
                            editLayout.setErrorEnabled(true);
                            editLayout.setError(error);
                        }
                    }
                });
        // The listener is null here; the real one is set after show so that a click does not
        // dismiss automatically.
        build.setPositiveButton(R.string.text_button_ok, null);

        build.setNegativeButton(R.string.text_button_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = build.create();
        // Buttons exist only once the dialog is shown, hence the show listener. Replacing the
        // button's click listener stops AlertDialog from dismissing on its own, so invalid text
        // keeps the dialog open.
        alertDialog.setOnShowListener(shown -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The pattern and the length are both tested on the field's current text.
            if ((pattern == null || pattern.matcher(editText.getText().toString()).matches()) && editText.getText().toString().length() <= maxLength -1) {
                if (mCallback != null) {
                    // value equals the current text here, since the change handler stored it when
                    // that same text passed.
                    mCallback.onValueSet(value);
                }
                alertDialog.dismiss();
            } else {
                if (error != null) {
                    editLayout.setErrorEnabled(true);
                    editLayout.setError(error);
                }
                animateEditText();
            }
        }));
        return alertDialog;
    }

    public interface OnValueSetListener{
        void onValueSet(String newValue);
    }
}
