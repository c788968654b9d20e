/*
 * Stores chart sizing values passed to the constructor, a data limit, a screen width and a load
 * package size, and exposes them through getters together with compression window counters that
 * start at zero.
 */
package ru.melritra.charger.util.chart;

public class ChartDataConverter <T1>{
    private int chargeDataLimit;
    private int screenWidth;
    private int loadPackageSize;

    private int compressWindowSize;
    private int compressWindowCount;
    private int dataCount;


    public ChartDataConverter(int chargeDataLimit, int screenWidth, int chargePackageSize) {
        this.chargeDataLimit = chargeDataLimit;
        this.screenWidth = screenWidth;
        // The constructor parameter named chargePackageSize is stored as loadPackageSize and
        // returned by getLoadPackageSize.
        this.loadPackageSize = chargePackageSize;

        compressWindowCount = 0;
    }

    private void clearCompressWindowCount() {
        compressWindowCount = 0;
        dataCount = 0;
    }

    public int getChargeDataLimit() {
        return chargeDataLimit;
    }

    public int getCompressWindowCount() {
        return compressWindowCount;
    }

    public int getCompressWindowSize() {
        return compressWindowSize;
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getLoadPackageSize() {
        return loadPackageSize;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

}
