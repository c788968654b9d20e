/*
 * Shows a titled single-choice list of integer settings in a dialog with OK and Cancel buttons. It
 * works like the enum list dialog but extends BottomSheetDialogFragment directly, has no event
 * subscription and uses the default alert theme. newInstance stores the title, the starting
 * position and the items in both fields and fragment arguments, and onCreate reloads them from the
 * arguments. A row tap moves valuePos, and OK passes the chosen DialogSelectIntItem and its index
 * to the listener. The nested item class pairs a label resource with the int value the setting
 * takes.
 */
package ru.melritra.charger.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.melritra.charger.R;

public class SelectIntSettingListDialog extends BottomSheetDialogFragment {

    private OnItemSelectedListener listener;
    private int valuePos;
    private List<DialogSelectIntItem> items;
    private String title;

    /**
     * Label i matches items.get(i), so the radio row index equals the list index that OK later
     * uses.
     */
    private String[] getItemTitlesArray() {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(items.get(i).getTitleRes());
        }
        return titles;
    }

    public static SelectIntSettingListDialog newInstance(String title, List<DialogSelectIntItem> items, int selectedValuePos,
                                                         OnItemSelectedListener callback) {
        SelectIntSettingListDialog fragment = new SelectIntSettingListDialog();
        fragment.listener = callback;
        fragment.valuePos = selectedValuePos;
        fragment.items = items;
        fragment.title = title;
        // An open dialog that the system rebuilds, as after a rotation, gets these back in onCreate.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("valuePos", selectedValuePos);
        // The ArrayList copy is Serializable, and DialogSelectIntItem implements Serializable, so
        // the whole list can be stored in the arguments bundle.
        args.putSerializable("items", new ArrayList<>(items));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A rebuilt dialog has no listener, so its OK reports nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; that is the only place where these arguments are
        // set.
        Bundle args = getArguments();
        title = args.getString("title");
        // Replaces any tapped position with the starting one, so a rebuilt dialog opens on the
        // original selection.
        valuePos = args.getInt("valuePos");
        items = (List<DialogSelectIntItem>) args.getSerializable("items");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] modeTitles = getItemTitlesArray();

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setPositiveButton(R.string.text_button_ok, (dialogInterface, i) -> {
                    if (listener == null)
                        return;
                    // A starting position of -1, or one past the end, leaves no item to report, so
                    // OK then closes without calling the listener.
                    if (valuePos >= 0 && valuePos < items.size()) {
                        DialogSelectIntItem intItem = items.get(valuePos);
                        listener.onItemSelected(intItem, valuePos);
                    }
                })
                .setNegativeButton(R.string.text_button_cancel, (dialogInterface, i) -> {

                })
                .setSingleChoiceItems(modeTitles, valuePos, (dialogInterface, i) -> {
                    // Tracks the current radio choice; the listener hears of it only when OK is
                    // pressed.
                    valuePos = i;
                });

        // Create the AlertDialog object
        return builder.create();
    }

    /**
     * Receives the chosen item together with its index in the list that was passed to newInstance.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(DialogSelectIntItem item, int position);
    }

    /**
     * Holds a string resource id for the row label and the int value the setting takes; it is
     * Serializable so a list of these can be stored in the fragment arguments.
     */
    public static class DialogSelectIntItem implements Serializable {
        private int titleRes;
        /**
         * The value the caller reads back through getValue after a selection; the dialog itself
         * never reads it.
         */
        private int value;

        public DialogSelectIntItem(int titleRes, int value) {
            this.titleRes = titleRes;
            this.value = value;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getValue() {
            return value;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
