/*
 * STAND-IN for the phone that hosts the app (not part of the app): under Robolectric it does what Android
 * does for the app and no more. It gives the device Bluetooth LE, mounted storage and the permissions the manifest asks for,
 * installs the stand-in charger, launches the manifest's launcher activity, and then, while it runs the main
 * looper, starts the activities and services that the app's own code asks for (Robolectric records those
 * requests but does not carry them out), stops the ones the app finishes and resumes the one below. When a test turns
 * the phone, it recreates the top activity from its saved state, as Android does for an activity without configChanges.
 * ChargerService is created up front so that the app's bindService finds it, as BIND_AUTO_CREATE would.
 * A listener hears the name of each activity and fragment that the app shows. A test closes the app when it ends
 * (rule closeAfterTest): the app's presenters subscribe on EventBus's process-wide default bus and run timers,
 * which would outlive the test's Robolectric environment and answer the next test's charger.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import ru.melritra.charger.ble.ChargerService;
import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.data.manager.session.SessionManager;

public class Host {

    public final Application app = RuntimeEnvironment.getApplication();
    public final Charger charger;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final ServiceController<ChargerService> service;
    private final Consumer<Object> onScreen;
    private int startId;
    private static Host last;

    /** A phone with the stand-in charger in range; with savedCharger it is already the app's session device. */
    public Host(boolean savedCharger, Consumer<Object> onScreen) {
        last = this;
        this.onScreen = onScreen;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        charger = Charger.install(app);
        if (savedCharger) {
            charger.setBonded(true);
            new SessionManager(app).saveSessionDevice(new SessionDevice(charger.getName(), charger.getAddress()));
        }
        service = Robolectric.buildService(ChargerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChargerService.class),
                service.get().onBind(new Intent(app, ChargerService.class)));
    }

    public Host(boolean savedCharger) {
        this(savedCharger, screen -> { });
    }

    /** Taps the app's icon: launches the manifest's launcher activity. */
    public Host launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return this;
    }

    /** Closes the app: destroys its activities, top first, and its service. */
    public void close() {
        if (!activities.isEmpty()) activities.get(activities.size() - 1).pause().stop(); // the others are stopped
        while (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).destroy();
        }
        service.destroy();
    }

    /** {@code @Rule public final TestRule closeApp = Host.closeAfterTest();} closes the app that the test ran. */
    public static TestRule closeAfterTest() {
        return (test, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    test.evaluate();
                } finally {
                    if (last != null) last.close();
                    last = null;
                }
            }
        };
    }

    /** Turns the phone: the activity on top declares no configChanges, so it is recreated from its saved state. */
    public void rotate() {
        activities.get(activities.size() - 1).recreate();
        run(Duration.ofMillis(300));
    }

    public Activity current() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public ChargerService service() {
        return service.get();
    }

    /** Runs the main looper for the given (simulated) time, carrying out what the app asks of the system. */
    public void run(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            step();
        }
    }

    /** Runs the main looper until the condition gives a value, for at most 30 seconds of real time. */
    public <T> T runUntil(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            step();
        }
        throw new AssertionError("the app did not get there in time");
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (ChargerService.class.getName().equals(intent.getComponent().getClassName())) {
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            start(intent);
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing()) {
                activities.remove(i);
                controller.pause().stop().destroy();
                if (i == activities.size() && i > 0) {
                    activities.get(i - 1).restart().resume();
                    onScreen.accept(current());
                }
            }
        }
        try {
            Thread.sleep(5); // the app's Rx steps run on other threads
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (intent.getComponent() == null) return; // a system screen, such as the permission request
        if (!activities.isEmpty() && !current().isFinishing()) {
            activities.get(activities.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activities.add(controller);
            onScreen.accept(controller.get());
            if (controller.get() instanceof FragmentActivity) {
                ((FragmentActivity) controller.get()).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                onScreen.accept(f);
                            }
                        }, true);
            }
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
