/*
 * Shows one charge session as a live voltage and current chart, under a header with the event,
 * work mode, process state, absolute time and latest readings. The presenter pushes telemetry
 * batches into setData. On the first batch, setData starts a fresh session model and fills the
 * header; every batch then goes to addChartPoints. addChartPoints skips points already held, turns
 * each new one into a voltage entry and a current entry, and appends them to the lists the chart
 * datasets wrap. loadData asks for points after the newest held uid, while pull-to-refresh clears
 * everything and reloads from the start. initLayout must run before any data arrives, because
 * addHeader uses the formatters and calendar it creates.
 */
package ru.melritra.charger.view.chart.chartFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.snackbar.Snackbar;

import icepick.State;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.ChartListViewModel;
import ru.melritra.charger.model.WorkRecordViewModel;
import ru.melritra.charger.ui.chart.AmpYAxisValueFormatter;
import ru.melritra.charger.ui.chart.ChartMarkerView;
import ru.melritra.charger.ui.chart.TimeXAxisValueFormatter;
import ru.melritra.charger.ui.chart.VoltageYAxisValueFormatter;
import ru.melritra.charger.util.UiUtils;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;

public class ChartFragment extends BaseBleLceFragment<SwipeRefreshLayout, RelativeLayout, ChartListViewModel, ChartMvpView<ChartListViewModel>, ChartPresenter<ChartMvpView<ChartListViewModel>>>
        implements SwipeRefreshLayout.OnRefreshListener, ChartMvpView<ChartListViewModel> {

    @BindView(R.id.contentView)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.chart)
    LineChart mChart;

    @BindView(R.id.stateImage)
    AppCompatImageView stateImage;

    @BindView(R.id.event)
    AppCompatTextView event;

    @BindView(R.id.workMode)
    AppCompatTextView workMode;

    @BindView(R.id.state)
    AppCompatTextView state;

    @BindView(R.id.absTimeLayout)
    RelativeLayout absTimeLayout;

    @BindView(R.id.absTime)
    AppCompatTextView absTime;

    @BindView(R.id.voltageValue)
    AppCompatTextView voltageValue;

    @BindView(R.id.chargeValue)
    AppCompatTextView chargeValue;

    @BindView(R.id.ampValue)
    AppCompatTextView ampValue;

    @State
    ArrayList<Entry> voltageSet = new ArrayList<>();
    @State
    ArrayList<Entry> ampSet = new ArrayList<>();

    /**
     * Session model holding every point plotted so far; getData returns it, and loadData reads the
     * uid of its last point to resume loading from there.
     */
    @State
    ChartListViewModel chartViewModel;

    @Inject
    ChartPresenter presenter;
    private boolean isShowView;
    private NumberFormat measureFormatter;
    private SimpleDateFormat currentAbsTimeFormat;
    /**
     * An absolute time whose year falls below this limit is treated as an unset device clock, and
     * addHeader hides it.
     */
    private final int ABS_MIN_VALID_YEAR = 2017;
    private Calendar calendar;

    /**
     * Appends the new points of one batch and creates the line data if the chart has none, then
     * makes the chart recompute its bounds and redraw. An empty batch returns at once, leaving the
     * chart's visibility unchanged.
     */
    public void addChartPoints(ChartListViewModel data) {
        if (data.getWorkPoints().isEmpty())
            return;
        mChart.setVisibility(View.VISIBLE);

        if (voltageSet.isEmpty() || ampSet.isEmpty()) {
            // After clearChartData or initChart has cleared the chart, getLineData() is null, so
            // both datasets are built around the still-empty lists before any point is added.
            if (mChart.getLineData() == null) {
                mChart.setData(initLineData());
                initLegend();
            }
        }

        for (WorkRecordViewModel vm : data.getWorkPoints()) {
            // Points already in the session model, as judged by contains, are skipped, so an
            // overlapping reload does not plot the same moment twice; setData makes sure
            // chartViewModel exists before this runs.
            if (!chartViewModel.getWorkPoints().contains(vm)) {
                chartViewModel.getWorkPoints().add(vm);
            } else {
                continue;
            }
            // The raw voltage is divided by 1000 for the left axis, so 12500 plots as 12.5 at the
            // record's relative time.
            Entry voltageEntry = new Entry(vm.getRelativeTime(), vm.getOutputVoltage() / 1000f);
            Entry ampEntry;

            // discharge current in training mode is plotted as negative
            if (data.getEvent().getWorkMode() == WorkMode.TRAIN && vm.getProcessState() == ChargeProcessState.TRAIN_DISCHARGE) {
                ampEntry = new Entry(vm.getRelativeTime(), -(vm.getDischargeAmperage() / 1000f));
            } else {
                // Outside training discharge the charge current is plotted on the right axis, so
                // 4200 becomes 4.2.
                ampEntry = new Entry(vm.getRelativeTime(), vm.getChargeAmperage() / 1000f);
            }

            voltageSet.add(voltageEntry);
            ampSet.add(ampEntry);
        }
        // Index 0 is voltage and index 1 is current, as ordered in initLineData. The datasets share
        // voltageSet and ampSet, so only their bounds need recalculating.
        mChart.getLineData().getDataSetByIndex(0).notifyDataSetChanged();
        mChart.getLineData().getDataSetByIndex(1).notifyDataSetChanged();
        mChart.getLineData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();

        // When the batch ends with the session's last record, that record's total charge is
        // appended to the time text; a charge of 456 adds " 45.6A*h".
        if (data.getWorkPoints().get(data.getWorkPoints().size() - 1).isLast()) {
            absTime.setText(absTime.getText().toString().concat(" ")
                    .concat(String.valueOf(data.getWorkPoints().get(data.getWorkPoints().size() - 1).getCharge() / 10f)
                            .concat("A*h")));
        }
    }


    /**
     * Fills the header from the session event alone; setData calls this only when it starts a
     * fresh model, so later batches leave these readings as they were.
     */
    private void addHeader(ChartListViewModel data) {
        stateImage.setImageResource(ChargeEvent.getImageId(data.getEvent().getEvent()));
        workMode.setText(workMode.getContext().getString(WorkMode.getWorkModeStringId(data.getEvent().getWorkMode())));
        event.setText(ChargeEvent.getTitleStringId(data.getEvent().getEvent()));
        state.setText(ChargeProcessState.getChargeProcessStateStringId(data.getEvent().getProcessState(), data.getEvent().getWorkMode()));

        // absolute time is shown only when the device clock holds a plausible date
        calendar.setTime(data.getEvent().getAbsoluteTime());
        if (calendar.get(Calendar.YEAR) >= ABS_MIN_VALID_YEAR) {
            absTimeLayout.setVisibility(View.VISIBLE);
            absTime.setText(currentAbsTimeFormat.format(data.getEvent().getAbsoluteTime()));
        } else {
            absTimeLayout.setVisibility(View.GONE);
        }
        // measureFormatter keeps at most two decimals and drops trailing zeros, so a raw 13800
        // shows as "13.8" followed by the voltage unit.
        voltageValue.setText(measureFormatter.format(data.getEvent().getOutputVoltage() / 1000f).concat(" ")
                .concat(getString(R.string.text_units_voltage)));
        ampValue.setText(measureFormatter.format(data.getEvent().getChargeAmperage() / 1000f).concat(" ")
                .concat(getString(R.string.text_units_amperage)));
        // Charge is counted in tenths and always shown with one decimal, so 456 becomes "45.6".
        // String.format uses the default locale, so the decimal separator can be a comma.
        chargeValue.setText(String.format("%.1f", data.getEvent().getCharge() / 10f)
                .concat(" ").concat(getString(R.string.text_units_amperage_by_hour)));
    }

    @Override
    public void setData(ChartListViewModel data) {
        // A null batch is ignored and nothing is drawn.
        if (data == null)
            return;

        // A new model is started both on the first data and after a refresh has emptied the lists.
        // Reusing the old model after a refresh would make addChartPoints treat every reloaded
        // point as a duplicate and plot nothing.
        if (chartViewModel == null || voltageSet.isEmpty()) {
            chartViewModel = new ChartListViewModel();
            chartViewModel.setEvent(data.getEvent());
            addHeader(data);
        }
        addChartPoints(data);
    }

    /**
     * Empties the entry lists in place, which also empties the datasets that wrap them. It then
     * drops the chart's data and hides the chart until points arrive again.
     */
    private void clearChartData() {
        voltageSet.clear();
        ampSet.clear();
        mChart.clear();
        mChart.invalidate();
        mChart.setVisibility(View.GONE);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void sendCommand(BaseCommand command) {
        bleListener.write(command);
    }

    @Override
    public void connect() {
        bleListener.tryConnect();
    }

    @Override
    public BleState getBleState() {
        return bleListener.getBleState();
    }

    @Override
    public void showMessage(int msgId) {
        // The refresh spinner is stopped first, so a message shown after a pull-to-refresh does
        // not leave it spinning.
        swipeRefreshLayout.setRefreshing(false);
        Snackbar.make(contentView, getString(msgId), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void closeWindow() {
        getMListener().popFragment();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh, boolean isNeedContinuousLoad) {
        super.showError(e, pullToRefresh, isNeedContinuousLoad);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean isShowView() {
        return isShowView;
    }

    /**
     * Chooses between a full and an incremental load. Without pull-to-refresh and with points
     * held, the newest held uid is passed: points with uids 5 to 9 give loadTelemetry(9, false).
     * With nothing held, the request becomes a full load with uid 0.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        long uid = 0;
        if (!pullToRefresh) {
            if (getData() == null || getData().getWorkPoints().isEmpty()) {
                pullToRefresh = true;
            } else {
                uid = getData().getWorkPoints().get(getData().getWorkPoints().size() - 1).getUid();
            }
        }
        presenter.loadTelemetry(uid, pullToRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Creates the formatters and calendar that addHeader relies on and configures the chart, so it
     * has to run before setData.
     */
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(this);
        currentAbsTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        measureFormatter = new DecimalFormat("#0.##");
        initChart();
        calendar = Calendar.getInstance();
    }

    /**
     * Sets up touch handling, the marker and the axes, then either hides the chart while it is
     * empty or rebuilds its data from lists that Icepick restored.
     */
    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(true);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setKeepPositionOnRotation(true);

        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.view_chart_marker);
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            // Any gesture other than a single tap clears the highlight, so the marker stays after
            // a tap and disappears once the user drags or scales.
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
                    mChart.highlightValues((Highlight[]) null);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);
        xAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartTime));
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps time labels from repeating when the user zooms in below one x
        // unit.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new TimeXAxisValueFormatter());

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage));
        leftAxis.setValueFormatter(new VoltageYAxisValueFormatter());
        leftAxis.setAxisMaximum(20.5f);
        leftAxis.setGranularity(5f);
        leftAxis.setAxisMinimum(-10f);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp));
        rightAxis.setValueFormatter(new AmpYAxisValueFormatter());
        rightAxis.setAxisMaximum(51f);
        rightAxis.setGranularity(10f);
        // The negative minimum leaves room for training discharge current, which addChartPoints
        // plots below zero.
        rightAxis.setAxisMinimum(-10f);
        rightAxis.setDrawGridLines(true);

        // Non-empty lists at this point can only have been restored by Icepick, so the datasets
        // are recreated around them instead of hiding the chart.
        if (voltageSet.isEmpty() || ampSet.isEmpty()) {
            mChart.clear();
            mChart.setVisibility(View.GONE);
        } else {
            mChart.setData(initLineData());
            initLegend();
            mChart.invalidate();
        }
    }

    private void initLegend() {
        Legend legend = mChart.getLegend();
        legend.setFormSize(10f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(14f);
        legend.setTextColor(Color.WHITE);
        legend.setXEntrySpace(5f);
        legend.setYEntrySpace(5f);
    }

    private LineData initLineData() {
        LineData data = new LineData(getVoltageDataSet(), getAmpDataSet());
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);
        data.setValueTextSize(9f);
        return data;
    }

    private LineDataSet getAmpDataSet() {
        LineDataSet set = new LineDataSet(ampSet, getString(R.string.text_main_title_amperage));
        // Current is bound to the right axis, and voltage below to the left, matching the text
        // colour each axis gets in initChart.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp));
        set.setDrawCircles(false);
        set.setCircleColor(Color.WHITE);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setFillAlpha(65);
        set.setFillColor(ColorTemplate.colorWithAlpha(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp), 200));
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setHighlightEnabled(true);
        set.setValueTextColor(Color.BLACK);
        return set;
    }

    private LineDataSet getVoltageDataSet() {
        LineDataSet set = new LineDataSet(voltageSet, getString(R.string.text_main_title_voltage));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage));
        set.setDrawCircles(false);
        set.setCircleColor(Color.WHITE);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setFillAlpha(65);
        set.setFillColor(ColorTemplate.colorWithAlpha(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage), 200));
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setHighlightEnabled(true);
        set.setValueTextColor(Color.BLACK);
        return set;
    }

    /**
     * The stored record is read once the view is attached, so a missing record closes the window
     * before the first load.
     */
    @Override
    public void onNewViewStateInstance() {
        presenter.init();
        super.onNewViewStateInstance();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_chart;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_chart_fragment;
    }

    /**
     * Tapping the error view retries the BLE connection.
     */
    @OnClick(R.id.errorView)
    void reconnect() {
        connect();
    }

    /**
     * Pull-to-refresh discards every plotted point and reloads the whole session rather than
     * fetching only newer points.
     */
    @Override
    public void onRefresh() {
        clearChartData();
        loadData(true);
    }

    @Override
    public CustomLceViewState<ChartListViewModel, ChartMvpView<ChartListViewModel>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    @Override
    public ChartListViewModel getData() {
        return chartViewModel;
    }

    @Override
    public ChartPresenter<ChartMvpView<ChartListViewModel>> createPresenter() {
        return presenter;
    }
}
