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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ru.melritra.charger.R;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    static ControlActivity openControl(Host host) {
        return host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE ? (ControlActivity) host.current() : null);
    }

    static void tap(Host host, int id) {
        host.current().findViewById(id).performClick();
        host.run(Duration.ofSeconds(2));
    }

    static View row(Host host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        return host.runUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyLoadsPagesRefreshesAndSaysWhenEmpty() {
        Host host = new Host(true).launch();
        host.charger.setBattery(1, 0.5);
        ControlActivity control = openControl(host);

        tap(host, R.id.navigation_history);
        TextView error = control.findViewById(R.id.errorView);
        assertTrue(error.isShown());
        assertEquals("The journal is empty", error.getText().toString());

        // 32 journal events from clamps put on wrongly and right again, then a charging run started in the app
        for (int i = 0; i < 16; i++) {
            host.charger.setReversePolarity(true);
            host.charger.setReversePolarity(false);
        }
        tap(host, R.id.navigation_current_state);
        tap(host, R.id.chargingButton);
        tap(host, R.id.startButton);
        host.runUntil(() -> host.charger.getWorkMode() == 1);
        host.charger.advance(600); // full after 300 s: events full charge and storage
        assertEquals(35, host.charger.getEventCount());

        tap(host, R.id.navigation_history);
        RecyclerView list = control.findViewById(R.id.recyclerView);
        host.runUntil(() -> list.getAdapter().getItemCount() > 0);
        StringBuilder dbg = new StringBuilder("uids");
        for (Object o : ((ru.melritra.charger.view.adapter.DefaultAdapter) list.getAdapter()).getItems()) dbg.append(' ').append(((ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel) o).getUid());
        System.out.println(dbg);
        assertEquals(30, list.getAdapter().getItemCount());
        View latest = row(host, list, 0);
        assertEquals(R.drawable.charge_event_save_mode,
                shadowOf(((ImageView) latest.findViewById(R.id.stateImage)).getDrawable()).getCreatedFromResId());
        assertEquals("Storage stage", text(latest, R.id.event));
        assertEquals("Charging", text(latest, R.id.workMode));
        assertEquals("Storage", text(latest, R.id.state));
        assertEquals("00:05:00", text(latest, R.id.relTime));
        assertEquals("13.6 V", text(latest, R.id.voltage));
        assertEquals("0.5 A·h", text(latest, R.id.charge));

        // scrolling to the end loads the next page, which holds the oldest event
        row(host, list, 29);
        host.runUntil(() -> list.getAdapter().getItemCount() > 30);
        assertEquals(35, list.getAdapter().getItemCount());
        View oldest = row(host, list, 34);
        assertEquals("Reversed polarity", text(oldest, R.id.event));
        assertEquals(R.drawable.charge_event_polar_reversal,
                shadowOf(((ImageView) oldest.findViewById(R.id.stateImage)).getDrawable()).getCreatedFromResId());

        // the clamps come off; pulling the list down at its top reloads it from the latest event
        host.charger.connectBattery(false);
        row(host, list, 0);
        SwipeRefreshLayout swipe = control.findViewById(R.id.contentView);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        host.runUntil(() -> list.getAdapter().getItemCount() > 0);
        StringBuilder dbg2 = new StringBuilder("uids");
        for (Object o : ((ru.melritra.charger.view.adapter.DefaultAdapter) list.getAdapter()).getItems()) dbg2.append(' ').append(((ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel) o).getUid());
        System.out.println(dbg2);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Battery disconnected", text(row(host, list, 0), R.id.event));
    }
}
