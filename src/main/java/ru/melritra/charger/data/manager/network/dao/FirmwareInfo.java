package ru.melritra.charger.data.manager.network.dao;

/**
 * The firmware server's reply: the latest version of a device's firmware and where to download it.
 */
public class FirmwareInfo {
    private String version;
    private String url;

    public FirmwareInfo() {
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
