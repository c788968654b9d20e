/*
 * Runs the app against the Host stub charger, records a charging run stopped from the phone and a
 * training run to its end, and checks the history charts these produce. It first shows that both
 * chart fragments close when nothing is stored. It then drives the control buttons and the service
 * dialog, advances the stub's clock, and opens history rows to compare labels and LineChart points
 * with the work records the charger produced. tap, openRow and top all use the host and control
 * fields set at the start of the test.
 */
package ru.melritra.charger.view.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ru.melritra.charger.R;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.chart.chartFragment.ChartFragment;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartFragment;
import ru.melritra.charger.view.control.ControlActivity;
import ru.melritra.charger.view.history.HistoryFragment;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class ChartJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    /**
     * Both fields are set inside the test body and read by the helpers, so the helpers work only
     * after control has been found.
     */
    private Host host;
    private ControlActivity control;

    private void tap(int id) {
        control.findViewById(id).performClick();
        // Each tap is followed by two seconds of host time so the resulting commands and replies
        // can settle.
        host.run(Duration.ofSeconds(2));
    }

    private Fragment top() {
        // The last fragment in the manager's list is taken as the one on top.
        List<Fragment> shown = control.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Taps the history row of the given position and gives the fragment that opens. */
    private Fragment openRow(int position) {
        RecyclerView list = control.findViewById(R.id.recyclerView);
        // Scrolling first lets the recycler bind the row, since findViewHolderForAdapterPosition
        // gives null for a position that is not laid out.
        list.scrollToPosition(position);
        host.runUntil(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
        // the chart is shown once its points are drawn
        return host.runUntil(() -> {
            // top() is read again on each pass because the top fragment changes while waiting. A
            // chart view that exists but is not shown does not count.
            View chart = top().getView() == null ? null : top().getView().findViewById(R.id.chart);
            return chart != null && chart.isShown() ? top() : null;
        });
    }

    private static String text(Fragment chart, int id) {
        return ((TextView) chart.getView().findViewById(id)).getText().toString();
    }

    /** The points of one line, by time; each time is drawn once. */
    private static Map<Float, Float> points(Fragment chart, int line) {
        LineDataSet set = ((LineChart) chart.getView().findViewById(R.id.chart)).getLineData().getDataSetByIndex(line);
        Map<Float, Float> points = new TreeMap<>();
        // TreeMap orders the points by time. A non-null result from put means two entries share an
        // x value, and that fails the test.
        for (Entry e : set.getValues()) assertNull("drawn twice: " + e.getX(), points.put(e.getX(), e.getY()));
        return points;
    }

    @Test
    public void eventsOpenTheirChartsAndAMissingRecordClosesIt() {
        host = new Host(true).launch();
        host.charger.setBattery(1, 0.5);
        control = host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE ? (ControlActivity) host.current() : null);

        // nothing stored yet: each chart closes again
        control.pushFragment(new ChartFragment(), R.string.title_chart_fragment);
        control.pushFragment(new FinishTrainChartFragment(), R.string.title_finish_train_chart_fragment);
        host.run(Duration.ofSeconds(2));
        assertEquals(0, control.getSupportFragmentManager().getBackStackEntryCount());

        // a charging run of 10 minutes, stopped from the phone
        tap(R.id.chargingButton);
        tap(R.id.startButton);
        // Waits until the charger reports the work mode the start sets, then moves its clock on
        // 600 s. The charging chart later has a point at x = 600.
        host.runUntil(() -> host.charger.getWorkMode() == 1);
        host.charger.advance(600);
        tap(R.id.stopButton);
        // The charging run's records are counted here so that the training run's records can be
        // found later as the difference.
        int chargeRecords = host.charger.getWorkRecordCount();
        // then a training run to its end
        host.charger.setBattery(1, 0.5);
        tap(R.id.serviceButton);
        AlertDialog service = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the service dialog is picked and confirmed. The start that follows is then
        // awaited until the charger reports the training run's work mode.
        service.getListView().performItemClick(null, 1, 1);
        service.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(Duration.ofSeconds(2));
        tap(R.id.startButton);
        host.runUntil(() -> host.charger.getWorkMode() == 5);
        // Runs at most 60 steps of 100 s, 6000 s in all, stopping once the work mode returns to 0,
        // so a run that never ends fails at the assertions instead of looping.
        for (int i = 0; i < 60 && host.charger.getWorkMode() != 0; i++) host.charger.advance(100);

        tap(R.id.navigation_history);
        host.runUntil(() -> ((RecyclerView) control.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // Row 0 holds the training run's finishing event, so it opens the finish-training chart.
        Fragment finish = openRow(0);
        assertTrue(finish instanceof FinishTrainChartFragment);
        assertEquals("Training: final charge finished", text(finish, R.id.event));
        assertEquals("Training", text(finish, R.id.workMode));
        assertEquals("00h 05min", text(finish, R.id.firstChargeDuration));
        assertEquals("00h 17min", text(finish, R.id.dischargeDuration));
        assertEquals("00h 08min", text(finish, R.id.finishChargeDuration));
        assertEquals("0.5 A·h", text(finish, R.id.firstChargeGivenCharge));
        assertEquals("0.9 A·h", text(finish, R.id.dischargeGivenCharge));
        assertEquals("0.9 A·h", text(finish, R.id.chargeValue));
        Map<Float, Float> amps = points(finish, 1);
        // The current line has one point per training record, counted as the total records minus
        // those of the charging run.
        assertEquals(host.charger.getWorkRecordCount() - chargeRecords, amps.size());
        assertEquals(6f, amps.get(60f), 0.001);
        assertEquals(-3f, amps.get(600f), 0.001); // discharge drawn below zero
        // The voltage line must have exactly the current line's time keys, so both series come
        // from the same records.
        assertEquals(amps.keySet(), points(finish, 0).keySet());

        control.onBackPressed();
        host.run(Duration.ofSeconds(1));
        // Going back must leave HistoryFragment on top, so its recycler view is the one openRow
        // finds next.
        assertTrue(top() instanceof HistoryFragment);
        Fragment chart = openRow(5); // charging stopped from the phone
        assertTrue(chart instanceof ChartFragment);
        assertEquals("Charging stopped from the phone", text(chart, R.id.event));
        assertEquals("Charging", text(chart, R.id.workMode));
        Map<Float, Float> volts = points(chart, 0);
        // The charging chart has one voltage point per charging record. At 600 s the stub battery
        // is full, which gives 13.6 V and 0.1 A.
        assertEquals(chargeRecords, volts.size());
        assertEquals(13.6f, volts.get(600f), 0.001); // storage voltage after the battery got full
        assertEquals(0.1f, points(chart, 1).get(600f), 0.001);
    }
}
