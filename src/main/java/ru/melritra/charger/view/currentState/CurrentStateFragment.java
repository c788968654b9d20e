/*
 * Shows the live state of a charger connected over BLE: formatted readings, mode-dependent labels,
 * controls for start, stop and service modes, and a time chart of voltage and current. On resume
 * the presenter is asked to load data. Each CurrentStateViewModel it delivers goes through
 * setData, which fills the text fields, switches the control layout and appends one point per line
 * to the chart. On pause the presenter stops telemetry. The two point lists back the chart and are
 * kept across configuration changes, and the last delivered model is remembered so the voltage
 * click handler can read its mode and value.
 */
package ru.melritra.charger.view.currentState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import icepick.State;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.ui.chart.AmpYAxisValueFormatter;
import ru.melritra.charger.ui.chart.ChartMarkerView;
import ru.melritra.charger.ui.chart.TimeXAxisValueFormatter;
import ru.melritra.charger.ui.chart.VoltageYAxisValueFormatter;
import ru.melritra.charger.util.UiUtils;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;
import ru.melritra.charger.view.dialog.EditMiliSeekBarValueDialog;
import ru.melritra.charger.view.dialog.SelectIntSettingListDialog;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsFragment;

/**
 * Implements the view contract the presenter drives. The bleListener and mListener used below come
 * from the base fragment: the first handles BLE connection, state and writes, and the second
 * pushes settings screens.
 */
