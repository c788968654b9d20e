/*
 * Mutable row model for the main charge settings: the charge mode, the battery type and a capacity
 * caption. Lombok adds getters and setters for all four fields.
 */
package ru.melritra.charger.view.adapter.viewModel;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.view.adapter.TypeFactory;

@Setter
@Getter
public class MainSettingsViewModel implements ItemViewModel {


    private int id;
    private ChargeMode chargeMode;
    private BatteryType batteryType;
    /**
     * Unlike the int title fields of the other row models, the capacity caption is held as a
     * String, so it reaches the model already formatted.
     */
    private String capacityTitle;

    public MainSettingsViewModel(int id, ChargeMode chargeMode, BatteryType batteryType, String capacityTitle) {
        this.id = id;
        this.chargeMode = chargeMode;
        this.batteryType = batteryType;
        this.capacityTitle = capacityTitle;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
