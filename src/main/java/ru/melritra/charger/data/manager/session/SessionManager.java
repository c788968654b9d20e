/*
 * Persists connection session state in one private SharedPreferences file: the current device, the
 * set of addresses saved with it, a first-start flag, a process id, and the latest event and
 * finish-train records. Objects are turned into JSON strings through Gson and parsed back into
 * their classes, while the flag and the id use the typed preference calls. Every write method
 * shares one Editor, created in the constructor. Device writes use apply, which saves in the
 * background, and the other writes use commit, which blocks until the data is written.
 */
package ru.melritra.charger.data.manager.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedFinishTrainInfoItem;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.di.scopes.ApplicationScope;

@ApplicationScope
public class SessionManager {

    private final String PREF_NAME = "a131231113131312311111111";
    private final String PREF_DEVICE = "adasda";
    private final String PREF_CONNECTION_DEVICES = "devicasdasdadadadqwde_list";
    private final String PREF_FIRST_ID = "2223333sd1sdad";
    private final String PREF_PROCESS_ID = "111asda13131sd1sdad";
    private final String PREF_EVENT_RECORD = "111asdasd1sdad";
    private final String PREF_FINISH_TRAIN_EVENT_RECORD = "111asdasdddd1sdad";

    private Context _context;

    private SharedPreferences pref;

    /**
     * One editor is taken in the constructor and reused by every write, so keys staged by one
     * method are flushed by the next apply or commit on it.
     */
    private SharedPreferences.Editor editor;

    /**
     * Same value as Context.MODE_PRIVATE, so the file belongs to this app alone.
     */
    private int PRIVATE_MODE = 0;

    Gson gson;

    @Inject
    public SessionManager(@ApplicationContext Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        gson = new Gson();
    }

    public void saveSessionDevice(SessionDevice sessionDevice){
        editor.putString(PREF_DEVICE, gson.toJson(sessionDevice));
        // The device JSON and the address set are staged on the same editor, so the apply inside
        // the helper already writes both keys.
        addConnectionDeviceAddressToList(sessionDevice.getAddress());
        editor.apply();
    }

    private void addConnectionDeviceAddressToList(String address){
        // copy: the set returned by SharedPreferences must not be modified in place
        Set<String> devicesAddressSet = new HashSet<>(getConnectionDeviceAddressSet());
        // Adds the address only when it is absent; saving address A twice leaves the set as {A}.
        if (devicesAddressSet.isEmpty() || !devicesAddressSet.contains(address)) {
            devicesAddressSet.add(address);
        }
        editor.putStringSet(PREF_CONNECTION_DEVICES, devicesAddressSet);
        editor.apply();
    }

    public void deleteSessionDevice(){
        // Putting null for a key removes it, so later reads fall back to the empty default.
        editor.putString(PREF_DEVICE, null);
        editor.apply();
    }

    public SessionDevice getSessionDevice(){
        String deviceString = pref.getString(PREF_DEVICE, "");
        return gson.fromJson(deviceString, SessionDevice.class);
    }

    public Set<String> getConnectionDeviceAddressSet(){
        // This is the set held by SharedPreferences, not a copy, so callers must not change it; a
        // missing key yields a new empty set.
        return pref.getStringSet(PREF_CONNECTION_DEVICES, new HashSet<>());
    }

    public boolean isFirstStart(){
        return pref.getBoolean(PREF_FIRST_ID, true);
    }

    public boolean setFirstAppState(boolean value){
        editor.putBoolean(PREF_FIRST_ID, value);
        // commit writes synchronously and returns whether the write succeeded, and that result is
        // passed back to the caller.
        return editor.commit();
    }

    public void saveProcessId(int id){
        editor.putInt(PREF_PROCESS_ID, id);
        editor.commit();
    }

    public int getProcessId(){
        // Returns 0 when no id has been saved.
        return pref.getInt(PREF_PROCESS_ID, 0);
    }

    public void saveEventRecord(EventRecordItem eventRecordItem){
        String content = gson.toJson(eventRecordItem);
        editor.putString(PREF_EVENT_RECORD, content);
        editor.commit();
    }

    public void saveFinishTrainRecord(ExtendedFinishTrainInfoItem extendedFinishTrainInfoItem){
        String str = gson.toJson(extendedFinishTrainInfoItem);
        editor.putString(PREF_FINISH_TRAIN_EVENT_RECORD, str);
        editor.commit();
    }

    public EventRecordItem getEventRecord(){
        String content = pref.getString(PREF_EVENT_RECORD, "");
        // An empty default means no record was saved yet, so null is returned instead of parsing.
        if (content.isEmpty()){
            return null;
        }
        return gson.fromJson(content, EventRecordItem.class);
    }

    public ExtendedFinishTrainInfoItem getFinishTrainRecord(){
        String str = pref.getString(PREF_FINISH_TRAIN_EVENT_RECORD, "");
        // Same rule as the event record: no saved text gives null.
        if (str.isEmpty()){
            return null;
        }
        return gson.fromJson(str, ExtendedFinishTrainInfoItem.class);
    }

}
