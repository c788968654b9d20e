/*
 * Immutable row model for one recorded charge event. Lombok adds getters only, so every field is
 * fixed by the constructor. Equality and hashing use uid alone, while getId returns the separate
 * id field.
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
public class EventRecordViewModel implements ItemViewModel {

    private int id;
    private long uid;
    private int processId;
    private long relativeTime;
    private Date absoluteTime;
    private WorkMode workMode;
    private ChargeProcessState processState;
    private ChargeEvent event;
    private int outputVoltage;
    private int chargeAmperage;
    private short charge;

    public EventRecordViewModel(int id, long uid, int processId, long relativeTime, Date absoluteTime, WorkMode workMode,
                                ChargeProcessState processState, ChargeEvent event, int outputVoltage,
                                int chargeAmperage, short charge) {

        this.id = id;
        this.uid = uid;
        this.processId = processId;
        this.relativeTime = relativeTime;
        this.absoluteTime = absoluteTime;
        this.workMode = workMode;
        this.processState = processState;
        this.event = event;
        this.outputVoltage = outputVoltage;
        this.chargeAmperage = chargeAmperage;
        this.charge = charge;


    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals an instance
        // of this class.
        if (o == null || getClass() != o.getClass()) return false;
        EventRecordViewModel that = (EventRecordViewModel) o;
        // Only uid is compared. For example, two records with uid 42 but output voltages 12000 and
        // 13000 are equal.
        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        // Hashing uid alone matches equals, so equal records land in the same hash bucket.
        return Objects.hash(uid);
    }
}
