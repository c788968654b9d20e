/*
 * Full parameter set of one charge profile: numeric limits and durations, mode enums, the raw name
 * bytes and the whole raw data block. It is a plain mutable bean that extends Telemetry for its
 * Serializable supertype; nothing here checks ranges or keeps the decoded fields consistent with
 * allData.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

public class ProfileSettings extends Telemetry {
    private short profileId;
    /**
     * The numeric fields are plain ints that default to 0; this class defines no units or ranges
     * for them, so 0 can mean either unset or a real zero.
     */
    private int chargeTime;
    private PreChargeMode preChargeMode;
    private int preChargePauseDuration;
    private int deepDischargeVoltage;
    private int maxPrechargeAmperage;
    private int pulsePrechargeDuration;
    private int saveModeMaxAmperage;
    private int maxChargeAmperage;
    private int dischargeCurrent;
    private int chargeFinishAmperage;
    private int maxVoltage;
    private int minDischargeVoltage;
    private int startDecelerationVoltage;
    private int asymPauseDuration;
    private int pulseAsymChargeDuration;
    /**
     * The enum-typed fields start as null. Their lookups differ: the ChargeFinishMode, KeepMode
     * and ChargeMode lookups return null for unknown codes, while PreChargeMode, BatteryType and
     * DischargeMode fall back to OFF, WET and AUTO. Whether a field can stay null therefore
     * depends on the lookup used to fill it.
     */
    private ChargeFinishMode chargeFinishMode;
    private KeepMode keepMode;
    private BatteryType batteryType;
    private ChargeMode chargeMode;
    /**
     * The name is kept as raw bytes; no character set is applied here.
     */
    private byte[] profileName;
    private int workTimeout;
    private int boosterVoltage;
    /**
     * A short index, unlike the int capacity in ProfileInfo; this class does not define how the
     * index maps to a capacity.
     */
    private short capacityIndex;
    private int supportVoltage;
    private DischargeMode dischargeMode;
    /**
     * Null until set, so check it for null before reading vehicleMode.
     */
    private ProfileModeFlags modeFlags;
    /**
     * Raw bytes for the whole profile, kept next to the decoded fields; the setters for single
     * fields do not update it, so the two can disagree after edits.
     */
    private byte[] allData;

    public byte[] getAllData() {
        return allData;
    }

    public int getAsymPauseDuration() {
        return asymPauseDuration;
    }

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public int getBoosterVoltage() {
        return boosterVoltage;
    }

    public short getCapacityIndex() {
        return capacityIndex;
    }

    public int getChargeFinishAmperage() {
        return chargeFinishAmperage;
    }

    public ChargeFinishMode getChargeFinishMode() {
        return chargeFinishMode;
    }

    /**
     * Passing a null result to ChargeMode.getChargeModeStringId throws NullPointerException at its
     * switch.
     */
    public ChargeMode getChargeMode() {
        return chargeMode;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public int getDeepDischargeVoltage() {
        return deepDischargeVoltage;
    }

    public int getDischargeCurrent() {
        return dischargeCurrent;
    }

    public DischargeMode getDischargeMode() {
        return dischargeMode;
    }

    public KeepMode getKeepMode() {
        return keepMode;
    }

    public int getMaxChargeAmperage() {
        return maxChargeAmperage;
    }

    public int getMaxPrechargeAmperage() {
        return maxPrechargeAmperage;
    }

    public int getMaxVoltage() {
        return maxVoltage;
    }

    public int getMinDischargeVoltage() {
        return minDischargeVoltage;
    }

    public ProfileModeFlags getModeFlags() {
        return modeFlags;
    }

    public PreChargeMode getPreChargeMode() {
        return preChargeMode;
    }

    public int getPreChargePauseDuration() {
        return preChargePauseDuration;
    }

    public short getProfileId() {
        return profileId;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this profile's name.
     */
    public byte[] getProfileName() {
        return profileName;
    }

    public int getPulseAsymChargeDuration() {
        return pulseAsymChargeDuration;
    }

    public int getPulsePrechargeDuration() {
        return pulsePrechargeDuration;
    }

    public int getSaveModeMaxAmperage() {
        return saveModeMaxAmperage;
    }

    public int getStartDecelerationVoltage() {
        return startDecelerationVoltage;
    }

    public int getSupportVoltage() {
        return supportVoltage;
    }

    public int getWorkTimeout() {
        return workTimeout;
    }

    /**
     * Stores the caller's array reference without copying, so later writes to that array change
     * allData.
     */
    public void setAllData(byte[] allData) {
        this.allData = allData;
    }

    public void setAsymPauseDuration(int asymPauseDuration) {
        this.asymPauseDuration = asymPauseDuration;
    }

    public void setBatteryType(BatteryType batteryType) {
        this.batteryType = batteryType;
    }

    public void setBoosterVoltage(int boosterVoltage) {
        this.boosterVoltage = boosterVoltage;
    }

    public void setCapacityIndex(short capacityIndex) {
        this.capacityIndex = capacityIndex;
    }

    public void setChargeFinishAmperage(int chargeFinishAmperage) {
        this.chargeFinishAmperage = chargeFinishAmperage;
    }

    public void setChargeFinishMode(ChargeFinishMode chargeFinishMode) {
        this.chargeFinishMode = chargeFinishMode;
    }

    public void setChargeMode(ChargeMode chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setDeepDischargeVoltage(int deepDischargeVoltage) {
        this.deepDischargeVoltage = deepDischargeVoltage;
    }

    public void setDischargeCurrent(int dischargeCurrent) {
        this.dischargeCurrent = dischargeCurrent;
    }

    public void setDischargeMode(DischargeMode dischargeMode) {
        this.dischargeMode = dischargeMode;
    }

    public void setKeepMode(KeepMode keepMode) {
        this.keepMode = keepMode;
    }

    public void setMaxChargeAmperage(int maxChargeAmperage) {
        this.maxChargeAmperage = maxChargeAmperage;
    }

    public void setMaxPrechargeAmperage(int maxPrechargeAmperage) {
        this.maxPrechargeAmperage = maxPrechargeAmperage;
    }

    public void setMaxVoltage(int maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public void setMinDischargeVoltage(int minDischargeVoltage) {
        this.minDischargeVoltage = minDischargeVoltage;
    }

    /**
     * Keeps the given flags object shared, so setting vehicleMode on it later also changes this
     * profile.
     */
    public void setModeFlags(ProfileModeFlags modeFlags) {
        this.modeFlags = modeFlags;
    }

    public void setPreChargeMode(PreChargeMode preChargeMode) {
        this.preChargeMode = preChargeMode;
    }

    public void setPreChargePauseDuration(int preChargePauseDuration) {
        this.preChargePauseDuration = preChargePauseDuration;
    }

    public void setProfileId(short profileId) {
        this.profileId = profileId;
    }

    /**
     * Stores the reference without copying, the same as setAllData.
     */
    public void setProfileName(byte[] profileName) {
        this.profileName = profileName;
    }

    public void setPulseAsymChargeDuration(int pulseAsymChargeDuration) {
        this.pulseAsymChargeDuration = pulseAsymChargeDuration;
    }

    public void setPulsePrechargeDuration(int pulsePrechargeDuration) {
        this.pulsePrechargeDuration = pulsePrechargeDuration;
    }

    public void setSaveModeMaxAmperage(int saveModeMaxAmperage) {
        this.saveModeMaxAmperage = saveModeMaxAmperage;
    }

    public void setStartDecelerationVoltage(int startDecelerationVoltage) {
        this.startDecelerationVoltage = startDecelerationVoltage;
    }

    public void setSupportVoltage(int supportVoltage) {
        this.supportVoltage = supportVoltage;
    }

    /**
     * Plain assignment; like the other numeric setters, it accepts negative values and any other
     * int without checks.
     */
    public void setWorkTimeout(int workTimeout) {
        this.workTimeout = workTimeout;
    }
}
