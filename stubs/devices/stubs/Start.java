/*
 * STAND-IN start of the app (not part of the app): the host's part of starting it as a phone would, under
 * Robolectric. It runs the stand-in charger and the firmware server replacement, launches the manifest's
 * launcher activity through Host and runs the main looper while the app's own code moves between screens.
 * It clicks nothing. It prints each activity and fragment that the app shows and writes a PNG of each
 * under target/screens/, redrawn like a display every half second, so it keeps the screen's last look.
 * Run: mvn -B -Pstart test            (no saved charger: splash, then Search)
 *      mvn -B -Pstart test -Dsaved=true (the charger is the saved session device: splash, Control, live state)
 * -Dseconds=N sets how long it runs (real time, default 20).
 */
package stubs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

    private final File screens = new File("target/screens");
    private Object shown;
    private Activity shownIn;
    private int count;
    private int frames;
    private boolean drawn;
    private final List<String> unshown = new ArrayList<>();

    @Test
    public void start() throws IOException {
        File firmware = new File("target/firmware-server");
        screens.mkdirs();
        firmware.mkdirs();
        try (FirmwareServer server = FirmwareServer.start(firmware)) {
            Host host = new Host(Boolean.getBoolean("saved"), this::show);
            server.add(host.charger.getBaseFirmwareModel(), "9.99");
            host.launch();
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 20);
            host.runUntil(() -> {
                if (++frames % 5 == 0 && shown != null) draw();
                return System.currentTimeMillis() > end ? true : null;
            });
            draw();
        }
    }

    private void show(Object screen) {
        if (screen == shown) return;
        if (shown != null && !drawn) unshown.add(name()); // left before its first frame: drawn with the next one
        shown = screen;
        drawn = false;
        shownIn = screen instanceof Fragment ? ((Fragment) screen).requireActivity() : (Activity) screen;
        count++;
        System.out.println("Screen " + count + ": " + (screen instanceof Fragment ? "fragment " : "activity ")
                + screen.getClass().getSimpleName());
    }

    private String name() {
        return count + "-" + shown.getClass().getSimpleName();
    }

    private void draw() {
        View root = shownIn.getWindow().getDecorView();
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo == null) return; // not on the display yet
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // a frame's drawing time, as the display sets it, moves the views' animations (the fragments' fade-in)
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(new Canvas(bitmap));
        drawn = true;
        unshown.add(name());
        for (String name : unshown) {
            try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        unshown.clear();
    }
}
