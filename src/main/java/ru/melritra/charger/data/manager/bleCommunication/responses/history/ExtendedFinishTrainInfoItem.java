/*
 * Extended history entry for the end of a train run: duration and given charge for the first
 * charge, discharge and finish charge stages, accessed capacity, plus the state, mode, voltage,
 * current, charge and time fields an event record also holds.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses.history;

import java.util.Date;
import java.util.Objects;

import lombok.Data;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;

@Data
public class ExtendedFinishTrainInfoItem extends ExtendedEventInfoItem{

    private int firstChargeDuration;

    private short firstChargeGivenCharge;

    private int dischargeDuration;

    private short dischargeGivenCharge;

    private int finishChargeDuration;

    private short finishChargeGivenCharge;

    private int accessedCapacity;

    protected ChargeProcessState processState;

    private WorkMode workMode;

    private int outputVoltage;

    private int chargeAmperage;

    private short charge;

    private Date absoluteTime;

    @Override
    public boolean equals(Object other){

        if (this == other)
            return true;

        if (other == null || getClass() != other.getClass())
            return false;

        ExtendedFinishTrainInfoItem otherItem = (ExtendedFinishTrainInfoItem) other;

        // Compares uid only and requires the exact class, so a finish-train item never equals a
        // plain ExtendedEventInfoItem with the same uid.
        return this.uid == otherItem.uid;
    }

    @Override
    public int hashCode(){
        return Objects.hash(uid);
    }
}
