/*
 * Summary of one charge profile: its id, its capacity, and the chosen battery type and charge,
 * precharge, post-charge and keep modes. It extends Telemetry only to share that Serializable
 * supertype and has no logic of its own.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

public class ProfileInfo extends Telemetry {
    /**
     * Held as an int here, while ProfileSettings keeps a short capacityIndex instead.
     */
    private int capacity;
    private PreChargeMode prechargeMode;
    private PostChargeMode postChargeMode;
    private ChargeMode chargeMode;
    private BatteryType batteryType;
    private short profileId;
    /**
     * The enum fields are null until set. If they are filled from KeepMode.getKeepMode or
     * ChargeMode.getChargeMode, an unknown code also leaves null here, so display code must check
     * them before switching on them.
     */
    private KeepMode keepMode;

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public int getCapacity() {
        return capacity;
    }

    public ChargeMode getChargeMode() {
        return chargeMode;
    }

    public KeepMode getKeepMode() {
        return keepMode;
    }

    public PostChargeMode getPostChargeMode() {
        return postChargeMode;
    }

    public PreChargeMode getPrechargeMode() {
        return prechargeMode;
    }

    public short getProfileId() {
        return profileId;
    }

    public void setBatteryType(BatteryType batteryType) {
        this.batteryType = batteryType;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setChargeMode(ChargeMode chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setKeepMode(KeepMode keepMode) {
        this.keepMode = keepMode;
    }

    public void setPostChargeMode(PostChargeMode postChargeMode) {
        this.postChargeMode = postChargeMode;
    }

    public void setPrechargeMode(PreChargeMode prechargeMode) {
        this.prechargeMode = prechargeMode;
    }

    public void setProfileId(short profileId) {
        this.profileId = profileId;
    }
}
