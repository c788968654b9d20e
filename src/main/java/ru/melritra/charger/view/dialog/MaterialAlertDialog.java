/*
 * Shows a dialog with a custom title and message view and up to three buttons. newInstance fills
 * in the texts and the callback before the dialog is shown, and onCreateDialog reads those fields
 * when it builds the dialog. A button whose label is null or empty is left out. Each button click
 * goes to the optional listener first and then dismisses the fragment.
 */
package ru.melritra.charger.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import icepick.State;

import ru.melritra.charger.R;

public class MaterialAlertDialog extends AbstractBottomBluetoothDialog {

    public interface OnClickListener {
        void onPositiveClick();
        void onNegativeClick();
        void onNeutralClick();
    }

    @State private String title;
    @State private String text;
    @State private String positiveButtonName;
    @State private String negativeButtonName;
    @State private String neutralButtonName;

    /**
     * May be null; every click handler checks it before calling into it.
     */
    private OnClickListener listener;

    public static MaterialAlertDialog newInstance(String title, String text, String positiveButtonName, String negativeButtonName,
                                                  String neutralButtonName, OnClickListener listener) {
        MaterialAlertDialog dialog = new MaterialAlertDialog();
        dialog.title = title;
        dialog.text = text;
        dialog.positiveButtonName = positiveButtonName;
        dialog.negativeButtonName = negativeButtonName;
        dialog.neutralButtonName = neutralButtonName;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The parent is null because the AlertDialog supplies the container; the layout must
        // contain views with the ids title and message.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_charge_attention, null);
        builder.setView(view);

        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);

        TextView messageTv = view.findViewById(R.id.message);
        messageTv.setText(text);

        // TextUtils.isEmpty is true for both null and "", so a null name omits that button;
        // passing only a positive name gives a one-button dialog.
        if (!TextUtils.isEmpty(positiveButtonName)) {
            builder.setPositiveButton(positiveButtonName, (dialog, which) -> {
                if (listener != null)
                    listener.onPositiveClick();
                // Runs after the callback, so the listener acts before the fragment is removed.
                dismiss();
            });
        }

        if (!TextUtils.isEmpty(negativeButtonName)) {
            builder.setNegativeButton(negativeButtonName, (dialog, which) -> {
                if (listener != null)
                    listener.onNegativeClick();
                dismiss();
            });
        }

        if (!TextUtils.isEmpty(neutralButtonName)) {
            builder.setNeutralButton(neutralButtonName, (dialog, which) -> {
                if (listener != null)
                    listener.onNeutralClick();
                dismiss();
            });
        }

        return builder.create();
    }

}
