/*
 * Drives a chart screen that pages one charging process's work records over BLE and hands them to
 * the view. init takes the event record from the session repository. loadTelemetry with reset asks
 * the device for the process's first work record id, and later pages start from the id passed in.
 * Device responses arrive as EventBus events while a view is attached. They are decoded on the io
 * scheduler, stripped of records already shown, numbered in order and pushed to the view on the
 * main thread. A page of exactly fifty records makes the view ask for more, and a shorter page
 * marks its final point as last.
 */
package ru.melritra.charger.view.chart.chartFragment;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.Buffer;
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
import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.WorkRecordItem;
import ru.melritra.charger.data.mapper.WorkRecordListMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.ChartListViewModel;
import ru.melritra.charger.model.WorkRecordViewModel;
import ru.melritra.charger.model.mapper.BtCmdErrorMapper;
import ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public class ChartPresenter<V extends ChartMvpView> extends MvpBasePresenter<V> implements IChartPresenter {

    /**
     * Page size sent with every GetWorkRecords request; a response of exactly this many items is
     * taken to mean more pages may follow.
     */
    private final byte ELEMENT_NUMBER = 50;
    private BleState state;
    private Context context;

    /**
     * Index given to each new WorkRecordViewModel; it is reset to zero together with workRecords,
     * so numbering restarts at 0 for a fresh list.
     */
    private int recordId;
    private EventRecordItem eventRecordItem;

    private SessionRepository sessionRepository;
    private WorkRecordListMapper workRecordListMapper;
    private BtCmdErrorMapper errorMapper;

    /**
     * Every work record turned into a chart point since the last reset, used to drop items a later
     * response repeats; its emptiness also feeds the second flag of each conversion-error
     * showError call.
     */
    private List<WorkRecordItem> workRecords;

    /**
     * Four-byte scratch buffer reused by convertDataToInt for every id response.
     */
    private ByteBuffer intByteBuffer;

    public ChartPresenter(@ApplicationContext Context context, SessionRepository sessionRepository,
                          WorkRecordListMapper workRecordListMapper, BtCmdErrorMapper errorMapper) {
        this.context = context;
        this.workRecordListMapper = workRecordListMapper;
        this.sessionRepository = sessionRepository;
        this.errorMapper = errorMapper;
        this.workRecords = new ArrayList<>();
        this.recordId = 0;

        intByteBuffer = ByteBuffer.allocate(4);
    }

    private void processWorkList(BaseResponsePackage brp) {
        Observable.just(brp)
                .map((Function<BaseResponsePackage, List<WorkRecordItem>>) brp1 -> workRecordListMapper.mapDirect(brp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::processPoints,
                        e -> ifViewAttached(view ->
                                view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)), !workRecords.isEmpty(), true)));
    }

    /**
     * Handles the GET_FIRST_WORK_RECORD_ID response: the payload is read as a little-endian int on
     * the io scheduler, then on the main thread it becomes the start id of the first
     * GetWorkRecords page for the stored process.
     */
    private void processWorkFirstId(BaseResponsePackage brp) {
        Observable.just(brp)
                .map((Function<BaseResponsePackage, Integer>) this::convertDataToInt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                            // eventRecordItem is set by init, and loadTelemetry returns early
                            // while it is null, so this chain only starts with a record present.
                            sendCommand(new GetWorkRecords(integer, eventRecordItem.getProcessId(), ELEMENT_NUMBER));
                        },
                        e -> ifViewAttached(view ->
                                view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)), !workRecords.isEmpty(), true)));
    }

    /**
     * Turns a page into a ChartListViewModel on the io scheduler and shows it on the main thread.
     * The full test uses the raw page size, before duplicates are dropped: a page of 50 with 3
     * repeats still counts as full and triggers loadData(false), while a page of 12 ends paging
     * and flags its last new point.
     */
    private void processPoints(List<WorkRecordItem> list) {
        Observable.just(list)
                .map((Function<List<WorkRecordItem>, ChartListViewModel>) this::convertToChartData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                            ifViewAttached(view -> {
                                boolean isFull = list.size() == ELEMENT_NUMBER;

                                // When every item in a short page was a duplicate, there is no
                                // point to flag.
                                if (!isFull && !model.getWorkPoints().isEmpty()) model.getWorkPoints()
                                        .get(model.getWorkPoints().size() - 1).setLast(true);

                                view.setData(model);
                                view.showContent();

                                Log.d(ChartPresenter.class.getName(), "Work records - " + model.getWorkPoints().size());
                                // Asks the view for the next page instead of sending a command
                                // from here.
                                if (isFull) view.loadData(false);
                            });
                        },

                        e -> ifViewAttached(view ->
                                view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)), !workRecords.isEmpty(), true)));
    }

    /**
     * Reads the payload as a 32-bit little-endian int, for example bytes 10 00 00 00 give 16.
     * clear resets position and limit, and flip limits reading to what was put. A payload over
     * four bytes makes put throw BufferOverflowException, a shorter one makes getInt throw
     * BufferUnderflowException, and either reaches the error consumer of processWorkFirstId.
     * Setting the order after put is enough, because single bytes are stored as they are and only
     * getInt depends on order.
     */
    private int convertDataToInt(BaseResponsePackage brp) {
        intByteBuffer.clear();

        intByteBuffer.put(brp.getData())
                .order(ByteOrder.LITTLE_ENDIAN)
                .flip();

        return intByteBuffer.getInt();
    }

    /**
     * The header event copies the stored event record with index 0, and each item not yet in
     * workRecords becomes a point; what counts as a repeat rests on WorkRecordItem's equals, which
     * contains uses.
     */
    private ChartListViewModel convertToChartData(List<WorkRecordItem> list) {
        ChartListViewModel model = new ChartListViewModel();

        model.setEvent(new EventRecordViewModel(0, eventRecordItem.getUid(),
                eventRecordItem.getProcessId(), eventRecordItem.getRelativeTime(), eventRecordItem.getAbsoluteTime(),
                eventRecordItem.getWorkMode(), eventRecordItem.getProcessState(), eventRecordItem.getEvent(),
                eventRecordItem.getOutputVoltage(), eventRecordItem.getChargeAmperage(), eventRecordItem.getCharge()));

        for (WorkRecordItem item : list) {
            if (!workRecords.contains(item)) {
                model.getWorkPoints().add(
                        new WorkRecordViewModel(recordId, item.getUid(),
                                item.getRelativeTime(),
                                item.getProcessState(), item.getEvent(), item.getOutputVoltage(),
                                item.getChargeAmperage(), item.getDischargeAmperage(), item.getCharge()));
                workRecords.add(item);
                // recordId advances only for new items, so indexes stay contiguous across pages:
                // after a first page of 50, the next new point gets index 50.
                recordId++;
            }
        }
        return model;
    }

    private void sendCommand(BaseCommand command) {
        ifViewAttached(view -> view.sendCommand(command));
    }

    /**
     * Registering here and unregistering in detachView limits EventBus delivery to the time a view
     * is attached; the isRegistered check avoids the exception EventBus throws when one subscriber
     * registers twice.
     */
    @Override
    public void attachView(V view) {
        super.attachView(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        state = requestBleState();
    }

    /**
     * Drops the collected records and restarts numbering, as a reset load does.
     */
    @Override
    public void destroy() {
        super.destroy();
        workRecords.clear();
        recordId = 0;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregister from EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The body runs only with a view attached, and it acts only on BLE responses to the two
     * work-record commands; other event types and command codes are ignored.
     */
    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent event) {
        ifViewAttached(view -> {
            switch (event.getType()) {
                case "DATA_TYPE_BLE_RESPONSE":
                    BaseResponsePackage blePackage = (BaseResponsePackage) event.getBlePackage();

                    // A non-zero package error ends the handling without any message to the view.
                    if (blePackage.getError() != 0) return;

                    // A device-reported error is shown, and the package is not processed further.
                    if (blePackage.getBaseError() != BaseError.NOT_ERROR) {
                        view.showError(new Throwable(context.getString(BaseError.getBleResponseString(blePackage.getBaseError()))),
                                true, true);
                        break;
                    }

                    switch (blePackage.getBaseCommandCode()) {
                        case GET_FIRST_WORK_RECORD_ID:
                            processWorkFirstId(blePackage);
                            break;
                        case GET_WORK_RECORDS:
                            processWorkList(blePackage);
                            break;
                    }
                    break;
            }
        });

    }

    /**
     * Refreshes the cached state, then reacts. Ready base mode restores the content and asks the
     * view to load again without reset, while a disconnect shows the connection error. Other
     * states only update the cache.
     */
    @Subscribe
    public void getServiceStateEvent(BleStateEvent event) {
        state = requestBleState();
        switch (event.getBleState()) {
            case STATE_READY_BASE_MODE:
                hideLostConnectionLayout();
                ifViewAttached(view -> view.loadData(false));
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

    /**
     * Must run before loadTelemetry; without a stored event record the window is closed, and later
     * loads do nothing.
     */
    @Override
    public void init() {
        eventRecordItem = sessionRepository.getEventRecord();
        if (eventRecordItem == null) ifViewAttached(ChartMvpView::closeWindow);
    }

    @Override
    public void loadTelemetry(long workRecordId, boolean reset) {
        // With no stored record the window is closing, and there is nothing to load.
        if (eventRecordItem == null) return;
        // The state is read fresh from the view rather than from the cached field.
        if (requestBleState() != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(view -> {
                view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false);
            });
        } else {
            // A reset clears the collected records, shows loading, and pushes an empty page at
            // once, so the view gets the event header with no points before the device answers;
            // the request for the first id then starts the paging chain.
            if (reset) {
                workRecords.clear();
                recordId = 0;
                ifViewAttached(view -> {
                    view.showLoading(false);
                });
                processPoints(new ArrayList<>());
                sendCommand(new GetFirstWorkRecordId(eventRecordItem.getProcessId()));
            } else
                sendCommand(new GetWorkRecords(workRecordId, eventRecordItem.getProcessId(), ELEMENT_NUMBER));
        }
    }

    /**
     * Without an attached view, the device is reported as disconnected.
     */
    @Override
    public BleState requestBleState() {
        if (isViewAttached()) return getView().getBleState();
        else return BleState.STATE_DISCONNECTED;
    }

    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(view ->
                view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true));
    }
}
