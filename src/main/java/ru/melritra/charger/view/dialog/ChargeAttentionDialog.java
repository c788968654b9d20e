/*
 * Shows a titled warning message in a custom layout with a single cancel button. Title and text
 * are set straight on the instance by newInstance and are not put in arguments. Because the class
 * keeps the base's empty BLE handler, the dialog stays open through BLE state events.
 */
package ru.melritra.charger.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import icepick.State;

import ru.melritra.charger.R;

public class ChargeAttentionDialog extends AbstractBottomBluetoothDialog {

    @State
    private String title;
    @State
    private String text;

    public static ChargeAttentionDialog newInstance(String title, String text) {
        ChargeAttentionDialog dialog = new ChargeAttentionDialog();

        dialog.title = title;
        dialog.text = text;
        return dialog;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setCancelable(false);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_charge_attention, null);
        build.setView(view);

        ((TextView)view.findViewById(R.id.title)).setText(title);
        ((TextView)view.findViewById(R.id.message)).setText(text);

        // Calls the fragment's dismiss, so the fragment is removed along with its dialog.
        build.setNegativeButton(R.string.text_button_cancel, (dialogInterface, i) -> dismiss());

        return build.create();
    }
}
