/*
 * Sends broadcasts carrying the TestBroadcast action through the application context and reads
 * back what the receiver logs. Each send idles the main looper so delivery ends before the
 * assertions run. The tests expect one transfer log line for each known extra name, made of the
 * key followed by its JSON, and only an error entry when the JSON is malformed.
 */
package ru.melritra.charger.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestBroadcastTest {

    /** Sent as the app receives it: through the receiver the manifest registers for the action. */
    private static void send(String key, String json) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(TestBroadcast.SBER_TEST_ACTION).putExtra(key, json));
        // sendBroadcast only queues the delivery. Idling the main looper runs the receiver now, so
        // the log entries exist when they are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        // Collects only the message text of entries under the given tag, in the order they were
        // logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void eachTelemetryClassIsReadBackFromTheExtraNamedAfterIt() {
        send("Bound", "{\"isBound\":true}");
        send("Signalization", "{\"isArmed\":true}");
        send("Connection", "{\"isConnected\":false}");
        // An extra under an unknown name is expected to log nothing, which is why four sends give
        // three messages.
        send("Other", "{\"isBound\":true}");

        List<String> messages = logged("SberTransfer");
        assertEquals(3, messages.size());
        assertEquals("Bound{\"isBound\":true}", messages.get(0));
        assertEquals("Signalization{\"isArmed\":true}", messages.get(1));
        assertEquals("Connection{\"isConnected\":false}", messages.get(2));
        assertTrue(logged("Broadcast error").isEmpty());
    }

    @Test
    public void brokenJsonIsOnlyLogged() {
        // The JSON is cut off mid-value. The receiver is expected to write one entry under the
        // error tag and no transfer line.
        send("Connection", "{\"isConnected\":");

        assertTrue(logged("SberTransfer").isEmpty());
        assertEquals(1, logged("Broadcast error").size());
    }
}
