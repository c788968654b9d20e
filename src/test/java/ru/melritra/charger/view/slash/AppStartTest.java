/*
 * Launches the app with Host(false) and checks that SlashActivity comes first and SearchActivity
 * is current after 5 seconds of host time.
 */
package ru.melritra.charger.view.slash;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.melritra.charger.view.search.SearchActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    @Test
    public void launcherShowsSplashThenSearchWithoutSavedCharger() {
        Host host = new Host(false).launch();
        assertTrue(host.current() instanceof SlashActivity);
        host.run(Duration.ofSeconds(5));
        assertTrue(host.current() instanceof SearchActivity);
    }
}
