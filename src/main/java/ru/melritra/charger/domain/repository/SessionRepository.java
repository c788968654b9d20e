/*
 * Declares storage for the current session. It holds the saved session device, a profile id, the
 * known connection addresses, the last event and finish-train records, and a first-start flag.
 * Values are read with the getters and written with the matching save or set methods.
 */
package ru.melritra.charger.domain.repository;

import java.util.Set;

import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedFinishTrainInfoItem;
import ru.melritra.charger.data.manager.session.SessionDevice;

public interface SessionRepository {
    void deleteSessionDevice();
    SessionDevice getSessionDevice();
    int getProfileId();
    Set<String> getAllConnectionDeviceAddresses();
    EventRecordItem getEventRecord();
    ExtendedFinishTrainInfoItem getFinishTrainRecord();
    boolean isFirstStart();
    /**
     * Unlike the save methods, which return nothing, this setter returns a boolean.
     */
    boolean setFirstStartState(boolean isFirstStart);
    void saveSessionDevice(SessionDevice sessionDevice);
    void saveProcessId(int processId);
    void saveEventRecord(EventRecordItem eventRecordItem);
    void saveFinishTrainRecord(ExtendedFinishTrainInfoItem finishTrainRecordItem);
}
