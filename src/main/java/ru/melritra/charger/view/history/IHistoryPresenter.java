/*
 * Operations the history view calls on its presenter: BLE state, connection-error layout, record
 * paging and chart preparation.
 */
package ru.melritra.charger.view.history;

import ru.melritra.charger.model.BleState;

public interface IHistoryPresenter {
    BleState requestBleState();
    void hideLostConnectionLayout();
    void setLostConnectionLayout();

    void loadTelemetry(long startId, boolean reload);
    void prepareChart(final long uid);
}
