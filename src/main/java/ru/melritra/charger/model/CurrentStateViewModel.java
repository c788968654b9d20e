/*
 * Pairs the latest Telemetry0 reading with a list of work points for display.
 */
package ru.melritra.charger.model;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.charger.data.manager.bleCommunication.responses.Telemetry0;

public class CurrentStateViewModel {
    private Telemetry0 currentState;
    /**
     * Starts empty, so getWorkPoints is non-null unless setWorkPoints passes null. The setter
     * keeps the given list by reference, so later changes to that list show here.
     */
    List<WorkRecordViewModel> workPoints = new ArrayList<>();

    public Telemetry0 getCurrentState() {
        return currentState;
    }

    public List<WorkRecordViewModel> getWorkPoints() {
        return workPoints;
    }

    public void setCurrentState(Telemetry0 currentState) {
        this.currentState = currentState;
    }

    public void setWorkPoints(List<WorkRecordViewModel> workPoints) {
        this.workPoints = workPoints;
    }
}
