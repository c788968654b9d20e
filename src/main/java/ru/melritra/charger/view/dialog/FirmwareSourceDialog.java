/*
 * Lets the user pick one firmware source from a single-choice list and reports the chosen type and
 * position to a listener on OK. Titles come from string resources looked up per LoadFirmwareType,
 * so the fragment must be attached when the dialog is built. The title, starting position and a
 * copy of the item list go into the arguments, and onCreate reads them back unconditionally, so
 * instances must come from newInstance. valuePos follows each tap and is what OK reports. Any BLE
 * state event while resumed dismisses it.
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
import ru.melritra.charger.model.LoadFirmwareType;

public class FirmwareSourceDialog extends AbstractBottomBluetoothDialog {
    public static String TAG = "ru.melritra.charger.view.dialog.FirmwareSourceDialog";
    private String title;
    private OnItemSelectedListener listener;
    private List<LoadFirmwareType> items;
    /**
     * Maps each item, in order, to its resource string. It relies on items being set, which
     * onCreate ensures before onCreateDialog runs.
     */
    private String[] getItemTitlesArray(){
        String[] result = new String[items.size()];
        for (int i = 0; i < result.length; i++){
            result[i] = getString(LoadFirmwareType.getLoadFirmwareTypeString(items.get(i)));
        }
        return result;
    }
    private int valuePos;

    static public FirmwareSourceDialog newInstance(String title, List<LoadFirmwareType> items, int valuePos, OnItemSelectedListener listener) {
        FirmwareSourceDialog dlg = new FirmwareSourceDialog();
        dlg.listener = listener;
        dlg.valuePos = valuePos;
        dlg.items = items;
        dlg.title = title;
        // An open dialog that the system rebuilds, as after a rotation, gets these back in onCreate.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("valuePos", valuePos);
        // ArrayList is Serializable whatever list type the caller passed, and the copy keeps later
        // changes to the caller's list out of the arguments.
        args.putSerializable("items", new ArrayList<>(items));
        dlg.setArguments(args);

        return dlg;
    }

    /**
     * A rebuilt dialog has no listener, so its OK reports nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        title = args.getString("title");
        valuePos = args.getInt("valuePos");
        items = (List<LoadFirmwareType>) args.getSerializable("items");
    }

    @Subscribe
    @Override
    public void getServiceStateEvent(BleStateEvent event) {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // This local array of titles shadows the items field; the OK handler uses this.items for
        // the type and the array only for its length.
        String[] items = getItemTitlesArray();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setTitle(title)
                .setPositiveButton(R.string.text_button_ok, (dlg, val) -> {
                    if (listener == null) return;
                    // A position of -1 leaves nothing checked, and OK then reports nothing. Any
                    // position outside the list is ignored the same way, such as 3 with three
                    // items.
                    if (valuePos < 0 || valuePos >= items.length) return;
                    LoadFirmwareType type = this.items.get(valuePos);
                    listener.onItemSelected(type, valuePos);
                })
                .setNegativeButton(R.string.text_button_cancel, (i, t) -> {
                })
                .setSingleChoiceItems(items, valuePos, (dialog, which) -> valuePos = which);
        return builder.create();
    }


    public interface OnItemSelectedListener{
        void onItemSelected(LoadFirmwareType firmwareType, int position);
    }


}
