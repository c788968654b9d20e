/*
 * Holds one work record from the history log: process state, output voltage, charge and discharge
 * currents and charge, identified by uid.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses.history;

import java.util.Objects;

import lombok.Data;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;

@Data
public class WorkRecordItem extends HistoryItem{

    private ChargeProcessState processState;

    private int outputVoltage;

    private int chargeAmperage;

    private int dischargeAmperage;

    private short charge;

    @Override
    public boolean equals(Object other){

        if (this == other)
            return true;

        // The getClass check, rather than instanceof, keeps records of different history classes
        // apart even when their uids coincide.
        if (other == null || getClass() != other.getClass())
            return false;

        WorkRecordItem otherItem = (WorkRecordItem) other;

        return this.uid == otherItem.uid;
    }

    @Override
    public int hashCode(){
        return Objects.hash(uid);
    }
}
