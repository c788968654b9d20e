/*
 * Pairs one event record view model with the list of work points charted for it.
 */
package ru.melritra.charger.model;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel;

public class ChartListViewModel {

    private EventRecordViewModel event;
    /**
     * Package-private and starts as an empty list, so getWorkPoints returns non-null until
     * setWorkPoints stores a null.
     */
    List<WorkRecordViewModel> workPoints = new ArrayList<>();

    public EventRecordViewModel getEvent() {
        return event;
    }

    public List<WorkRecordViewModel> getWorkPoints() {
        return workPoints;
    }

    public void setEvent(EventRecordViewModel event) {
        this.event = event;
    }

    public void setWorkPoints(List<WorkRecordViewModel> workPoints) {
        this.workPoints = workPoints;
    }
}
