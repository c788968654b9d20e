/*
 * Shows a titled single-choice list of enum items inside a dialog with OK and Cancel buttons.
 * newInstance puts the title, the starting position and the items into both fields and fragment
 * arguments. onCreate reloads them from the arguments, and onCreateDialog turns each item's string
 * resource into a row. Tapping a row only moves valuePos; OK hands the item at that position to
 * the listener. Any BLE state event closes the dialog.
 */
package ru.melritra.charger.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.view.adapter.viewModel.EnumListItem;

public class SelectEnumListDialog extends AbstractBottomBluetoothDialog {

    private OnItemSelectedListener listener;
    private int valuePos;
    private List<EnumListItem> items;
    private String title;

    /**
     * Resolves the labels in list order, so index i of the result lines up with items.get(i) and
     * with the radio row positions; getString needs the fragment attached.
     */
    private String[] getItemTitlesArray() {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(items.get(i).getTitleResId());
        }
        return titles;
    }

    public static SelectEnumListDialog newInstance(String title, List<EnumListItem> items, int selectedValuePos,
                                                   OnItemSelectedListener callback) {
        SelectEnumListDialog fragment = new SelectEnumListDialog();
        fragment.listener = callback;
        fragment.valuePos = selectedValuePos;
        fragment.items = items;
        fragment.title = title;
        // An open dialog that the system rebuilds, as after a rotation, gets these back in onCreate.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("valuePos", selectedValuePos);
        // Copied into an ArrayList, which is Serializable, because the List passed in may not be;
        // its elements still have to be serializable when the bundle is saved.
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
        // The dialog has to be created through newInstance, since only that method sets these
        // arguments.
        Bundle args = getArguments();
        title = args.getString("title");
        // Resets to the initial selection from the arguments, so a row tapped before a rebuild is
        // not carried over.
        valuePos = args.getInt("valuePos");
        items = (List<EnumListItem>) args.getSerializable("items");
    }

    @Subscribe
    @Override
    public void getServiceStateEvent(BleStateEvent event) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] modeTitles = getItemTitlesArray();

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setTitle(title)
                .setPositiveButton(R.string.text_button_ok, (dialogInterface, i) -> {
                    if (listener == null)
                        return;
                    // Guards against a starting position outside the list, such as -1 when no row
                    // is checked; with 3 items only positions 0 to 2 reach the listener, and any
                    // other value makes OK just close.
                    if (valuePos >= 0 && valuePos < items.size()) {
                        EnumListItem enumListItem = items.get(valuePos);
                        listener.onItemSelected(enumListItem, valuePos);
                    }
                })
                .setNegativeButton(R.string.text_button_cancel, (dialogInterface, i) -> {

                })
                .setSingleChoiceItems(modeTitles, valuePos, (dialogInterface, i) -> {
                    // Only records the tapped row; nothing is reported until OK is pressed.
                    valuePos = i;
                });

        // Create the AlertDialog object
        return builder.create();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(EnumListItem item, int position);
    }
}
