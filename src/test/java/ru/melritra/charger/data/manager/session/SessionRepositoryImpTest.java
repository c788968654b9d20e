package ru.melritra.charger.data.manager.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.domain.repository.SessionRepository;

@RunWith(RobolectricTestRunner.class)
public class SessionRepositoryImpTest {

    /** Built as DaggerApplicationComponent does: SessionManager from the application context. */
    private static SessionRepository repository() {
        Context context = RuntimeEnvironment.getApplication();
        return SessionRepositoryImp_Factory.create(SessionManager_Factory.create(() -> context)).get();
    }

    @Test
    public void sessionDeviceIsSavedReadAndDeletedWhileItsAddressStaysListed() {
        SessionRepository session = repository();
        assertNull(session.getSessionDevice());
        assertTrue(session.getAllConnectionDeviceAddresses().isEmpty());

        session.saveSessionDevice(new SessionDevice("Charger A", "00:11:22:33:44:55"));
        session.saveSessionDevice(new SessionDevice("Charger B", "66:77:88:99:AA:BB"));
        session.saveSessionDevice(new SessionDevice("Charger B", "66:77:88:99:AA:BB"));

        SessionDevice device = repository().getSessionDevice();
        assertEquals("Charger B", device.getName());
        assertEquals("66:77:88:99:AA:BB", device.getAddress());
        assertEquals(new HashSet<>(Arrays.asList("00:11:22:33:44:55", "66:77:88:99:AA:BB")),
                repository().getAllConnectionDeviceAddresses());

        session.deleteSessionDevice();
        assertNull(repository().getSessionDevice());
        assertEquals(2, repository().getAllConnectionDeviceAddresses().size());
    }
}
