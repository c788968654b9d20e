/*
 * Pairs one EventRecordItem with one ExtendedEventInfoItem in a single mutable holder, so both can
 * be passed and returned as one value.
 */
package ru.melritra.charger.data.mapper.component;

import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedEventInfoItem;

public class ExtendedFinishTrainMapperModel {
    private EventRecordItem eventRecordItem;
    private ExtendedEventInfoItem finishExtendedEventInfoItem;

    /**
     * Both references are stored as given with no null check, so either getter returns null if
     * null was passed in.
     */
    public ExtendedFinishTrainMapperModel(EventRecordItem eventRecordItem, ExtendedEventInfoItem finishExtendedEventInfoItem) {
        this.eventRecordItem = eventRecordItem;
        this.finishExtendedEventInfoItem = finishExtendedEventInfoItem;
    }

    public EventRecordItem getEventRecordItem() {
        return eventRecordItem;
    }

    public ExtendedEventInfoItem getFinishExtendedEventInfoItem() {
        return finishExtendedEventInfoItem;
    }

    /**
     * Either half can be replaced after construction, and every holder of this same instance sees
     * the new value.
     */
    public void setEventRecordItem(EventRecordItem eventRecordItem) {
        this.eventRecordItem = eventRecordItem;
    }

    public void setFinishExtendedEventInfoItem(ExtendedEventInfoItem finishExtendedEventInfoItem) {
        this.finishExtendedEventInfoItem = finishExtendedEventInfoItem;
    }
}
