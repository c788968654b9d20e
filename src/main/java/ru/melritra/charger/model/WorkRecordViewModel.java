/*
 * Holds one work-record point with the same fields as the chart sample plus an isLast flag. Points
 * with the same uid are treated as the same point.
 */
package ru.melritra.charger.model;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;

@Getter
@Setter
public class WorkRecordViewModel {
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
     * The constructor does not set this flag, so it starts false, and only Lombok's setter can
     * change it. Lombok names the accessors isLast and setLast.
     */
    private boolean isLast;

    public WorkRecordViewModel(int id, long uid, long relativeTime, ChargeProcessState processState, ChargeEvent event,
            int outputVoltage, int chargeAmperage, int dischargeAmperage, short charge) {
        this.id = id;
        this.uid = uid;
        this.relativeTime = relativeTime;
        this.processState = processState;
        this.event = event;
        this.outputVoltage = outputVoltage;
        this.chargeAmperage = chargeAmperage;
        this.dischargeAmperage = dischargeAmperage;
        this.charge = charge;
    }

    /**
     * Compares uid only, ignoring isLast and the readings, so contains or indexOf on a list
     * matches a point by uid. hashCode uses the same field so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkRecordViewModel that = (WorkRecordViewModel) o;
        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }
}
