/*
 * Holds one event record from the charger's history: process state, work mode, output voltage,
 * charge current, charge, absolute time, process id and raw specific bytes; Lombok @Data adds the
 * accessors.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses.history;

import java.util.Date;
import java.util.Objects;

import lombok.Data;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;

@Data
public class EventRecordItem extends HistoryItem{

    protected ChargeProcessState processState;

    private WorkMode workMode;

    private int outputVoltage;

    private int chargeAmperage;

    private short charge;

    private Date absoluteTime;

    private int processId;

    private byte [] specificData;

    @Override
    public boolean equals(Object other){

        if (this == other)
            return true;

        if (other == null || getClass() != other.getClass())
            return false;

        EventRecordItem otherItem = (EventRecordItem) other;

        // Two records are equal only when they have the exact same class and uid, so every other
        // field is ignored; hashCode hashes uid alone to stay consistent with this.
        return this.uid == otherItem.uid;
    }

    @Override
    public int hashCode(){
        return Objects.hash(uid);
    }

}
