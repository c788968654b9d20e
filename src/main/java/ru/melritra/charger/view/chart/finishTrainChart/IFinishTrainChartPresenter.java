/*
 * Lists the calls a finish-train chart view makes on its presenter: BLE state, lost-connection
 * display, setup and paged loading.
 */
package ru.melritra.charger.view.chart.finishTrainChart;

import ru.melritra.charger.model.BleState;

public interface IFinishTrainChartPresenter {
    BleState requestBleState();
    
    void hideLostConnectionLayout();
    
    void setLostConnectionLayout();
    
    void init();

    void loadTelemetry(long id, boolean fromBegining);
}
