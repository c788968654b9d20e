/*
 * Shows one finished training-cycle record as a header of summary values plus a two-line chart of
 * voltage and current over relative time, filled in batches that the presenter delivers. Each
 * batch reaches setData. On the first batch, or once voltageSet has been emptied, setData builds a
 * fresh chartViewModel and fills the header through addHeader, then hands the batch to
 * addChartPoints. Accepted points go into voltageSet and ampSet, which back the chart's two data
 * sets, and into chartViewModel's work-point list. That list filters out repeats and supplies the
 * last uid when loadData asks for more. Pull-to-refresh empties the lists and the chart, then
 * reloads from the start.
 */
package ru.melritra.charger.view.chart.finishTrainChart;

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
import ru.melritra.charger.model.FinishTrainChartListViewModel;
import ru.melritra.charger.model.WorkRecordViewModel;
import ru.melritra.charger.ui.chart.AmpYAxisValueFormatter;
import ru.melritra.charger.ui.chart.ChartMarkerView;
import ru.melritra.charger.ui.chart.TimeXAxisValueFormatter;
import ru.melritra.charger.ui.chart.VoltageYAxisValueFormatter;
import ru.melritra.charger.util.UiUtils;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;

public class FinishTrainChartFragment extends BaseBleLceFragment<
        SwipeRefreshLayout,
        RelativeLayout,
        FinishTrainChartListViewModel,
        FinishTrainChartMvpView<FinishTrainChartListViewModel>,
        FinishTrainChartPresenter<FinishTrainChartMvpView<FinishTrainChartListViewModel>>> implements FinishTrainChartMvpView<FinishTrainChartListViewModel>, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    FinishTrainChartPresenter presenter;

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

    /**
     * Row shown only when the record's absolute time falls in ABS_MIN_VALID_YEAR or later;
     * addHeader hides it otherwise.
     */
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
    @BindView(R.id.firstChargeDuration)
    AppCompatTextView firstChargeDuration;
    @BindView(R.id.dischargeDuration)
    AppCompatTextView dischargeDuration;
    @BindView(R.id.finishChargeDuration)
    AppCompatTextView finishChargeDuration;
    @BindView(R.id.firstChargeGivenCharge)
    AppCompatTextView firstChargeGivenCharge;
    @BindView(R.id.dischargeGivenCharge)
    AppCompatTextView dischargeGivenCharge;
    @BindView(R.id.finishChargeGivenCharge)
    AppCompatTextView finishChargeGivenCharge;

    /**
     * Accumulated header record and accepted points, saved and restored with the instance state.
     * setData replaces it whenever voltageSet is empty, and loadData reads its last point through
     * getData.
     */
    @State
    FinishTrainChartListViewModel chartViewModel;
    /**
     * Voltage entries in volts, with x as relative time. The voltage data set is built over this
     * list, so new entries appear once addChartPoints sends its notify calls.
     */
    @State
    ArrayList<Entry> voltageSet = new ArrayList<>();
    /**
     * Current entries in amperes, always the same length as voltageSet. Training-discharge points
     * are stored negated, so they plot below zero on the right axis.
     */
    @State
    ArrayList<Entry> ampSet = new ArrayList<>();
    /**
     * Reused by addHeader only to read the year of the record's absolute time; created in
     * initLayout.
     */
    private Calendar calendar;
    private SimpleDateFormat currentAbsTimeFormat;
    private NumberFormat measureFormatter;
    /**
     * Years below this count as no usable absolute time, and the time row is hidden.
     */
    private final int ABS_MIN_VALID_YEAR = 2017;

    private boolean isShowView;


    /**
     * Fills the header views from the record's summary once for each fresh chartViewModel. It
     * depends on calendar, currentAbsTimeFormat and measureFormatter, all of which initLayout
     * creates.
     */
    private void addHeader(FinishTrainChartListViewModel viewModel) {
        stateImage.setImageResource(ChargeEvent.getImageId(viewModel.getFinishTrainRecordViewModel().getParentChargeEvent()));
        workMode.setText(workMode.getContext().getString(WorkMode.getWorkModeStringId(viewModel.getFinishTrainRecordViewModel().getWorkMode())));
        event.setText(ChargeEvent.getTitleStringId(viewModel.getFinishTrainRecordViewModel().getParentChargeEvent()));
        state.setText(ChargeProcessState.getChargeProcessStateStringId(viewModel.getFinishTrainRecordViewModel().getProcessState(), viewModel.getFinishTrainRecordViewModel().getWorkMode()));
        calendar.setTime(viewModel.getFinishTrainRecordViewModel().getAbsoluteTime());
        // A record dated 2016 hides the whole time row rather than showing that date; 2017 or
        // later shows it in yyyy-MM-dd HH:mm:ss.
        if (calendar.get(Calendar.YEAR) >= ABS_MIN_VALID_YEAR) {
            absTimeLayout.setVisibility(View.VISIBLE);
            absTime.setText(currentAbsTimeFormat.format(viewModel.getFinishTrainRecordViewModel().getAbsoluteTime()));
        } else
            absTimeLayout.setVisibility(View.GONE);

        // Raw values are in thousandths of the unit: 12600 gives "12.6" and 1250 gives "1.25" with
        // the "#0.##" pattern.
        voltageValue.setText(measureFormatter.format(viewModel.getFinishTrainRecordViewModel().getOutputVoltage() / 1000f).concat(" ").concat(getString(R.string.text_units_voltage)));
        ampValue.setText(measureFormatter.format(viewModel.getFinishTrainRecordViewModel().getChargeAmperage() / 1000f).concat(" ").concat(getString(R.string.text_units_amperage)));
        // Capacity comes in tenths of an ampere-hour: 253 / 10f = 25.3, printed with one decimal
        // by %.1f and followed by the unit string.
        chargeValue.setText(String.format("%.1f %s", viewModel.getFinishTrainRecordViewModel().getAccessedCapacity() / 10f, getString(R.string.text_units_amperage_by_hour)));

        // Durations are whole minutes: 135 gives 135 / 60 = 2 and 135 % 60 = 15, printed
        // zero-padded as 02 and 15, each followed by its unit string. The next two lines follow
        // the same rule.
        finishChargeDuration.setText(String.format("%02d%s %02d%s", viewModel.getFinishTrainRecordViewModel().getFinishChargeDuration() / 60, getString(R.string.text_units_hour), viewModel.getFinishTrainRecordViewModel().getFinishChargeDuration() % 60, getString(R.string.text_units_min)));
        dischargeDuration.setText(String.format("%02d%s %02d%s", viewModel.getFinishTrainRecordViewModel().getDischargeDuration() / 60, getString(R.string.text_units_hour), viewModel.getFinishTrainRecordViewModel().getDischargeDuration() % 60, getString(R.string.text_units_min)));
        firstChargeDuration.setText(String.format("%02d%s %02d%s", viewModel.getFinishTrainRecordViewModel().getFirstChargeDuration() / 60, getString(R.string.text_units_hour), viewModel.getFinishTrainRecordViewModel().getFirstChargeDuration() % 60, getString(R.string.text_units_min)));

        // Same tenths-of-an-ampere-hour rule as chargeValue, applied to each stage's given charge.
        firstChargeGivenCharge.setText(String.format("%.1f %s", viewModel.getFinishTrainRecordViewModel().getFirstChargeGivenCharge() / 10f, getString(R.string.text_units_amperage_by_hour)));
        dischargeGivenCharge.setText(String.format("%.1f %s", viewModel.getFinishTrainRecordViewModel().getDischargeGivenCharge() / 10f, getString(R.string.text_units_amperage_by_hour)));
        finishChargeGivenCharge.setText(String.format("%.1f %s", viewModel.getFinishTrainRecordViewModel().getFinishChargeGivenCharge() / 10f, getString(R.string.text_units_amperage_by_hour)));
    }

    /**
     * Empties both entry lists, drops the chart's data and hides the chart. Because voltageSet is
     * now empty, the next setData starts a new chartViewModel, which also resets the repeat
     * filter. With no LineData left, addChartPoints builds new data sets over the same lists.
     */
    private void clearChartData() {
        voltageSet.clear();
        ampSet.clear();
        mChart.clear();
        mChart.invalidate();
        mChart.setVisibility(View.GONE);
    }

    /**
     * Builds a filled line over ampSet, bound to the right axis and coloured from the theme's amp
     * attribute. Circles and value labels are off, so only the line, its fill and a tap highlight
     * are drawn. initLineData places it second, at index 1.
     */
    private LineDataSet getAmpDataSet() {
        LineDataSet ampLineDataSet = new LineDataSet(ampSet, getString(R.string.text_main_title_amperage));
        ampLineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        ampLineDataSet.setColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp));
        ampLineDataSet.setDrawCircles(false);
        ampLineDataSet.setCircleColor(Color.WHITE);
        ampLineDataSet.setLineWidth(2f);
        ampLineDataSet.setCircleRadius(3f);
        ampLineDataSet.setFillAlpha(65);
        ampLineDataSet.setFillColor(ColorTemplate.colorWithAlpha(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp), 200));
        ampLineDataSet.setDrawValues(false);
        ampLineDataSet.setDrawFilled(true);
        ampLineDataSet.setHighlightEnabled(true);
        ampLineDataSet.setValueTextColor(Color.BLACK);
        return ampLineDataSet;
    }

    /**
     * Same styling as getAmpDataSet, but built over voltageSet, bound to the left axis and
     * coloured from the voltage attribute. It is placed first, at index 0.
     */
    private LineDataSet getVoltageDataSet() {
        LineDataSet voltageLineDataSet = new LineDataSet(voltageSet, getString(R.string.text_main_title_voltage));
        voltageLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        voltageLineDataSet.setColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage));
        voltageLineDataSet.setDrawCircles(false);
        voltageLineDataSet.setCircleColor(Color.WHITE);
        voltageLineDataSet.setLineWidth(2f);
        voltageLineDataSet.setCircleRadius(3f);
        voltageLineDataSet.setFillAlpha(65);
        voltageLineDataSet.setFillColor(ColorTemplate.colorWithAlpha(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage), 200));
        voltageLineDataSet.setDrawValues(false);
        voltageLineDataSet.setDrawFilled(true);
        voltageLineDataSet.setHighlightEnabled(true);
        voltageLineDataSet.setValueTextColor(Color.BLACK);
        return voltageLineDataSet;
    }

    /**
     * Sets up touch, marker, gestures, axes and legend once per view from initLayout, then shows
     * whatever points the lists already hold.
     */
    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        // Drag momentum after release: 0 would stop at once, and values closer to 1 keep the chart
        // gliding longer.
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(true);
        // Dragging moves the highlight with the finger. Pinch zoom off lets the x and y axes scale
        // on their own, and double-tap zoom is disabled.
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setKeepPositionOnRotation(true);

        // Popup drawn from view_chart_marker at the highlighted point.
        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.view_chart_marker);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // drop the highlight after any gesture other than a single tap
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
        // Granularity 1 keeps x labels at least one time unit apart, so zooming in does not print
        // the same label twice.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new TimeXAxisValueFormatter());

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage));
        leftAxis.setValueFormatter(new VoltageYAxisValueFormatter());
        // Fixed voltage range of -10 to 20.5, with ticks every 5.
        leftAxis.setAxisMaximum(20.5f);
        leftAxis.setGranularity(5f);
        leftAxis.setAxisMinimum(-10f);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp));
        rightAxis.setValueFormatter(new AmpYAxisValueFormatter());
        // Fixed current range of -10 to 51, with ticks every 10. The span below zero leaves room
        // for the negated discharge points from addChartPoints.
        rightAxis.setAxisMaximum(51f);
        rightAxis.setGranularity(10f);
        rightAxis.setAxisMinimum(-10f);
        rightAxis.setDrawGridLines(true);

        // With points already in both lists, the chart is rebuilt from them right away. Otherwise
        // it stays hidden until addChartPoints gets a non-empty batch.
        if (voltageSet.isEmpty() || ampSet.isEmpty()) {
            mChart.clear();
            mChart.setVisibility(View.GONE);
        } else {
            mChart.setData(initLineData());
            initLegend();
            mChart.invalidate();
        }
    }

    /**
     * Styles the legend: circle forms at the top, white 14-point text and 5-pixel spacing between
     * entries.
     */
    private void initLegend() {
        // get the legend
        Legend l = mChart.getLegend();

        l.setFormSize(10f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setForm(Legend.LegendForm.CIRCLE);

        l.setTextSize(14f);
        l.setTextColor(Color.WHITE);

        l.setXEntrySpace(5f);
        l.setYEntrySpace(5f);
    }

    /**
     * Voltage goes first and current second. addChartPoints depends on this order when it notifies
     * data sets 0 and 1.
     */
    private LineData initLineData() {
        LineData data = new LineData(getVoltageDataSet(), getAmpDataSet());
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);
        data.setValueTextSize(9f);

        return data;
    }


    /**
     * Add entries to chart
     */

    public void addChartPoints(FinishTrainChartListViewModel viewModel) {

        // Appends one batch. It needs chartViewModel to be non-null, which setData ensures first.
        // An empty batch returns before the chart is shown or changed.
        if (viewModel.getWorkPoints().isEmpty()) {
            return;
        }

        mChart.setVisibility(View.VISIBLE);

        // Builds the line data only once, when the chart has none yet. Without this, the
        // getDataSetByIndex(0) and getDataSetByIndex(1) lookups below would have nothing to add to.
        if (voltageSet.isEmpty() || ampSet.isEmpty()) {
            if (mChart.getLineData() == null) {
                mChart.setData(initLineData());
                initLegend();
            }
        }

        for (WorkRecordViewModel workRecordViewModel : viewModel.getWorkPoints()) {
            // Skips any point already in chartViewModel, judged by WorkRecordViewModel equality,
            // so overlapping batches add no duplicate entries.
            if (!chartViewModel.getWorkPoints().contains(workRecordViewModel)) {
                chartViewModel.getWorkPoints().add(workRecordViewModel);

                // x is the point's relative time. Voltage comes in thousandths of a volt: 12600
                // plots at 12.6.
                Entry voltageEntry = new Entry(workRecordViewModel.getRelativeTime(), workRecordViewModel.getOutputVoltage() / 1000f);
                Entry ampEntry;
                // In training mode a point in the discharge state plots its discharge current
                // negated, so 5000 plots at -5.0. All other points plot their charge current as a
                // positive value.
                if (viewModel.getFinishTrainRecordViewModel().getWorkMode() == WorkMode.TRAIN && workRecordViewModel.getProcessState() == ChargeProcessState.TRAIN_DISCHARGE) {
                    ampEntry = new Entry(workRecordViewModel.getRelativeTime(), -(workRecordViewModel.getDischargeAmperage() / 1000f));
                } else {
                    ampEntry = new Entry(workRecordViewModel.getRelativeTime(), workRecordViewModel.getChargeAmperage() / 1000f);
                }
                // Both lists grow together, one entry each for every accepted point, which keeps
                // their indices in step.
                voltageSet.add(voltageEntry);
                ampSet.add(ampEntry);
            }
        }
        // The chart's data sets share voltageSet and ampSet, so only their bounds need
        // recalculating.
        mChart.getLineData().getDataSetByIndex(0).notifyDataSetChanged();
        mChart.getLineData().getDataSetByIndex(1).notifyDataSetChanged();
        mChart.getLineData().notifyDataChanged();

        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }


    // ----------------------------------------------------------

    @Override
    public BleState getBleState() {
        return bleListener.getBleState();
    }

    @Override
    public void connect() {
        bleListener.tryConnect();
    }

    /**
     * A tap on the error view retries the connection through connect.
     */
    @OnClick(R.id.errorView)
    void reconnect() {
        connect();
    }

    @Override
    public void sendCommand(BaseCommand command) {
        bleListener.write(command);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_finish_train_chart;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_finish_train_chart_fragment;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public FinishTrainChartPresenter<FinishTrainChartMvpView<FinishTrainChartListViewModel>> createPresenter() {
        return presenter;
    }

    /**
     * Creates the formatters and calendar that addHeader needs, so setData must not run before
     * this method.
     */
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Uses the device's default locale and time zone.
        currentAbsTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Keeps at most two decimals and drops trailing zeros: 12.0 prints as 12 and 1.5 as 1.5.
        measureFormatter = new DecimalFormat("#0.##");
        initChart();
        calendar = Calendar.getInstance();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getMessage();
    }

    /**
     * An incremental load asks only for points after the last one held. If the last point's uid is
     * 340, the presenter receives (340, false). With no model or no points, it falls back to a
     * full load from id 0.
     */
    @Override
    public void loadData(boolean fromStart) {
        long lastRecordFwID = 0;
        if (!fromStart) {
            if (getData() == null || getData().getWorkPoints().isEmpty()) {
                fromStart = true;
            } else {
                // Takes the last point in list order, which is the arrival order kept by
                // addChartPoints.
                lastRecordFwID = getData().getWorkPoints().get(getData().getWorkPoints().size() - 1).getUid();
            }
        }
        presenter.loadTelemetry(lastRecordFwID, fromStart);
    }

    @Override
    public CustomLceViewState<FinishTrainChartListViewModel,
            FinishTrainChartMvpView<FinishTrainChartListViewModel>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    /**
     * Returns the accumulated model rather than the latest batch.
     */
    @Override
    public FinishTrainChartListViewModel getData() {
        return chartViewModel;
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setData(FinishTrainChartListViewModel data) {
        // Null deliveries are ignored and leave the header and chart as they are.
        if (data == null) return;
        // A new model starts when none exists or when voltageSet is empty, as after
        // clearChartData. A first batch with no points also leaves voltageSet empty, so the header
        // is rebuilt again on the next batch.
        if (chartViewModel == null || voltageSet.isEmpty()) {
            chartViewModel = new FinishTrainChartListViewModel();
            chartViewModel.setFinishTrainRecordViewModel(data.getFinishTrainRecordViewModel());
            addHeader(data);
        }
        addChartPoints(data);
    }

    @Override
    public boolean isShowView() {
        return isShowView;
    }

    @Override
    public void closeWindow() {
        // Leaves this screen through the host listener's fragment stack.
        getMListener().popFragment();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh, boolean cache) {
        super.showError(e, pullToRefresh, cache);
        // Stops the refresh spinner whether the load ends in an error or, as in showContent, with
        // content.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showContent() {
        super.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Clears first, so the reload's setData sees an empty voltageSet and rebuilds from the
        // beginning.
        clearChartData();
        loadData(true);
    }

    @Override
    public void showMessage(int messageResourceId) {
        swipeRefreshLayout.setRefreshing(false);
        // Anchors the Snackbar to contentView, a field not declared in this class.
        Snackbar snackbar = Snackbar.make(contentView, getString(messageResourceId), Snackbar.LENGTH_LONG);

        snackbar.show();
    }
}
