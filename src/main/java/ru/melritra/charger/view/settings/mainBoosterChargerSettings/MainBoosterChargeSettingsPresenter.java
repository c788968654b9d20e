/*
 * Drives the booster voltage settings screen over a BLE link: it reads the current profile from
 * the device, shows its booster voltage as a single seekbar item, writes the edited value back and
 * then starts the booster. Control moves through EventBus events. A ready-state event asks the
 * view to load data, a READ_PROFILE response is mapped on the io scheduler into the settings field
 * and a list, a SAVE_PROFILE response sends StartBooster, and a START_CHARGING response reports
 * the current state. Every command passes through sendCommand, which sends nothing unless the
 * cached BLE state is ready for base mode.
 */
package ru.melritra.charger.view.settings.mainBoosterChargerSettings;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.commands.ReadProfile;
import ru.melritra.charger.data.manager.bleCommunication.commands.SaveProfile;
import ru.melritra.charger.data.manager.bleCommunication.commands.StartBooster;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;
import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.MilliSeekbarItemViewModel;

/**
 * The view is held by the base presenter between attachView and detachView, and view calls go
 * through ifViewAttached, so callbacks that arrive after detach are dropped.
 */
public class MainBoosterChargeSettingsPresenter<V extends MainBoosterChargeSettingsMvpView> extends MvpBasePresenter<V>
        implements IMainBoosterChargeSettingsPresenter {

    /**
     * Cached BLE state, refreshed from the view on attach and on each BleStateEvent, and read by
     * sendCommand to decide whether a command may go out.
     */
    private BleState state;
    private Context context;
    private SessionRepository sessionRepository;
    private ProfileSettingsMapper profileSettingsMapper;
    /**
     * Last profile read from the device; it stays null until a READ_PROFILE response is mapped,
     * and startBoosterWithMainSettings does nothing while it is null.
     */
    private ProfileSettings settings;
    /**
     * Taken from the view on attach; processProfile shows the list only when its base version is
     * at least 1120 and treats null as failing that check.
     */
    private Manufacture baseManufacture;
    private Manufacture bleManufacture;
    private int buttonId;

    public MainBoosterChargeSettingsPresenter(@ApplicationContext Context context, SessionRepository sessionRepository, ProfileSettingsMapper profileSettingsMapper) {
        this.context = context;
        this.sessionRepository = sessionRepository;
        this.profileSettingsMapper = profileSettingsMapper;
    }

    /**
     * Copies the progress of the first item, which must be a MilliSeekbarItemViewModel, into the
     * booster voltage of the given settings and returns that same object; an empty list or another
     * item type throws inside the caller's map and reaches its error branch.
     */
    private ProfileSettings changesProfileSettings(ProfileSettings settings, List<ItemViewModel> items) {
        settings.setBoosterVoltage(((MilliSeekbarItemViewModel) items.get(0)).getProgress());
        return settings;
    }

    /**
     * Builds the item list on the io scheduler and hands it to the view on the main thread; if
     * mapping fails it requests the profile again and shows a conversion error.
     */
    private void convertProfileToList(ProfileSettings profileSettings) {
        Observable.just(profileSettings)
                .map(this::mapProfileSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(foo -> ifViewAttached(view -> {
                    view.setData(foo);
                    view.showContent();
                }), erro -> ifViewAttached(view -> {
                    loadTelemetry();
                    view.showMessage(R.string.error_bt_convert_data);
                }));
    }

    /**
     * Returns exactly one item carrying the profile's booster voltage, and changesProfileSettings
     * reads the edited value back from index 0, so the order must stay as is.
     */
    private List<ItemViewModel> mapProfileSettings(ProfileSettings settings) {
        List<ItemViewModel> items = new ArrayList<>();

        items.add(new MilliSeekbarItemViewModel(0, R.string.text_adv_settings_booster_voltage,
                new DecimalFormat("##.##"), 13400, 12200, settings.getBoosterVoltage(), 200,
                1000, R.string.text_units_voltage));

        return items;
    }

    /**
     * Decodes the raw response data with the mapper off the main thread, then stores the result in
     * settings on the main thread before deciding whether to display it.
     */
    private void processProfile(BaseResponsePackage brp) {
        Observable.just(brp)
                .map(bresult -> profileSettingsMapper.mapDirect(bresult.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<ProfileSettings>() {
                    @Override
                    public void onNext(ProfileSettings profileSettings) {
                        settings = profileSettings;
                        // Example: a base version of 1119, or no base manufacture at all, keeps
                        // the decoded settings but shows a conversion error instead of the list.
                        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1120) {
                            convertProfileToList(settings);
                        } else {
                            ifViewAttached(view -> {
                                // Messages are shown only while the screen is visible; the same
                                // check guards the other view callbacks in this presenter.
                                if (!view.isShowView()) {
                                    return;
                                }
                                view.showMessage(R.string.error_bt_convert_data);
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ifViewAttached(view -> {
                            if (!view.isShowView()) {
                                return;
                            }
                            // A decoding failure triggers a fresh ReadProfile request, which is
                            // itself sent only if the BLE state is ready.
                            loadTelemetry();
                            view.showMessage(R.string.error_bt_convert_data);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hands every command to the view, which performs the actual send; when the state is not ready
     * it shows a connection error with both flags false.
     */
    private void sendCommand(BaseCommand command) {
        //Если состояние отличается от ready, выходим
        if (state != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false));
            return;
        }

        ifViewAttached(view -> view.sendCommand(command));
    }

    @Override
    public void attachView(V view) {
        // Calls super first so that isViewAttached is true when requestBleState runs below;
        // otherwise the state would fall back to disconnected.
        super.attachView(view);
        // The check avoids the EventBus exception for registering the same subscriber twice when a
        // view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        state = requestBleState();
        bleManufacture = view.getBleManufacture();
        baseManufacture = view.getBaseManufacture();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregisters so that device events stop reaching a presenter that has no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * No thread mode is given, so this runs on whatever thread EventBus posts the event from.
     */
    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent event) {
        ifViewAttached(view -> {
            if (!view.isShowView()) {
                return;
            }
            switch (event.getType()){
                // Only BLE responses are handled; other event types are ignored.
                case "DATA_TYPE_BLE_RESPONSE":
                    BaseResponsePackage responsePackage = (BaseResponsePackage) event.getBlePackage();
                    // A transport error and a device error both stop processing; the second
                    // showError flag is true only once a profile has been loaded.
                    if (responsePackage.getError() != 0) {
                        view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)), settings != null ? true : false, true);
                        return;
                    }
                    if (responsePackage.getBaseError() != BaseError.NOT_ERROR) {
                        view.showError(new Throwable(context.getString(BaseError.getBleResponseString(responsePackage.getBaseError()))), settings != null ? true : false, true);
                        return;
                    }
                    switch (responsePackage.getBaseCommandCode()) {
                        case READ_PROFILE:
                            processProfile(responsePackage);
                            break;
                        // After a successful save the booster is started with a separate command,
                        // so saving and starting take two round trips; a save response that
                        // arrives before any profile has been read is ignored.
                        case SAVE_PROFILE:
                            if (settings == null) {
                                return;
                            }
                            view.showMessage(R.string.text_main_settings_save);
                            sendCommand(new StartBooster());
                            break;
                        // A START_CHARGING response confirms the start to the user and switches
                        // the view to the current state.
                        case START_CHARGING:
                            view.showMessage(R.string.text_adv_settings_start_booster);
                            view.showCurrentState();
                            break;

                    }
                    break;
            }
        });
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent event) {
        // The state is re-read from the view rather than taken from the event, so with no view
        // attached it becomes disconnected while the switch below still uses the event's own
        // state.
        state = requestBleState();
        switch (event.getBleState()) {
            case STATE_READY_BASE_MODE:
                hideLostConnectionLayout();
                ifViewAttached(view -> {
                    if (!view.isShowView()) {
                        return;
                    }
                    // Each transition to ready asks the visible view to reload its data.
                    view.loadData(true);
                });
                break;
            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                break;
        }
    }

    @Override
    public void hideLostConnectionLayout() {
        // Replaces the lost-connection layout with the loading indicator.
        ifViewAttached(view -> view.showLoading(true));
    }

    @Override
    public void loadTelemetry() {
        ifViewAttached(view -> view.showLoading(true));
        // The loading indicator is shown before the send check, so it appears even when
        // sendCommand then reports a connection error.
        sendCommand(new ReadProfile(sessionRepository.getProfileId()));
    }

    @Override
    public BleState requestBleState() {
        // Without a view the state defaults to disconnected, which also blocks sendCommand.
        if (isViewAttached()) {
            return getView().getBleState();
        }
        return BleState.STATE_DISCONNECTED;
    }

    @Override
    public void setLostConnectionLayout() {
        // Shows the same error as the not-ready case in sendCommand, but with the last flag true.
        ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true));
    }

    @Override
    public void startBoosterWithMainSettings(List<ItemViewModel> items) {
        // Without a loaded profile the call is ignored with no message.
        if (settings != null) {
            // The stored settings object itself is edited, so the new voltage stays in settings
            // even if encoding or sending fails.
            Observable.just(settings)
                    .map(bresult -> profileSettingsMapper.mapInverse(changesProfileSettings(bresult, items)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                                if (data != null) {
                                    sendCommand(new SaveProfile(data));
                                }
                            }, error -> {
                                ifViewAttached(view -> view.showMessage(R.string.error_bt_convert_data));
                            }
                    );
        }
    }
}
