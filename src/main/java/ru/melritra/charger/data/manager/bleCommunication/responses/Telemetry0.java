/*
 * Holds one decoded telemetry reading: charge state, profile, voltage, charge and discharge
 * currents, energy, elapsed time, mode, capacity index, battery type, charge mode and process id,
 * with accessors from Lombok @Data.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import lombok.Data;

@Data
public class Telemetry0 extends Telemetry{

    private ChargeStatus chargeStatus;

    private short profileId;

    private int voltage;

    private int chargeAmperage;

    private int dischargeAmperage;

    private int giveEnergy;

    private long spentTime;

    private WorkMode workMode;

    private ChargeProcessState chargeProcessState;

    private short capacityIndex;

    private BatteryType batteryType;

    private ChargeMode chargeMode;

    private int processId;

}
