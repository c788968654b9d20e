package ru.melritra.charger.data.manager.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.domain.repository.SettingRepository;

@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryImpTest {

    /** Built as DaggerApplicationComponent does: SettingManager from the application context. */
    private static SettingRepository repository() {
        Context context = RuntimeEnvironment.getApplication();
        return SettingsRepositoryImp_Factory.create(SettingManager_Factory.create(() -> context)).get();
    }

    @Test
    public void eventNotificationsAreOnByDefaultAndTheChangeIsKept() {
        SettingRepository settings = repository();
        assertTrue(settings.isShowEventNotification());

        assertTrue(settings.setEventNotification(false));
        assertFalse(settings.isShowEventNotification());
        assertFalse(repository().isShowEventNotification());

        assertTrue(settings.setEventNotification(true));
        assertTrue(repository().isShowEventNotification());
    }
}
