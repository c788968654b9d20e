/*
 * Holds one charge-process chart sample: ids, relative time, process state, event, output voltage,
 * charge and discharge amperage, and charge. Lombok generates the getters, the setters and an
 * all-arguments constructor.
 */
package ru.melritra.charger.model;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;

@Getter
@Setter
@AllArgsConstructor
public class ProcessChartDataViewModel {
    private int id;
    private long uid;
    private long relativeTime;
    private ChargeProcessState processState;
    private ChargeEvent event;
    private int outputVoltage;
    private int chargeAmperage;
    private int dischargeAmperage;
    private short charge;

    /**
     * Equality rests on uid alone. Two samples with the same uid but different readings count as
     * equal and hash alike, so a HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProcessChartDataViewModel that = (ProcessChartDataViewModel) o;
        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }
}
