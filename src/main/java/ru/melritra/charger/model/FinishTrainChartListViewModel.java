/*
 * Pairs one finish-train record view model with the work points charted for it, and declares
 * itself Serializable.
 */
package ru.melritra.charger.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.melritra.charger.view.adapter.viewModel.FinishTrainRecordViewModel;

public class FinishTrainChartListViewModel implements Serializable {

    private FinishTrainRecordViewModel finishTrainRecordViewModel;
    /**
     * Starts as an empty list, so getWorkPoints returns non-null until setWorkPoints stores
     * another list. That list is kept by reference, not copied.
     */
    List<WorkRecordViewModel> workPoints = new ArrayList<>();

    public FinishTrainRecordViewModel getFinishTrainRecordViewModel() {
        return finishTrainRecordViewModel;
    }

    public List<WorkRecordViewModel> getWorkPoints() {
        return workPoints;
    }

    public void setFinishTrainRecordViewModel(FinishTrainRecordViewModel finishTrainRecordViewModel) {
        this.finishTrainRecordViewModel = finishTrainRecordViewModel;
    }

    public void setWorkPoints(List<WorkRecordViewModel> workPoints) {
        this.workPoints = workPoints;
    }
}
