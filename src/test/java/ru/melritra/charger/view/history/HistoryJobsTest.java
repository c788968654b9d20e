/*
 * A Robolectric test of the history tab against a charger journal that the test fills through the
 * Charger. It checks the empty message first. It then builds 35 events, loads them as a first page
 * of 30 plus a second page reached by scrolling, and reloads the list with a pull-down refresh.
 * The tap helper clicks and then runs the host for two seconds; the row helper scrolls and waits
 * until the row is bound.
 */
package ru.melritra.charger.view.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ru.melritra.charger.R;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    private Host host;

    private void tap(int id) {
        host.current().findViewById(id).performClick();
        // Two seconds of host time let navigation and the journal read that the click triggers
        // finish before the test checks the screen.
        host.run(Duration.ofSeconds(2));
    }

    private View row(RecyclerView list, int position) {
        // Scrolling first makes the list bind the wanted position; the holder is null until that
        // happens, so runUntil keeps polling.
        list.scrollToPosition(position);
        return host.runUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyLoadsPagesRefreshesAndSaysWhenEmpty() {
        host = new Host(true).launch();
        host.charger.setBattery(1, 0.5);
        ControlActivity control = host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE ? (ControlActivity) host.current() : null);

        tap(R.id.navigation_history);
        TextView error = control.findViewById(R.id.errorView);
        // An empty journal shows the error view with its message rather than a list.
        assertTrue(error.isShown());
        assertEquals("The journal is empty", error.getText().toString());

        // 32 journal events from clamps put on wrongly and right again, then a charging run started in the app
        for (int i = 0; i < 16; i++) {
            host.charger.setReversePolarity(true);
            // Each on/off pair adds two events, so 16 rounds give 32.
            host.charger.setReversePolarity(false);
        }
        tap(R.id.navigation_current_state);
        tap(R.id.chargingButton);
        tap(R.id.startButton);
        // Waits until the charger reports the work mode the started run sets, before time is
        // advanced.
        host.runUntil(() -> host.charger.getWorkMode() == 1);
        host.charger.advance(600); // full after 300 s: events full charge and storage
        // 35 events in all, more than a single page of 30 can hold.
        assertEquals(35, host.charger.getEventCount());

        tap(R.id.navigation_history);
        RecyclerView list = control.findViewById(R.id.recyclerView);
        host.runUntil(() -> list.getAdapter().getItemCount() > 0);
        // Only the first page is loaded at first: the 30 newest of the 35.
        assertEquals(30, list.getAdapter().getItemCount());
        View latest = row(list, 0);
        assertEquals(R.drawable.charge_event_save_mode,
                shadowOf(((ImageView) latest.findViewById(R.id.stateImage)).getDrawable()).getCreatedFromResId());
        assertEquals("Storage stage", text(latest, R.id.event));
        assertEquals("Charging", text(latest, R.id.workMode));
        assertEquals("Storage", text(latest, R.id.state));
        // The relative time matches the 300 s after which the charge was full.
        assertEquals("00:05:00", text(latest, R.id.relTime));
        assertEquals("13.6 V", text(latest, R.id.voltage));
        assertEquals("0.5 A·h", text(latest, R.id.charge));

        // scrolling to the end loads the next page, which holds the oldest event
        row(list, 29);
        host.runUntil(() -> list.getAdapter().getItemCount() > 30);
        // The second page adds the remaining 5, which gives 30 + 5 = 35.
        assertEquals(35, list.getAdapter().getItemCount());
        View oldest = row(list, 34);
        // The last row is the first event ever written, a polarity reversal.
        assertEquals("Reversed polarity", text(oldest, R.id.event));
        assertEquals(R.drawable.charge_event_polar_reversal,
                shadowOf(((ImageView) oldest.findViewById(R.id.stateImage)).getDrawable()).getCreatedFromResId());

        // the clamps come off; pulling the list down at its top reloads it from the latest event
        host.charger.connectBattery(false);
        // The list is scrolled back to its top first, because the refresh is meant to start there.
        row(list, 0);
        SwipeRefreshLayout swipe = control.findViewById(R.id.contentView);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        host.runUntil(() -> list.getAdapter().getItemCount() > 0);
        // Back to one page of 30 instead of 35, so the refresh replaced the list rather than
        // appending to it.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Battery disconnected", text(row(list, 0), R.id.event));
    }
}
