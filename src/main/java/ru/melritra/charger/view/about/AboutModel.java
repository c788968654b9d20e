/*
 * Mutable holder for the four strings the about screen shows: base and BLE firmware versions,
 * charger model and serial number. AboutPresenter keeps a single instance, refills it from the
 * manufacture records and passes that same object to the view.
 */
package ru.melritra.charger.view.about;

public class AboutModel {

    private String baseVersion;
    private String bleVersion;
    private String chargeModel;
    private String serialNumber;

    public AboutModel() {
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public String getChargeModel() {
        return chargeModel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setBleVersion(String bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setChargeModel(String chargeModel) {
        this.chargeModel = chargeModel;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