public class CurrentStateFragment
        extends BaseBleLceFragment<RelativeLayout, RelativeLayout, CurrentStateViewModel, CurrentStateMvpView<CurrentStateViewModel>, CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>>> implements CurrentStateMvpView<CurrentStateViewModel> {

    @BindView(R.id.voltageValue)
    TextView voltageValue;
    @BindView(R.id.maxAmperageValue)
    TextView maxAmperageValue;
    @BindView(R.id.maxVoltageValue)
    TextView maxVoltageValue;
    @BindView(R.id.chargeModeValue)
    TextView chargeModeValue;
    @BindView(R.id.batteryTypeValue)
    TextView batteryTypeValue;
    @BindView(R.id.capacityValue)
    TextView capacityValue;
    @BindView(R.id.giveEnergyValue)
    TextView giveEnergyValue;
    @BindView(R.id.batteryState)
    TextView batteryState;
    @BindView(R.id.batteryTime)
    TextView batteryTime;
    @BindView(R.id.chargeLayout)
    LinearLayout chargeLayout;
    @BindView(R.id.stopButton)
    Button stopButton;
    @BindView(R.id.subStateImage)
    AppCompatImageView subStateImage;
    @BindView(R.id.workChargeLayout)
    RelativeLayout workChargeLayout;
    @BindView(R.id.chargeAmperageValue)
    TextView chargeAmperageValue;
    @BindView(R.id.dischargeAmperageValue)
    TextView dischargeAmperageValue;
    @BindView(R.id.chart)
    LineChart mChart;

    /**
     * Voltage line points, with x as the spent time and y as the voltage divided by 1000; one
     * entry is added per setData call outside OFF mode.
     */
    @State
    ArrayList<Entry> voltageSet = new ArrayList<>();
    /**
     * Current line points, added in step with voltageSet on every non-OFF model, so both lists
     * keep the same length and are trimmed together.
     */
    @State
    ArrayList<Entry> ampSet = new ArrayList<>(); // будет передаваться между конфигурациями обрабатываемый массив значений

    /**
     * Most points kept per line. Once both lists exceed 300, the oldest points are dropped from
     * the front of each until one is back at 300.
     */
    private int LIMIT_CHART_VALUES = 300;


    /**
     * Field-injected through injectDependencies and returned from createPresenter, so injection
     * has to run before the presenter is requested.
     */
    @Inject
    CurrentStatePresenter presenter;
    /**
     * Shared formatter for all readings divided by 1000. It is built in initLayout, so setData
     * must not run before initLayout.
     */
    NumberFormat voltageFormatter;
    /**
     * Reused buffer for value-plus-unit texts. It must be emptied with clearStringBuilder before
     * each new text, or the previous reading would be prepended.
     */
    StringBuilder stringBuilder;
    SimpleDateFormat timeFormat;
    /**
     * True between onResume and onPause, and exposed through isShowView for the view contract.
     */
    private boolean isShowView;
    /**
     * Last model passed to setData. It stays null until the first one arrives, which keeps the
     * voltage click handler inactive until then.
     */
    private CurrentStateViewModel currentStateViewModel;
    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftIn;

    @Override
    public CurrentStatePresenter<CurrentStateMvpView<CurrentStateViewModel>> createPresenter() {
        // Returns whatever was injected into the presenter field, so it is null if
        // injectDependencies has not run yet.
        return presenter;
    }

    @Override
    public CustomLceViewState<CurrentStateViewModel, CurrentStateMvpView<CurrentStateViewModel>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    @Override
    public CurrentStateViewModel getData() {
        return null;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Uses the throwable's own message, which Throwable allows to be null.
        return e.getMessage();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_current_state;
    }


    @Override
    protected void injectDependencies() {
        // Fills the presenter field from the activity's component;
        // CurrentStateFragment_MembersInjector performs the assignment.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // "#0.##" keeps at most two decimals and drops trailing zeros, so 12500 / 1000 shows as
        // "12.5", not "12.50", and 500 / 1000 as "0.5".
        voltageFormatter = new DecimalFormat("#0.##");
        stringBuilder = new StringBuilder();
        // Tapping the voltage reading opens an editor only in BOOSTER mode and only after the
        // first setData; in any other state the tap does nothing.
        voltageValue.setOnClickListener(v -> {
            if (currentStateViewModel != null && currentStateViewModel.getWorkMode() == WorkMode.BOOSTER) {
                // The current raw voltage is the starting value, and the booster constants supply
                // the maximum, minimum, step and divider. The chosen value goes to
                // presenter.changeProfileSettings.
                DialogFragment f = EditMiliSeekBarValueDialog.newInstance(getString(R.string.text_main_title_voltage),
                        currentStateViewModel.getVoltage(),
                        MAX_BOOSTER_VOLTAGE,
                        MIN_BOOSTER_VOLTAGE,
                        BOOSTER_VOLTAGE_SETTING_STEP,
                        BOOSTER_VOLTAGE_SETTING_DIVIDER,
                        getString(R.string.text_units_voltage),
                        new DecimalFormat("##.##"),
                        value -> presenter.changeProfileSettings(value));
                // Shown through the child fragment manager, so the dialog belongs to this fragment
                // rather than to the activity.
                f.show(getChildFragmentManager(), "");
            }
        });

        // подготовка к выстроению графика
        settingChart();

    }

    /**
     * Raw booster limits in the same units as getVoltage. setData divides that value by 1000 for
     * display, so these limits would appear as 13.4 and 12.2.
     */
    private final int MAX_BOOSTER_VOLTAGE = 13400;
    private final int MIN_BOOSTER_VOLTAGE = 12200;
    private final int BOOSTER_VOLTAGE_SETTING_STEP = 200;
    private final int BOOSTER_VOLTAGE_SETTING_DIVIDER = 1000;

    @Override
    public void onResume() {
        super.onResume();
        // Set before loadData, so the presenter already sees the screen as shown when loading
        // starts.
        isShowView = true;
        // Requests fresh data each time the screen returns to the foreground. onPause stops
        // telemetry, so the two calls bracket the visible period.
        presenter.loadData();
    }

    @Override
    public boolean isShowView() {
        return isShowView;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Pull-to-refresh and normal loads go to the same presenter call, and the flag is ignored.
        presenter.loadData();
    }

    @Override
    public void setData(CurrentStateViewModel data) {
        // A null model leaves every field as it was.
        if (data == null) return;
        clearStringBuilder();
        // The raw voltage is divided by 1000 as a float, so fractions survive: 13350 shows as
        // "13.35" followed by the unit string.
        voltageValue.setText(stringBuilder
                .append(voltageFormatter.format(data.getVoltage() / 1000.0f)).append(" ").append(getString(R.string.text_units_voltage)));
        clearStringBuilder();
        chargeAmperageValue.setText(stringBuilder
                .append(voltageFormatter.format(data.getChargeAmperage() / 1000.0f)).append(" ").append(getString(R.string.text_units_amperage)));
        clearStringBuilder();
        // The discharge reading is negated before formatting, so a raw 2500 shows as "-2.5".
        dischargeAmperageValue.setText(stringBuilder
                .append(voltageFormatter.format(-data.getDischargeAmperage() / 1000.0f)).append(" ").append(getString(R.string.text_units_amperage)));
        clearStringBuilder();
        // Energy is divided by 10 and always shown with exactly one decimal, so a raw 123 gives
        // "12.3".
        giveEnergyValue.setText(stringBuilder
                .append(String.format("%.1f", data.getGiveEnergy() / 10.0f)).append(" ").append(getString(R.string.text_units_amperage_by_hour)));

        batteryState.setText(WorkMode.getWorkModeStringId(data.getWorkMode()));
        // Spent time is split as seconds into hours, minutes and seconds, each padded to two
        // digits. For example, 3725 gives 01:02:05. Hours are not wrapped, so 360000 gives
        // 100:00:00.
        batteryTime.setText(String.format("%02d:%02d:%02d", data.getSpentTime() / 60 / 60, (data.getSpentTime() / 60) % 60, (data.getSpentTime() % 60)));
        // Layout and chart are updated before the model is stored, so both see the new data while
        // currentStateViewModel still holds the previous model.
        changeManageLayout(data);
        validateChart(data);

        currentStateViewModel = data;
    }

    /**
     * Switches between the idle layout and the working layout. The idle layout shows charge
     * controls and placeholders. The working layout shows the stop button and active settings, but
     * in BOOSTER mode it uses placeholders for battery type, capacity and both maxima, and a fixed
     * booster label for the charge mode.
     */
    public void changeManageLayout(CurrentStateViewModel data) {
        if (data.getWorkMode() != WorkMode.OFF) { // not idle mode

            // The vehicle icon appears only when the charge status reports vehicle mode. Otherwise
            // the image is cleared so an earlier icon does not linger.
            if (data.getChargeStatus().isVehicleMode()) {
                subStateImage.setImageDrawable(UiUtils.getInstance().getDrawable(requireContext(), R.drawable.ic_vehicle));
            } else {
                subStateImage.setImageDrawable(null);
            }

            chargeLayout.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);

            chargeModeValue
                    .setText(data.getWorkMode() != WorkMode.BOOSTER
                            ? ChargeMode.getChargeModeStringId(data.getChargeMode())
                            : R.string.text_main_settings_title_charge_mode_booster);
            batteryTypeValue
                    .setText(data.getWorkMode() != WorkMode.BOOSTER
                            ? BatteryType.getBatteryTypeStringId(data.getBatteryType())
                            : R.string.text_main_title_measure_undef);
            clearStringBuilder();
            capacityValue
                    .setText(data.getWorkMode() != WorkMode.BOOSTER
                            ? String.valueOf(data.getCapacityIndex()).concat("A*h")
                            : getString(R.string.text_main_title_measure_undef));
            // -1 marks an unknown maximum. In that case the field keeps whatever text it already
            // had instead of being updated; the same holds for the voltage maximum below.
            if (data.getMaxChargeAmperage() != -1) {
                maxAmperageValue
                        .setText(data.getWorkMode() != WorkMode.BOOSTER
                                ? voltageFormatter.format(data.getMaxChargeAmperage() / 1000.0f).concat(" A")
                                : getString(R.string.text_main_title_measure_undef));
            }

            if (data.getMaxVoltage() != -1) {
                maxVoltageValue
                        .setText(data.getWorkMode() != WorkMode.BOOSTER
                                ? voltageFormatter.format(data.getMaxVoltage() / 1000.0f).concat(" V")
                                : getString(R.string.text_main_title_measure_undef));
            }
        } else {
            // In idle mode every setting field gets the placeholder, and the charge controls
            // replace the stop button.
            subStateImage.setImageDrawable(null);

            chargeModeValue.setText(getString(R.string.text_main_title_measure_undef));
            batteryTypeValue.setText(getString(R.string.text_main_title_measure_undef));
            maxAmperageValue.setText(getString(R.string.text_main_title_measure_undef));
            maxVoltageValue.setText(getString(R.string.text_main_title_measure_undef));
            capacityValue.setText(getString(R.string.text_main_title_measure_undef));
            chargeLayout.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.stopButton)
    void onStopClick() {
        // Stop and start only ask the presenter. The layouts switch when a later model reports the
        // new work mode.
        presenter.stopCharging();
    }

    @OnClick(R.id.chargingButton)
    void onChargeClick() {
        presenter.startCharging();
    }
    /**
     * Item values for the service dialog. The switch below uses them as case labels, so they must
     * stay distinct constant expressions.
     */
    private final int BOOSTER_BUTTON_VALUE = 0;
    private final int TRAIN_BUTTON_VALUE = 1;
    @OnClick(R.id.serviceButton)
    void onServiceClick() {
        // Booster is always the first entry.
        List<SelectIntSettingListDialog.DialogSelectIntItem> dialogValue = new ArrayList<>();
        dialogValue.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.text_main_button_booster, BOOSTER_BUTTON_VALUE));
        // The train entry is offered only when the base unit's version is 1120 or higher.
        if (bleListener.getBaseManufacture().getBaseVersion() >= 1120) {
            dialogValue.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.text_main_button_train, TRAIN_BUTTON_VALUE));
        }
        DialogFragment f = SelectIntSettingListDialog.newInstance(getString(R.string.text_main_button_service_title),
                dialogValue,
                -1,
                (item, position) -> {
                    switch (item.getValue()) {
                        case BOOSTER_BUTTON_VALUE:
                            // Same version check: at 1120 or higher, booster opens its settings
                            // screen first; below that, the presenter starts booster directly.
                            if (bleListener.getBaseManufacture().getBaseVersion() >= 1120) {
                                MainBoosterChargeSettingsFragment setting = new MainBoosterChargeSettingsFragment();
                                mListener.pushFragment(setting, R.string.title_booster_setting);
                            } else {
                                presenter.startBooster();
                            }
                            break;
                        case TRAIN_BUTTON_VALUE:
                            presenter.startTrain();
                            break;
                    }
                });
        f.show(getFragmentManager(), "service");
    }

    @Override
    public void showChargeSettings() {
        MainChargeSettingsFragment setting = new MainChargeSettingsFragment();
        mListener.pushFragment(setting, R.string.title_main_setting);
    }

    @Override
    public void showTrainSettings() {
        MainTrainChargeSettingsFragment setting = new MainTrainChargeSettingsFragment();
        mListener.pushFragment(setting, R.string.title_train_setting);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_main;
    }

    @Override
    public void connect() {
        // Asks the BLE listener to connect; tapping the error view also leads here.
        bleListener.tryConnect();
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public BleState getBleState() {
        return bleListener.getBleState();
    }

    /**
     * Manufacture data for the connected device and for the base unit both come from bleListener.
     */
    @Override
    public Manufacture getBleManufacture() {
        return bleListener.getBleManufacture();
    }

    @Override
    public Manufacture getBaseManufacture() {
        return bleListener.getBaseManufacture();
    }

    @OnClick(R.id.errorView)
    void reconnect() {
        connect();
    }

    /**
     * Appends one voltage point and one current point per non-OFF model, then redraws. An OFF
     * model empties both lists, clears the chart and hides it, so the next working session starts
     * a fresh plot.
     */
    public void validateChart(CurrentStateViewModel data) {
        if (data.getWorkMode() != WorkMode.OFF) {
            mChart.setVisibility(View.VISIBLE);
            mChart.setEnabled(true);
            mChart.setAlpha(1f);

            // Line data is built only when a list is empty and the chart holds none. That happens
            // on the first point after startup or after an OFF reset; otherwise the existing sets
            // keep being fed.
            if ((voltageSet.isEmpty() || ampSet.isEmpty()) && mChart.getLineData() == null) {
                mChart.setData(initLineData()); // сперва вносятся данные в линии, потом инициализируется график
                initLegend(); // подготовка к выстроению графика
            }

            // x is the spent time, so points are placed by elapsed time rather than by arrival
            // order.
            voltageSet.add(new Entry(data.getSpentTime(), data.getVoltage() / 1000.0f));
            // During train discharge the current line plots the negated discharge reading, so 3000
            // becomes -3.0 below the axis. In every other case it plots the charge reading.
            if (data.getWorkMode() == WorkMode.TRAIN && data.getChargeProcessState() == ChargeProcessState.TRAIN_DISCHARGE) {
                ampSet.add(new Entry(data.getSpentTime(), -(data.getDischargeAmperage() / 1000.0f)));
            } else {
                ampSet.add(new Entry(data.getSpentTime(), data.getChargeAmperage() / 1000.0f));
            }
            // Drops the oldest point from both lists together. At 301 points each, one pass leaves
            // 300, and the loop stops as soon as either list is at or below the limit.
            while (voltageSet.size() > LIMIT_CHART_VALUES && ampSet.size() > LIMIT_CHART_VALUES) {
                voltageSet.remove(0);
                ampSet.remove(0);
            }
            // The chart's data sets share voltageSet and ampSet, so only their bounds need
            // recalculating. Index 1 is the current set because initLineData adds the voltage set
            // first and the current set second. Changing that order would swap the lines.
            mChart.getLineData().getDataSetByIndex(0).notifyDataSetChanged();
            mChart.getLineData().getDataSetByIndex(1).notifyDataSetChanged();
            // Bounds are recomputed per data set, then for the whole LineData, then for the chart,
            // and only then does invalidate trigger the redraw.
            mChart.getLineData().notifyDataChanged();
            mChart.notifyDataSetChanged(); // let the chart know it's data has changed
            mChart.invalidate();

        } else {
            // The chart is disabled and faded before being hidden. clear() removes its LineData,
            // which makes the next non-OFF model rebuild it.
            mChart.setEnabled(false);
            mChart.setAlpha(.3f);

            clearChartData(); // очистка всех массивов данных
            mChart.clear();
            mChart.invalidate();
            mChart.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Voltage line, plotted against the left axis in the theme's voltage colour and filled below
     * the line, without circles or value labels.
     */
    private LineDataSet getVoltageDataSet() {
        LineDataSet set1 = new LineDataSet(voltageSet, getString(R.string.text_main_title_voltage));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage));
        set1.setDrawCircles(false);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.colorWithAlpha(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage), 200));
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setHighlightEnabled(true);
        set1.setValueTextColor(Color.BLACK);
        return set1;
    }

    /**
     * Current line on the right axis, styled like the voltage line but in the current colour, with
     * the amperage title as its label.
     */
    private LineDataSet getAmpDataSet() {
        LineDataSet set2 = new LineDataSet(ampSet, getString(R.string.text_main_title_amperage));
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp));
        set2.setDrawCircles(false);
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setFillAlpha(65);
        set2.setFillColor(ColorTemplate.colorWithAlpha(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp), 200));
        set2.setDrawValues(false);
        set2.setDrawFilled(true);
        set2.setHighlightEnabled(true);
        set2.setValueTextColor(Color.BLACK);
        return set2;
    }

    /**
     * Styles the legend with circle markers, white text and 5 units of spacing between entries.
     */
    private void initLegend() {
        Legend l = mChart.getLegend();
        l.setFormSize(10f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(12f);
        l.setTextColor(Color.WHITE);
        l.setXEntrySpace(5f);
        l.setYEntrySpace(5f);
    }

    /**
     * Each call creates new data set objects over the same two point lists, with value labels
     * switched off.
     */
    private LineData initLineData() {
        LineData result = new LineData(getVoltageDataSet(), getAmpDataSet());
        result.setValueTextColor(Color.BLACK);
        result.setDrawValues(false);
        result.setValueTextSize(9f);
        return result;
    }

    // Присвоение параметров рисунку графика
    private void settingChart() {
        // Runs once from initLayout. It sets touch behaviour, the marker, gesture handling and
        // fixed axis ranges, then draws any points the lists already hold.
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(true);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(false); // true - чтобы масштабировать по 2 осям
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setKeepPositionOnRotation(true);

        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.view_chart_marker);
        mv.setChartView(mChart);
        // Touching a point shows a ChartMarkerView inflated from view_chart_marker.
        mChart.setMarker(mv);

        OnChartGestureListener onChartGestureListener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Any gesture other than a single tap removes the highlight, so the marker stays
                // after a tap but disappears after a drag or zoom.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    mChart.highlightValues(null);
                }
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
        };

        mChart.setOnChartGestureListener(onChartGestureListener);

        // ось "X" - время
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartTime));
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels at least one unit of spent time apart when zoomed in.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new TimeXAxisValueFormatter());

        // левая ось "Y" - напряжение
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartVoltage));
        leftAxis.setValueFormatter(new VoltageYAxisValueFormatter());
        // Fixed voltage range from -10 to 20.5 with labels every 5 units, so a reading of 12.5
        // sits in the upper part of the chart.
        leftAxis.setAxisMaximum(20.5f);
        leftAxis.setGranularity(5f);
        leftAxis.setAxisMinimum(-10f);
        leftAxis.setDrawGridLines(true);

        // правая ось "Y" - амперы
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(UiUtils.getInstance().getColorByAttr(getContext(), R.attr.colorChartAmp));
        rightAxis.setValueFormatter(new AmpYAxisValueFormatter());
        // Fixed current range from -10 to 51 with labels every 10 units, so negated discharge
        // points down to -10 stay in view.
        rightAxis.setAxisMaximum(51f);
        rightAxis.setGranularity(10f);
        rightAxis.setAxisMinimum(-10f);
        rightAxis.setDrawGridLines(true);

        // Lists that already hold points are drawn at once. If either list is empty, the chart
        // stays cleared and hidden until validateChart adds data.
        if (voltageSet.isEmpty() || ampSet.isEmpty()) {
            mChart.clear();
            mChart.setVisibility(View.INVISIBLE);
        } else {
            mChart.setData(initLineData()); // сперва вносятся данные в линии, потом инициализируется график
            initLegend(); // а легенда должна быть после данных

            // перерисовка графика
            mChart.invalidate();
            mChart.setVisibility(View.VISIBLE);
        }
    }

    private void showView(View myView, int duration, int delay) {
        if (myView.getVisibility() == View.GONE) {
            myView.setAlpha(0f);
            myView.setVisibility(View.VISIBLE);
            myView.animate()
                    .alpha(1f)
                    .setStartDelay(delay)
                    .setDuration(duration)
                    .setListener(null);
        }

    }

    private void hideView(View mySecondView, int duration, int delay) {
        if (mySecondView.getVisibility() == View.VISIBLE) {
            mySecondView.animate()
                    .alpha(0f)
                    .setStartDelay(delay)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (isDetached())
                                return;
                            mySecondView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void clearChartData() {
        // Empties both lists in place rather than replacing them, so the fields keep the same list
        // objects.
        voltageSet.clear();
        ampSet.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowView = false;
        // Telemetry stops whenever the screen leaves the foreground, and onResume restarts loading
        // through presenter.loadData.
        presenter.stopLoadTelemetry();
    }

    @Override
    public void sendCommand(BaseCommand command) {
        // Presenter-built commands are written through the base fragment's BLE listener.
        bleListener.write(command);
    }

    private void clearStringBuilder() {
        // setLength(0) empties the buffer and trimToSize releases the spare capacity, so each text
        // starts from an empty builder.
        stringBuilder.setLength(0);
        stringBuilder.trimToSize();
    }
}
