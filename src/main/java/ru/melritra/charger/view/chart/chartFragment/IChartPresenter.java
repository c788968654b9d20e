/*
 * Operations the chart view calls on its presenter: setup, paged telemetry loading, BLE state and
 * connection-error display.
 */
package ru.melritra.charger.view.chart.chartFragment;

import ru.melritra.charger.model.BleState;

public interface IChartPresenter {

    void hideLostConnectionLayout();

    void init();

    void loadTelemetry(long uid, boolean isNewList);

    BleState requestBleState();

    void setLostConnectionLayout();
}
