/*
 * Shows a main-settings row with the charge mode and battery type as string resources chosen from
 * the model's values. The capacity is shown as the model's capacity title followed by the literal
 * " A*h".
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.view.adapter.viewModel.MainSettingsViewModel;

public class MainSettingsViewHolder extends AbstractItemViewHolder<MainSettingsViewModel> {

    public static final int LAYOUT = R.layout.view_main_settings_item;

    @BindView(R.id.chargeModeValue)
    TextView chargeModeValue;

    @BindView(R.id.batteryTypeValue)
    TextView batteryTypeValue;

    @BindView(R.id.capacityValue)
    TextView capacityValue;

    public MainSettingsViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MainSettingsViewModel element) {
        chargeModeValue.setText(ChargeMode.getChargeModeStringId(element.getChargeMode()));
        batteryTypeValue.setText(BatteryType.getBatteryTypeStringId(element.getBatteryType()));
        // The inherited builder is cleared before appending, so text left over from an earlier use
        // is not put in front of the capacity.
        clearStringBuilder();
        capacityValue.setText(stringBuilder.append(element.getCapacityTitle()).append(" A*h"));
    }

    @Override
    public void unbind() {
        // Clears the shared builder when this row is released.
        clearStringBuilder();
    }
}
