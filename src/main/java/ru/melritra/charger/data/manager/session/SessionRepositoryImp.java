/*
 * Implements the domain SessionRepository by forwarding every call unchanged to one
 * SessionManager. Preference keys, JSON handling and the choice between commit and apply therefore
 * stay out of the domain layer. Return values pass through as they are, including the nulls from
 * the record getters and the first-start commit result.
 */
package ru.melritra.charger.data.manager.session;

import java.util.Set;

import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedFinishTrainInfoItem;
import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.repository.SessionRepository;

@ApplicationScope
public class SessionRepositoryImp implements SessionRepository {

    private SessionManager sessionManager;

    public SessionRepositoryImp(SessionManager sessionManager){
        this.sessionManager = sessionManager;
    }

    @Override
    public void saveSessionDevice(SessionDevice sessionDevice) {
        sessionManager.saveSessionDevice(sessionDevice);
    }

    @Override
    public void deleteSessionDevice() {
        sessionManager.deleteSessionDevice();
    }

    @Override
    public SessionDevice getSessionDevice() {
        return sessionManager.getSessionDevice();
    }

    @Override
    public Set<String> getAllConnectionDeviceAddresses() {
        // The set comes straight from SharedPreferences, so copy it before changing it, as
        // SessionManager does.
        return sessionManager.getConnectionDeviceAddressSet();
    }

    @Override
    public boolean setFirstStartState(boolean value) {
        // True means the flag reached storage.
        return sessionManager.setFirstAppState(value);
    }

    @Override
    public boolean isFirstStart() {
        return sessionManager.isFirstStart();
    }

    @Override
    public void saveProcessId(int profileId) {
        // Stored under the process id key; getProfileId reads it back.
        sessionManager.saveProcessId(profileId);
    }

    @Override
    public int getProfileId() {
        // Returns what saveProcessId stored, or 0 when nothing was saved.
        return sessionManager.getProcessId();
    }

    @Override
    public void saveEventRecord(EventRecordItem eventRecordItem) {
        sessionManager.saveEventRecord(eventRecordItem);
    }

    @Override
    public EventRecordItem getEventRecord() {
        // Null when no event record has been saved yet.
        return sessionManager.getEventRecord();
    }

    @Override
    public void saveFinishTrainRecord(ExtendedFinishTrainInfoItem extendedFinishTrainInfoItem) {
        sessionManager.saveFinishTrainRecord(extendedFinishTrainInfoItem);
    }

    @Override
    public ExtendedFinishTrainInfoItem getFinishTrainRecord() {
        // Null when no finish-train record has been saved yet.
        return sessionManager.getFinishTrainRecord();
    }

}
