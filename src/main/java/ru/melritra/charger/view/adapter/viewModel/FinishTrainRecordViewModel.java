/*
 * Immutable row model for the end of a train process. Like EventRecordViewModel, it holds the
 * event identity, process state and electrical readings. It adds the parent event, an accessed
 * capacity, and a duration and given charge for each of three phases: first charge, discharge and
 * finish charge. Equality and hashing use uid alone.
 */
package ru.melritra.charger.view.adapter.viewModel;

import java.util.Date;
import java.util.Objects;

import lombok.Getter;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.view.adapter.TypeFactory;

@Getter
public class FinishTrainRecordViewModel implements ItemViewModel {


    private int id;
    private long uid;
    private int processId;
    private long relativeTime;
    private ChargeEvent event;
    private ChargeEvent parentChargeEvent;
    private Date absoluteTime;

    /**
     * This field alone is protected, so subclasses and classes in this package can read it
     * directly as well as through the Lombok getter.
     */
    protected ChargeProcessState processState;
    private WorkMode workMode;
    private int outputVoltage;
    private int chargeAmperage;
    private short charge;


    private int accessedCapacity;

    /**
     * The three durations share the int type and sit next to each other in the constructor, so
     * swapped arguments still compile.
     */
    private int firstChargeDuration;
    private int dischargeDuration;
    private int finishChargeDuration;


    /**
     * The same holds for the three short charge values, one per phase in the same order as the
     * durations.
     */
    private short firstChargeGivenCharge;
    private short dischargeGivenCharge;
    private short finishChargeGivenCharge;


    /**
     * The 19 parameters are positional. The order here, event before absoluteTime and processState
     * before workMode, differs from EventRecordViewModel's constructor.
     */
    public FinishTrainRecordViewModel(int id, long uid, int processId, long relativeTime, ChargeEvent event,
                                      ChargeEvent parentChargeEvent, Date absoluteTime, ChargeProcessState processState,
                                      WorkMode workMode, int outputVoltage, int chargeAmperage,
                                      short charge, int accessedCapacity, int firstChargeDuration, int dischargeDuration,
                                      int finishChargeDuration, short firstChargeGivenCharge, short dischargeGivenCharge, short finishChargeGivenCharge) {
        this.id = id;
        this.uid = uid;
        this.processId = processId;
        this.relativeTime = relativeTime;
        this.event = event;
        this.parentChargeEvent = parentChargeEvent;
        this.absoluteTime = absoluteTime;
        this.processState = processState;
        this.workMode = workMode;
        this.outputVoltage = outputVoltage;
        this.chargeAmperage = chargeAmperage;
        this.charge = charge;
        this.accessedCapacity = accessedCapacity;
        this.firstChargeDuration = firstChargeDuration;
        this.dischargeDuration = dischargeDuration;
        this.finishChargeDuration = finishChargeDuration;
        this.firstChargeGivenCharge = firstChargeGivenCharge;
        this.dischargeGivenCharge = dischargeGivenCharge;
        this.finishChargeGivenCharge = finishChargeGivenCharge;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A FinishTrainRecordViewModel never equals an EventRecordViewModel, even with the same
        // uid, because the classes differ.
        if (o == null || getClass() != o.getClass()) return false;
        FinishTrainRecordViewModel that = (FinishTrainRecordViewModel) o;
        // Only uid decides equality; all other fields are ignored.
        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }
}
