package ru.melritra.charger.view.slash;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.melritra.charger.view.search.SearchActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenSearchWithoutSavedCharger() {
        Host host = new Host(false).launch();
        assertTrue(host.current() instanceof SlashActivity);
        host.run(Duration.ofSeconds(5));
        assertTrue(host.current() instanceof SearchActivity);
    }
}
