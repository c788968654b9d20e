/*
 * Shows one found device as name, MAC address, signal strength and a mode label. The static
 * factory inflates the row layout into the parent without attaching it. The nested listener
 * interface lists the device row's click callbacks for whoever wires them.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.model.DeviceState;
import ru.melritra.charger.model.FoundDeviceModel;

public class DeviceViewHolder extends AbstractItemViewHolder<FoundDeviceModel> {

    @BindView(R.id.deviceName)
    TextView textViewTitle;
    @BindView(R.id.deviceAddress)
    TextView textViewAddress;
    @BindView(R.id.textDeviceRssi)
    TextView textViewRssi;
    @BindView(R.id.buttonMore)
    public ImageView informationButton;
    @BindView(R.id.textDeviceMode)
    TextView textDeviceMode;

    DeviceViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Passing false keeps the inflated view out of the parent, since RecyclerView attaches the
     * view itself.
     */
    public static DeviceViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_found_device_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void bind(FoundDeviceModel item) {
        textViewTitle.setText(item.getName());
        textViewAddress.setText(item.getMacAddress());
        clearStringBuilder();
        if (item.isOnline()) {
            // Uses the shared builder after clearing it. Example: rssi -67 gives "-67dBm".
            textViewRssi.setText(stringBuilder.append(item.getRssi()).append("dBm").toString());
            // LOAD maps to the load string and PAIRING to the pairing string. Every other state,
            // including null, falls through to the base string.
            textDeviceMode.setText(item.getDeviceState() == DeviceState.LOAD ? R.string.device_state_load : item.getDeviceState() == DeviceState.PAIRING ? R.string.device_state_pairing : R.string.device_state_base);
        } else {
            // An offline device shows empty signal text and the off label, whatever its stored
            // state.
            textViewRssi.setText("");
            textDeviceMode.setText(R.string.device_state_off);
        }
    }

    @Override
    public void unbind() {

    }

    public interface OnItemClickListener {
        void onDeviceItemClicked(FoundDeviceModel checkableCustomViewModel);

        void onInformationButtonClicked(FoundDeviceModel checkableCustomViewModel);

        void onUnboundButtonClicked(FoundDeviceModel checkableCustomViewModel);
    }
}
