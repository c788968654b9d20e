/*
 * Drives the charger event-history screen over BLE. loadTelemetry either asks for the last event
 * id (on reload) or requests a page of records from a given id. Replies arrive through EventBus as
 * ChargerDataEvent: a last-id reply is decoded as a little-endian int and turned straight into a
 * records request, and a records reply is mapped on the io scheduler, then merged into
 * historyItems on the main thread, which also feeds the view. historyItems is the shared cache:
 * prepareChart searches it by uid before saving a record to SessionRepository and opening a chart.
 * EventBus registration follows attachView/detachView, and every outgoing command goes through the
 * attached view.
 */
package ru.melritra.charger.view.history;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.ChargerType;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetEventRecords;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetLastEventId;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedEventInfoItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.HistoryItem;
import ru.melritra.charger.data.mapper.Chu750EventRecordListMapper;
import ru.melritra.charger.data.mapper.Chu750ExtendedFinishTrainInfoRecordMapper;
import ru.melritra.charger.data.mapper.EventRecordListMapper;
import ru.melritra.charger.data.mapper.ExtendedFinishTrainInfoRecordMapper;
import ru.melritra.charger.data.mapper.component.ExtendedFinishTrainMapperModel;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.mapper.BtCmdErrorMapper;
import ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public class HistoryPresenter<V extends HistoryMvpView> extends MvpBasePresenter<V>
        implements IHistoryPresenter {

    /**
     * Passed as the third argument of every GetEventRecords command this presenter builds, both
     * for the first page after a reload and for later pages.
     */
    private final byte ELEMENT_NUMBER = 30;

    private Context context;

    private BleState state;
    /**
     * Read from the view on attach and again when the base-mode-ready state arrives;
     * baseManufacture's charger type selects the CHU_750 mappers or the default ones.
     */
    private Manufacture bleManufacture, baseManufacture;

    /**
     * Four-byte scratch buffer reused by convertDataToInt for each last-id reply.
     */
    private ByteBuffer intByteBuffer;

    /**
     * Holds the running finish-train conversion so that a new prepareChart call can cancel one
     * still in progress.
     */
    private Disposable converterFinishTrainInfoDisposable;

    /**
     * Every EventRecordItem and ExtendedEventInfoItem received since the last reload. It is used
     * to drop duplicates, to look items up in prepareChart, and as the second showError argument,
     * which says whether data is already on screen.
     */
    private List<HistoryItem> historyItems;
    private EventRecordListMapper eventListMapper;
    private SessionRepository sessionRepository;
    private BtCmdErrorMapper errorMapper;
    private ExtendedFinishTrainInfoRecordMapper extendedFinishTrainInfoRecordMapper;

    private Chu750EventRecordListMapper chu750EventRecordListMapper;
    private Chu750ExtendedFinishTrainInfoRecordMapper chu750ExtendedFinishTrainInfoRecordMapper;

    /**
     * Reset to 0 on reload and destroy, and given as the first constructor argument of each
     * EventRecordViewModel.
     */
    private int recordId;

    public HistoryPresenter(@ApplicationContext Context context, SessionRepository sessionRepository,
                            EventRecordListMapper eventListMapper, Chu750EventRecordListMapper chu750EventRecordListMapper,
                            ExtendedFinishTrainInfoRecordMapper extendedFinishTrainInfoRecordMapper,
                            Chu750ExtendedFinishTrainInfoRecordMapper chu750ExtendedFinishTrainInfoRecordMapper,
                            BtCmdErrorMapper errorMapper) {
        this.context = context;
        this.eventListMapper = eventListMapper;
        this.chu750EventRecordListMapper = chu750EventRecordListMapper;
        this.extendedFinishTrainInfoRecordMapper = extendedFinishTrainInfoRecordMapper;
        this.chu750ExtendedFinishTrainInfoRecordMapper = chu750ExtendedFinishTrainInfoRecordMapper;
        this.sessionRepository = sessionRepository;
        this.errorMapper = errorMapper;

        historyItems = new ArrayList<>();
        recordId = 0;
        // Four bytes hold exactly one int.
        intByteBuffer = ByteBuffer.allocate(4);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // EventBus throws if the same subscriber registers twice, and attachView can run again on
        // a presenter that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        state = requestBleState();

        // Must be set before any records reply is mapped, because processEventList and
        // convertFinishTrain dereference baseManufacture.
        bleManufacture = view.getBleManufacture();
        baseManufacture = view.getBaseManufacture();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the cache makes the next ready-state event or reload start from an empty
        // history.
        historyItems.clear();
        recordId = 0;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * On base-mode ready, hides the error layout and refreshes manufacturer info. On disconnect,
     * shows the connection-error layout. Other states only refresh the state field.
     */
    @Subscribe
    public void getServiceStateEvent(final BleStateEvent event) {
        state = requestBleState();

        switch (event.getBleState()) {
            case STATE_READY_BASE_MODE:
                hideLostConnectionLayout();
                ifViewAttached(view -> {
                    bleManufacture = view.getBleManufacture();
                    baseManufacture = view.getBaseManufacture();

                    // Reloads only when nothing is cached, so a reconnect does not wipe history
                    // that is already loaded.
                    if (view.isShowView() && historyItems.isEmpty()) {
                        view.clearData();
                        view.loadData(true);
                    }
                });
                break;
            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                break;
        }
    }

    @Subscribe
    public void getServiceDataEvent(final ChargerDataEvent event) {
        // Only DATA_TYPE_BLE_RESPONSE events are handled, and only while a view is attached; every
        // other type is ignored.
        ifViewAttached(view -> {
            switch (event.getType()) {
                case "DATA_TYPE_BLE_RESPONSE":
                    BaseResponsePackage brp = ((BaseResponsePackage) event.getBlePackage());

                    // A nonzero transport error drops the response without any message to the
                    // user.
                    if (brp.getError() != 0) {
                        return;
                    }

                    if (brp.getBaseError() != BaseError.NOT_ERROR) {
                        view.showError(new Throwable(context.getString(BaseError.getBleResponseString(brp.getBaseError()))),
                                !historyItems.isEmpty(), true);
                    } else {
                        // Command codes other than the two below are ignored.
                        switch (brp.getBaseCommandCode()) {
                            case GET_LAST_EVENT_RECORD_ID:
                                processEventLastId(brp);
                                break;
                            case GET_EVENT_RECORDS:
                                processEventList(brp);
                                break;
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Falls back to DISCONNECTED when no view is attached, so loadTelemetry refuses to send
     * anything.
     */
    @Override
    public BleState requestBleState() {
        if (isViewAttached()) {
            return getView().getBleState();
        } else {
            return BleState.STATE_DISCONNECTED;
        }
    }

    @Override
    public void hideLostConnectionLayout() {
        ifViewAttached(CustomMvpLceView::showContent);
    }

    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_ble_connect)),
                false, true));
    }

    /**
     * A reload clears the cache and sends GetLastEventId; processEventLastId then requests records
     * from the returned id. For example, reply bytes 2A 00 00 00 decode to 42, which gives
     * GetEventRecords(42, 0, 30). Without reload, the next page is requested from startId and the
     * cache is kept.
     */
    @Override
    public void loadTelemetry(long startId, boolean reload) {
        // When not ready, shows the connection error with a false third argument and sends no
        // command.
        if (requestBleState() != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false));
            return;
        }

        if (reload) {
            historyItems.clear();
            recordId = 0;

            ifViewAttached(view -> view.showLoading(false));
            sendCommand(new GetLastEventId());
        } else {
            sendCommand(new GetEventRecords(startId, 0, ELEMENT_NUMBER));
        }
    }

    /**
     * Looks up the item by uid with a full scan, so the last match wins. A train-finish record
     * also needs the first ExtendedEventInfoItem with the same processId and the same parent
     * event. If none is cached, nothing happens. Any other event record is saved and the plain
     * chart opens.
     */
    @Override
    public void prepareChart(long uid) {
        if (historyItems == null || historyItems.isEmpty()) {
            return;
        }

        HistoryItem item = null;
        for (HistoryItem historyItem : historyItems) {
            if (historyItem.getUid() == uid) {
                item = historyItem;
            }
        }

        if (item != null && item instanceof EventRecordItem) {
            EventRecordItem finishTrainRecord = (EventRecordItem) item;
            if (finishTrainRecord.getEvent() == ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED) {
                // The train finish record needs its extended info packet from the same process
                ExtendedEventInfoItem extendedEventInfoItem = null;
                for (HistoryItem eventPacket : historyItems) {
                    if (eventPacket instanceof ExtendedEventInfoItem) {
                        ExtendedEventInfoItem extEventPacket = (ExtendedEventInfoItem) eventPacket;
                        if (extEventPacket.getProcessId() == finishTrainRecord.getProcessId() &&
                                extEventPacket.getParentChargeEvent() == ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED) {
                            extendedEventInfoItem = extEventPacket;
                            break;
                        }
                    }
                }

                if (extendedEventInfoItem != null) {
                    convertFinishTrain(new ExtendedFinishTrainMapperModel(finishTrainRecord, extendedEventInfoItem));
                }
            } else {
                sessionRepository.saveEventRecord(finishTrainRecord);
                ifViewAttached(HistoryMvpView::startChart);
            }
        }
    }

    /**
     * Disposes only a subscription that is still active; a null or finished one is left alone.
     */
    private void closeConvertFinishTrainDisposable() {
        if (converterFinishTrainInfoDisposable != null &&
                !converterFinishTrainInfoDisposable.isDisposed()) {
            converterFinishTrainInfoDisposable.dispose();
        }
    }

    /**
     * Copies the whole payload, sets little-endian order, then flips so that getInt reads from
     * position 0. A payload longer than 4 bytes throws BufferOverflowException and a shorter one
     * throws BufferUnderflowException. Either exception reaches the caller's error branch.
     */
    private int convertDataToInt(final BaseResponsePackage brp) {
        intByteBuffer.clear();
        intByteBuffer.put(brp.getData()).order(
                ByteOrder.LITTLE_ENDIAN).flip();

        return intByteBuffer.getInt();
    }

    /**
     * Decodes the id off the main thread and sends the follow-up records request on it. A decode
     * failure shows the conversion error.
     */
    private void processEventLastId(final BaseResponsePackage brp) {
        Observable.just(brp)
                .map(this::convertDataToInt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> sendCommand(new GetEventRecords(integer, 0, ELEMENT_NUMBER)),
                        e -> ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)),
                                !historyItems.isEmpty(), true))
                );
    }

    /**
     * Maps the raw page with the mapper for the base charger type. A null list and a thrown error
     * both show the conversion error.
     */
    private void processEventList(final BaseResponsePackage brp) {
        Observable.just(brp)
                .map(brp2 -> {
                    if (baseManufacture.getChargerType() == ChargerType.CHU_750) {
                        return chu750EventRecordListMapper.mapDirect(brp);
                    } else {
                        return eventListMapper.mapDirect(brp);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            if (list != null) {
                                processPoints(list);
                            } else {
                                ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)),
                                        !historyItems.isEmpty(), true));
                            }
                        },
                        e -> ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)),
                                !historyItems.isEmpty(), true))
                );
    }

    /**
     * Runs wholly on the main thread because convertToAdapterData changes the historyItems field,
     * which the other main-thread callbacks read. The parameter shadows that field, so
     * this.historyItems means the cache. The view receives only the records that were not already
     * cached.
     */
    private void processPoints(final List<HistoryItem> historyItems) {
        Observable.just(historyItems)
                .map(this::convertToAdapterData)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            if (list != null) {
                                ifViewAttached(view -> {
                                    view.setData(list);
                                    view.showContent();
                                });
                            } else {
                                ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)),
                                        !this.historyItems.isEmpty(), true));
                            }
                        },
                        e -> ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)),
                                !this.historyItems.isEmpty(), true))
                );
    }

    /**
     * Uses contains, and therefore each item's equals, to skip items already cached and adds new
     * ones to the cache. Only EventRecordItem produces a view model; extended info is cached only
     * so prepareChart can find it. For example, a page of 30 records with 5 already cached yields
     * 25 view models.
     */
    private List<EventRecordViewModel> convertToAdapterData(List<HistoryItem> items) {
        List<EventRecordViewModel> historyEventItems = new ArrayList<>();
        for (HistoryItem historyItem : items) {
            if (historyItem instanceof EventRecordItem) {
                EventRecordItem eventRecordItem = (EventRecordItem) historyItem;
                if (!this.historyItems.contains(eventRecordItem)) {
                    this.historyItems.add(eventRecordItem);

                    historyEventItems.add(new EventRecordViewModel(
                            recordId,
                            eventRecordItem.getUid(),
                            eventRecordItem.getProcessId(),
                            eventRecordItem.getRelativeTime(),
                            eventRecordItem.getAbsoluteTime(),
                            eventRecordItem.getWorkMode(),
                            eventRecordItem.getProcessState(),
                            eventRecordItem.getEvent(),
                            eventRecordItem.getOutputVoltage(),
                            eventRecordItem.getChargeAmperage(),
                            eventRecordItem.getCharge())
                    );
                }
            } else if (historyItem instanceof ExtendedEventInfoItem) {
                ExtendedEventInfoItem extendedEventInfoItem = (ExtendedEventInfoItem) historyItem;
                if (!this.historyItems.contains(extendedEventInfoItem)) {
                    this.historyItems.add(extendedEventInfoItem);
                }
            }
        }

        return historyEventItems;
    }

    /**
     * Cancels any earlier conversion, maps the record pair on io with the mapper for the charger
     * type, then saves the result and opens the train chart on the main thread.
     */
    private void convertFinishTrain(final ExtendedFinishTrainMapperModel model) {
        closeConvertFinishTrainDisposable();

        converterFinishTrainInfoDisposable = Observable.just(model)
                .map(model1 -> {
                    if (baseManufacture.getChargerType() == ChargerType.CHU_750) {
                        return chu750ExtendedFinishTrainInfoRecordMapper.mapDirect(model1);
                    } else {
                        return extendedFinishTrainInfoRecordMapper.mapDirect(model1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                            sessionRepository.saveFinishTrainRecord(item);
                            ifViewAttached(HistoryMvpView::startTrainChart);
                        },
                        e -> ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)),
                                !historyItems.isEmpty(), true))
                );
    }

    /**
     * Commands travel through the view, so one sent while no view is attached is dropped.
     */
    private void sendCommand(BaseCommand command) {
        ifViewAttached(view -> view.sendCommand(command));
    }
}
