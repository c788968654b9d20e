/*
 * Loads the work records of one finished training session from a charger over BLE, page by page,
 * and feeds them to a chart view. init reads the stored session record from the session
 * repository. loadTelemetry either resets and asks for the first record id, or asks for the next
 * page from a given id. Responses arrive through EventBus: a first-id reply is read as a
 * little-endian int and turned into a page request, and a page reply is mapped, stripped of
 * records already shown and pushed to the view. A page with exactly 50 new points makes the view
 * ask for more, and BLE state events either reload or show a lost-connection error.
 */
package ru.melritra.charger.view.chart.finishTrainChart;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetFirstWorkRecordId;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetWorkRecords;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedFinishTrainInfoItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.WorkRecordItem;
import ru.melritra.charger.data.mapper.WorkRecordListMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.FinishTrainChartListViewModel;
import ru.melritra.charger.model.WorkRecordViewModel;
import ru.melritra.charger.model.mapper.BtCmdErrorMapper;
import ru.melritra.charger.view.adapter.viewModel.FinishTrainRecordViewModel;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public class FinishTrainChartPresenter<V extends FinishTrainChartMvpView>
        extends MvpBasePresenter<V>
        implements IFinishTrainChartPresenter {

    /**
     * Page size. It is sent with every GetWorkRecords request and compared with the number of new
     * points to decide whether another page may exist.
     */
    private final byte ELEMENT_NUMBER = 50;
    private BleState state;
    /**
     * Session record set by init. Its process id scopes every record request, and its fields fill
     * the chart header. Null means there is nothing to load.
     */
    private ExtendedFinishTrainInfoItem finishTrainInfoItem;

    private Context context;
    private WorkRecordListMapper workRecordListMapper;
    private SessionRepository sessionRepository;
    private BtCmdErrorMapper errorMapper;

    /**
     * Records already added to the chart since the last reset. convertToChartData checks contains,
     * so WorkRecordItem equality decides what counts as a duplicate. destroy clears this list, and
     * so does a load from the beginning.
     */
    private List<WorkRecordItem> workRecords;
    /**
     * One 4-byte buffer, reused for every id decode instead of allocating a new one per response.
     */
    private ByteBuffer intByteBuffer;
    /**
     * Next sequential id for a chart point. It counts new points since the last reset, so after
     * two full pages of 50 new records it is 100.
     */
    private int recordId;

    public FinishTrainChartPresenter(@ApplicationContext Context context,
            SessionRepository sessionRepository,
            WorkRecordListMapper workRecordListMapper,
            BtCmdErrorMapper errorMapper) {

        this.context = context;
        this.workRecordListMapper = workRecordListMapper;
        this.sessionRepository = sessionRepository;
        this.errorMapper = errorMapper;

        workRecords = new ArrayList<>();
        recordId = 0;
        this.intByteBuffer = ByteBuffer.allocate(4);
    }

    @Override
    public void attachView(V view) {
        // The view must be attached before requestBleState runs; otherwise it falls back to
        // STATE_DISCONNECTED.
        super.attachView(view);
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // attach calls harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        state = requestBleState();
    }

    @Override
    public void destroy() {
        super.destroy();

        // Resets the duplicate filter and point numbering, so a later load starts again at id 0.
        workRecords.clear();
        recordId = 0;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregistering stops BLE data and state events from reaching the presenter while no view
        // is attached.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the response data as a little-endian int, so bytes 10 00 00 00 (hex) give 16. Data
     * longer than four bytes overflows the buffer on put, and shorter data underflows on getInt.
     * Either exception reaches the caller's error handler.
     */
    private int convertDataToInt(BaseResponsePackage brp) {
        // clear resets position and limit left over from the previous decode. The byte order is
        // set after put because it only affects getInt.
        intByteBuffer.clear();
        intByteBuffer.put(brp.getData()).order(ByteOrder.LITTLE_ENDIAN).flip();
        return intByteBuffer.getInt();
    }

    /**
     * Builds a chart model. The header always comes from finishTrainInfoItem with id 0. Points are
     * made only from items not seen before, and each one is recorded and numbered. Example: a page
     * of 50 with 3 already seen gives 47 points, and recordId grows by 47. This runs on the io
     * scheduler and changes workRecords and recordId there.
     */
    private FinishTrainChartListViewModel convertToChartData(List<WorkRecordItem> items) {
        FinishTrainChartListViewModel model = new FinishTrainChartListViewModel();

        model.setFinishTrainRecordViewModel(
                new FinishTrainRecordViewModel(
                        0,
                        finishTrainInfoItem.getUid(),
                        finishTrainInfoItem.getProcessId(),
                        finishTrainInfoItem.getRelativeTime(),
                        finishTrainInfoItem.getEvent(),
                        finishTrainInfoItem.getParentChargeEvent(),
                        finishTrainInfoItem.getAbsoluteTime(),
                        finishTrainInfoItem.getProcessState(),
                        finishTrainInfoItem.getWorkMode(),
                        finishTrainInfoItem.getOutputVoltage(),
                        finishTrainInfoItem.getChargeAmperage(),
                        finishTrainInfoItem.getCharge(),
                        finishTrainInfoItem.getAccessedCapacity(),
                        finishTrainInfoItem.getFirstChargeDuration(),
                        finishTrainInfoItem.getDischargeDuration(),
                        finishTrainInfoItem.getFinishChargeDuration(),
                        finishTrainInfoItem.getFirstChargeGivenCharge(),
                        finishTrainInfoItem.getDischargeGivenCharge(),
                        finishTrainInfoItem.getFinishChargeGivenCharge()
                )
        );


        for (WorkRecordItem workRecordItem : items) {
            if (!workRecords.contains(workRecordItem)) {
                model.getWorkPoints().add(
                        new WorkRecordViewModel(
                                recordId,
                                workRecordItem.getUid(),
                                workRecordItem.getRelativeTime(),
                                workRecordItem.getProcessState(),
                                workRecordItem.getEvent(),
                                workRecordItem.getOutputVoltage(),
                                workRecordItem.getChargeAmperage(),
                                workRecordItem.getDischargeAmperage(),
                                workRecordItem.getCharge()
                        )
                );
                workRecords.add(workRecordItem);
                recordId++;
            }
        }

        return model;
    }

    /**
     * Converts off the main thread, then updates the view on it. Each model holds only the points
     * that were new in this call, so the 50-point check counts new records, not received ones.
     */
    private void processPoints(List<WorkRecordItem> records) {
        Observable.just(records)
                .map(list -> convertToChartData(records))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> {
                            if (model != null)
                                ifViewAttached(view -> {
                                    view.setData(model);
                                    view.showContent();
                                    Log.d(FinishTrainChartPresenter.class.getName(),
                                            "Work records - " + String.valueOf(model.getWorkPoints().size()));
                                    // a full page means more records may follow
                                    if (model.getWorkPoints().size() == ELEMENT_NUMBER) {
                                        view.loadData(false);
                                    }
                                });
                        },
                        e -> {
                            // The second argument is true once any point has been added.
                            ifViewAttached(
                                    view -> view.showError(
                                            new Throwable(context.getString(R.string.error_bt_convert_data)),
                                            !workRecords.isEmpty(),
                                            true
                                    )
                            );
                        }
                );
    }

    /**
     * Decodes the first record id, then requests a page of 50 records from that id for the
     * session's process id. A decode failure shows the conversion error instead.
     */
    private void processWorkFirstId(BaseResponsePackage brp) {
        Observable.just(brp)
                .map(baseResponsePackage -> convertDataToInt(baseResponsePackage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                            sendCommand(new GetWorkRecords(
                                        integer,
                                        finishTrainInfoItem.getProcessId(),
                                        ELEMENT_NUMBER)
                            );
                        },
                        e -> {
                            ifViewAttached(
                                    view -> view.showError(
                                            new Throwable(context.getString(R.string.error_bt_convert_data)),
                                            !workRecords.isEmpty(),
                                            true
                                    )
                            );
                        }
                );
    }

    /**
     * Maps the raw page to record items off the main thread. A null result is dropped without any
     * message. Otherwise the items go to processPoints, which makes a second io pass.
     */
    private void processWorkList(BaseResponsePackage brp) {
        Observable.just(brp)
                .map(baseResponsePackage -> workRecordListMapper.mapDirect(brp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        recordItems -> {
                            if (recordItems != null)
                                processPoints(recordItems);
                        },
                        e -> {
                            ifViewAttached(
                                    view -> view.showError(
                                            new Throwable(context.getString(R.string.error_bt_convert_data)),
                                            !workRecords.isEmpty(),
                                            true
                                    )
                            );
                        }
                );
    }

    /**
     * Commands go out through the view. With no view attached, the command is silently dropped.
     */
    private void sendCommand(BaseCommand command) {
        ifViewAttached(
                view -> view.sendCommand(command)
        );
    }

    /**
     * Only DATA_TYPE_BLE_RESPONSE events are handled, and only while a view is attached. Command
     * codes other than the two record commands are ignored.
     */
    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent event) {
        ifViewAttached(
                view -> {
                    switch (event.getType()) {
                        case "DATA_TYPE_BLE_RESPONSE":
                            BaseResponsePackage bleRespPkg = (BaseResponsePackage)event.getBlePackage();

                            // A nonzero raw error drops the package silently, before the base
                            // error is even checked.
                            if(bleRespPkg.getError() != 0)
                                return;
                            else if (bleRespPkg.getBaseError() != BaseError.NOT_ERROR) {
                                view.showError(
                                        new Throwable(
                                                context.getString(BaseError.getBleResponseString(bleRespPkg.getBaseError()))),
                                        true,
                                        true
                                );
                                return;
                            }

                            switch (bleRespPkg.getBaseCommandCode()) {
                                case GET_FIRST_WORK_RECORD_ID:
                                    processWorkFirstId(bleRespPkg);
                                    break;
                                case GET_WORK_RECORDS:
                                    processWorkList(bleRespPkg);
                                    break;
                            }
                            break;
                    }
                }
        );
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent event) {
        // The cached state is refreshed from the view on every BLE state event.
        state = requestBleState();

        switch (event.getBleState()) {
            case STATE_READY_BASE_MODE:
                // When the link becomes ready, the content layout comes back and the view is asked
                // to load again with false.
                hideLostConnectionLayout();
                ifViewAttached(
                        view -> view.loadData(false)
                );
                break;
            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                break;
        }
    }
    @Override
    public void hideLostConnectionLayout() {
        ifViewAttached(CustomMvpLceView::showContent);
    }
    @Override
    public void init() {

        // Must run before loadTelemetry. The record fetch and the chart header both read this
        // field.
        finishTrainInfoItem = sessionRepository.getFinishTrainRecord();

        if (finishTrainInfoItem == null)
            ifViewAttached(
                    view -> view.closeWindow()
            );
    }
    @Override
    public void loadTelemetry(long id, boolean fromBegining) {
        // With no stored record the window is closing, and there is nothing to load.
        if (finishTrainInfoItem == null) return;
        // Checks the live state from the view, not the cached field. Without a ready base-mode
        // link, nothing is sent.
        if (requestBleState() != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(
                    view -> view.showError(
                            new Throwable(context.getString(R.string.error_ble_connect)),
                            false,
                            false
                    )
            );
            return;
        }

        // Starting over clears the duplicate filter and numbering. It then pushes a header-only
        // model with zero points, which never triggers a further load because 0 is not 50. Then it
        // shows loading and asks for the first record id. The header model arrives later, on the
        // main thread.
        if(fromBegining) {
            workRecords.clear();
            recordId = 0;
            processPoints(new ArrayList<>());
            ifViewAttached(
                    view -> view.showLoading(false)
            );
            sendCommand(new GetFirstWorkRecordId(finishTrainInfoItem.getProcessId()));
        }
        else {
            // Continues from the caller's id, with no reset. Records already shown are filtered
            // out when the page arrives.
            sendCommand(
                    new GetWorkRecords(
                            id,
                            finishTrainInfoItem.getProcessId(),
                            ELEMENT_NUMBER
                    )
            );
        }
    }
    @Override
    public BleState requestBleState() {
        // With no view attached, the presenter reports disconnected.
        if (isViewAttached())
            return getView().getBleState();
        return BleState.STATE_DISCONNECTED;
    }
    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(
                view -> {
                    // Shows the same connection error as loadTelemetry, but with true as the third
                    // argument instead of false.
                    view.showError(
                            new Throwable(context.getString(R.string.error_ble_connect)),
                            false,
                            true
                    );
                }
        );
    }
}
