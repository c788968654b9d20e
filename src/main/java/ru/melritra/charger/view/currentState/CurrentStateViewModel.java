/*
 * Holds a snapshot of a charger's state for a current-state screen: telemetry readings, charge
 * process fields and two limits taken from profile settings. prepareProfile overwrites every
 * telemetry field in one call, while each setter changes a single field and the getters only read.
 * The two limits start at -1 and change only through non-null settings or their own setters, so -1
 * is what callers read until then.
 */
package ru.melritra.charger.view.currentState;

import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeStatus;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;
import ru.melritra.charger.data.manager.bleCommunication.responses.Telemetry0;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;

public class CurrentStateViewModel {


    private ChargeStatus chargeStatus;
    private short profileId;
    /**
     * Stays -1 until prepareProfile receives non-null settings or setMaxVoltage is called; a null
     * settings argument leaves whatever value is already here.
     */
    private int maxVoltage = -1;

    private int voltage;
    private int chargeAmperage;
    private int dischargeAmperage;
    private long spentTime;
    private int giveEnergy;
    private WorkMode workMode;
    private ChargeProcessState chargeProcessState;

    private BatteryType batteryType;
    private short capacityIndex;
    private ChargeMode chargeMode;
    private int processId;
    /**
     * Same rule as maxVoltage: starts at -1 and changes only through non-null settings or its
     * setter.
     */
    private int maxChargeAmperage = -1;

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public short getCapacityIndex() {
        return capacityIndex;
    }

    public int getChargeAmperage() {
        return chargeAmperage;
    }

    public ChargeMode getChargeMode() {
        return chargeMode;
    }

    public ChargeProcessState getChargeProcessState() {
        return chargeProcessState;
    }

    public ChargeStatus getChargeStatus() {
        return chargeStatus;
    }

    public int getDischargeAmperage() {
        return dischargeAmperage;
    }

    public int getGiveEnergy() {
        return giveEnergy;
    }

    public int getMaxChargeAmperage() {
        return maxChargeAmperage;
    }

    public int getMaxVoltage() {
        return maxVoltage;
    }

    public int getProcessId() {
        return processId;
    }

    public short getProfileId() {
        return profileId;
    }

    public long getSpentTime() {
        return spentTime;
    }

    public int getVoltage() {
        return voltage;
    }

    public WorkMode getWorkMode() {
        return workMode;
    }

    /**
     * Copies thirteen fields from the telemetry, so telemetry must be non-null. The settings
     * argument may be null, and it only affects the two limits.
     */
    public void prepareProfile(Telemetry0 telemetry, ProfileSettings settings) {

        chargeStatus = telemetry.getChargeStatus();
        profileId = telemetry.getProfileId();
        voltage = telemetry.getVoltage();
        chargeAmperage = telemetry.getChargeAmperage();
        dischargeAmperage = telemetry.getDischargeAmperage();
        giveEnergy = telemetry.getGiveEnergy();
        spentTime = telemetry.getSpentTime();
        workMode = telemetry.getWorkMode();
        chargeProcessState = telemetry.getChargeProcessState();
        capacityIndex = telemetry.getCapacityIndex();
        batteryType = telemetry.getBatteryType();
        chargeMode = telemetry.getChargeMode();
        processId = telemetry.getProcessId();
        // With null settings both limits keep the values from an earlier call: a first call whose
        // settings give 8400 followed by a call with null still leaves getMaxVoltage at 8400.
        if(settings != null) {
            maxVoltage =  settings.getMaxVoltage();
            maxChargeAmperage = settings.getMaxChargeAmperage();
        }
    }

    public void setBatteryType(BatteryType batteryType) {
        this.batteryType = batteryType;
    }

    public void setCapacityIndex(short capacityIndex) {
        this.capacityIndex = capacityIndex;
    }

    public void setChargeAmperage(int chargeAmperage) {
        this.chargeAmperage = chargeAmperage;
    }

    public void setChargeMode(ChargeMode chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setChargeProcessState(ChargeProcessState chargeProcessState) {
        this.chargeProcessState = chargeProcessState;
    }

    public void setChargeStatus(ChargeStatus chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setDischargeAmperage(int dischargeAmperage) {
        this.dischargeAmperage = dischargeAmperage;
    }

    public void setGiveEnergy(int giveEnergy) {
        this.giveEnergy = giveEnergy;
    }

    public void setMaxChargeAmperage(int maxChargeAmperage) {
        this.maxChargeAmperage = maxChargeAmperage;
    }

    public void setMaxVoltage(int maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setProfileId(short profileId) {
        this.profileId = profileId;
    }

    public void setSpentTime(long spentTime) {
        this.spentTime = spentTime;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setWorkMode(WorkMode workMode) {
        this.workMode = workMode;
    }
}
