/*
 * Drives the main charge settings screen: it reads the current charger profile over BLE, turns it
 * into a list of setting rows for the view, and writes edited settings back, optionally starting a
 * charge afterwards. Every command goes out through sendCommand, which passes it to the view only
 * while the cached BLE state is STATE_READY_BASE_MODE. Replies arrive as EventBus events, so they
 * are handled only between attachView, which registers, and detachView, which unregisters. A
 * READ_PROFILE reply is mapped off the main thread into ProfileSettings, stored in settings and
 * mapped again into view models. A SET_MAIN_SETTINGS reply uses buttonId, set by whichever of
 * startChargeWithMainSettings or checkAdvSettings ran last, to choose between sending
 * StartCharging and opening advanced settings.
 */
package ru.melritra.charger.view.settings.mainChargeSettings;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.ChargerType;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.commands.ReadProfile;
import ru.melritra.charger.data.manager.bleCommunication.commands.SetMainSettings;
import ru.melritra.charger.data.manager.bleCommunication.commands.StartCharging;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;
import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.viewModel.BooleanSwitchItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.DialogEnumSettingViewModel;
import ru.melritra.charger.view.adapter.viewModel.EnumListItem;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;

public class MainChargeSettingsPresenter<V extends MainChargeSettingsMvpView> extends MvpBasePresenter<V>
        implements IMainChargeSettingsPresenter {

    private Context context;
    private ProfileSettingsMapper profileSettingsMapper;
    /**
     * Cached BLE state, refreshed from the view on attach and on every BleStateEvent; sendCommand
     * refuses to send unless it is STATE_READY_BASE_MODE.
     */
    private BleState state;
    /**
     * Read from the view on attach and on each ready event. A null baseManufacture is handled like
     * an old base: three-byte settings, the 6 capacity label and only two charge modes.
     */
    private Manufacture bleManufacture, baseManufacture;

    private SessionRepository sessionRepository;

    /**
     * Last profile mapped from a READ_PROFILE reply, null until one arrives. It gates
     * checkAdvSettings and SET_MAIN_SETTINGS handling and supplies the profile id for
     * StartCharging.
     */
    private ProfileSettings settings;
    /**
     * Holds R.id.startButton or R.id.advSettingsButton for the action that sent the last
     * SetMainSettings, so its reply can be routed.
     */
    private int buttonId;

    public MainChargeSettingsPresenter(@ApplicationContext Context context, SessionRepository sessionRepository, ProfileSettingsMapper profileSettingsMapper) {
        this.context = context;
        this.sessionRepository = sessionRepository;
        this.profileSettingsMapper = profileSettingsMapper;
    }

    /**
     * Builds the rows on the io scheduler and hands them to the view on the main thread. If
     * mapping throws, it starts a fresh profile read and shows a conversion error, but only while
     * a view is attached.
     */
    private void convertProfileToList(ProfileSettings settings) {
        Observable.just(settings)
                .map(this::mapProfileSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> ifViewAttached(view -> {
                    view.setData(list);
                    view.showContent();
                }), e -> ifViewAttached(view -> {
                    loadTelemetry();
                    view.showMessage(R.string.error_bt_convert_data);
                }));
    }

    //region mapping
    private List<ItemViewModel> mapProfileSettings(ProfileSettings profileSettings) {

        // Row ids are fixed by position: 0 battery type, 1 capacity, 2 charge mode and 3 the
        // vehicle mode switch, which exists only on newer bases.
        List<ItemViewModel> list = new ArrayList<>();

        list.add(new DialogEnumSettingViewModel(0, R.string.text_main_settings_title_battery_type, profileSettings.getBatteryType().getValue(),
                new ArrayList<EnumListItem>() {
                    {
                        add(new EnumListItem(BatteryType.WET.getValue(), R.string.text_main_settings_battery_type_wet));
                        add(new EnumListItem(BatteryType.GEL.getValue(), R.string.text_main_settings_battery_type_gel));
                        add(new EnumListItem(BatteryType.AGM.getValue(), R.string.text_main_settings_battery_type_agm));
                    }
                }));


        // The capacity value shown is the profile's index 0 to 8, not a capacity. The two lists
        // differ only at index 0: CHU_750 labels it 9, any other or unknown charger type labels it
        // 6.
        if (baseManufacture != null && baseManufacture.getChargerType() == ChargerType.CHU_750) {
            list.add(new DialogEnumSettingViewModel(1, R.string.text_main_settings_title_capacity, profileSettings.getCapacityIndex(),
                    new ArrayList<EnumListItem>() {
                        {
                            add(new EnumListItem(0, R.string.text_main_settings_capacity_9));
                            add(new EnumListItem(1, R.string.text_main_settings_capacity_12));
                            add(new EnumListItem(2, R.string.text_main_settings_capacity_18));
                            add(new EnumListItem(3, R.string.text_main_settings_capacity_30));
                            add(new EnumListItem(4, R.string.text_main_settings_capacity_40));
                            add(new EnumListItem(5, R.string.text_main_settings_capacity_60));
                            add(new EnumListItem(6, R.string.text_main_settings_capacity_75));
                            add(new EnumListItem(7, R.string.text_main_settings_capacity_100));
                            add(new EnumListItem(8, R.string.text_main_settings_capacity_200));
                        }
                    }));
        } else {
            list.add(new DialogEnumSettingViewModel(1, R.string.text_main_settings_title_capacity, profileSettings.getCapacityIndex(),
                    new ArrayList<EnumListItem>() {
                        {
                            add(new EnumListItem(0, R.string.text_main_settings_capacity_6));
                            add(new EnumListItem(1, R.string.text_main_settings_capacity_12));
                            add(new EnumListItem(2, R.string.text_main_settings_capacity_18));
                            add(new EnumListItem(3, R.string.text_main_settings_capacity_30));
                            add(new EnumListItem(4, R.string.text_main_settings_capacity_40));
                            add(new EnumListItem(5, R.string.text_main_settings_capacity_60));
                            add(new EnumListItem(6, R.string.text_main_settings_capacity_75));
                            add(new EnumListItem(7, R.string.text_main_settings_capacity_100));
                            add(new EnumListItem(8, R.string.text_main_settings_capacity_200));
                        }
                    }));
        }

        // This is the same 1220 base-version threshold that decides whether SetMainSettings
        // carries a fourth byte. Bases at or above it also get the recovery charge mode and the
        // vehicle mode switch.
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1220) {
            list.add(new DialogEnumSettingViewModel(2, R.string.text_main_settings_title_charge_mode, profileSettings.getChargeMode().getValue(),
                    new ArrayList<EnumListItem>() {
                        {
                            add(new EnumListItem(ChargeMode.USUAL_CHARGE.getValue(), R.string.text_main_settings_charge_mode_usual_charge));
                            add(new EnumListItem(ChargeMode.ASYM_PULSE_CURRENT_CHARGE.getValue(), R.string.text_main_settings_charge_mode_asym_pulse));
                            add(new EnumListItem(ChargeMode.RECOVERY.getValue(), R.string.text_main_settings_charge_mode_recovery));
                        }
                    }));

            list.add(new BooleanSwitchItemViewModel(3, R.string.text_main_settings_title_vehicle_mode, profileSettings.getModeFlags().isVehicleMode(), "", ""));
        } else {
            list.add(new DialogEnumSettingViewModel(2, R.string.text_main_settings_title_charge_mode, profileSettings.getChargeMode().getValue(),
                    new ArrayList<EnumListItem>() {
                        {
                            add(new EnumListItem(ChargeMode.USUAL_CHARGE.getValue(), R.string.text_main_settings_charge_mode_usual_charge));
                            add(new EnumListItem(ChargeMode.ASYM_PULSE_CURRENT_CHARGE.getValue(), R.string.text_main_settings_charge_mode_asym_pulse));
                        }
                    }));
        }
        return list;
    }
    //endregion

    private void processProfile(BaseResponsePackage brp){
        // The mapper result is cast to ProfileSettings. Mapping runs on io, and delivery runs on
        // the main thread, where settings is written.
        Observable.just(brp)
                .map(baseResponsePackage -> (ProfileSettings)profileSettingsMapper.mapDirect(baseResponsePackage.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ProfileSettings>() {
                    @Override
                    public void onNext(ProfileSettings ps) {
                        settings = ps;
                        // A null mapping result still overwrites settings with null, then triggers
                        // another read if the screen is shown.
                        if (settings != null) {
                            convertProfileToList(settings);
                        } else {
                            ifViewAttached(view -> {
                                if (!view.isShowView()) return;
                                loadTelemetry();
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ifViewAttached(view -> {
                            if (!view.isShowView()) return;
                            loadTelemetry();
                            view.showMessage(R.string.error_bt_convert_data);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendCommand(BaseCommand command){
        // A command issued while not ready is dropped, not queued, and the view gets a connection
        // error instead.
        if (state != BleState.STATE_READY_BASE_MODE ) {
            ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false));
            return;
        }
        ifViewAttached(view -> view.sendCommand(command));
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // The isRegistered check keeps a repeated attach from registering this presenter with
        // EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Runs after super.attachView, so requestBleState sees the view as attached and takes its
        // state instead of falling back to disconnected.
        state = requestBleState();
        bleManufacture = view.getBleManufacture();
        baseManufacture = view.getBaseManufacture();
    }

    @Override
    public void checkAdvSettings(byte battType, byte capacity, byte chargeMode, byte profileFlags) {

        // Nothing is sent before a profile has loaded.
        if (settings == null) {
            return;
        }

        // Set before sending so the SET_MAIN_SETTINGS reply opens advanced settings rather than
        // starting a charge.
        buttonId = R.id.advSettingsButton;

        // Example: base version 1220 sends four bytes {battType, capacity, chargeMode,
        // profileFlags}; version 1219 or an unknown base sends three and drops profileFlags.
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1220) {
            sendCommand(new SetMainSettings(new byte[]{battType, capacity, chargeMode, profileFlags}));
        } else {
            sendCommand(new SetMainSettings(new byte[]{battType, capacity, chargeMode}));
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent event) {
        // Events are ignored while no view is attached or the view reports it is not shown, so
        // replies arriving then are lost.
        ifViewAttached(view -> {
            if (!view.isShowView()) return;
            switch (event.getType()) {
                case "DATA_TYPE_BLE_RESPONSE": {
                    BaseResponsePackage brp = (BaseResponsePackage)event.getBlePackage();
                    // A nonzero package error and a base-reported error are checked in that order.
                    // Either one stops handling, and settings != null is passed to showError.
                    if (brp.getError() != 0) {
                        view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)), settings != null, true);
                        return;
                    }
                    if (brp.getBaseError() != BaseError.NOT_ERROR) {
                        view.showError(new Throwable(context.getString(BaseError.getBleResponseString(brp.getBaseError()))), settings != null, true);
                        return;
                    }
                    switch (brp.getBaseCommandCode()) {
                        case READ_PROFILE: {
                            processProfile(brp);
                            break;
                        }
                        case SET_MAIN_SETTINGS: {
                            // With no loaded profile a save reply is ignored, because
                            // StartCharging needs the profile id from settings.
                            if (settings == null) return;
                            // Saving then starting is a chain of two commands: StartCharging goes
                            // out only after the base confirms the settings, and its own reply is
                            // handled below.
                            if (buttonId == R.id.startButton) {
                                view.showMessage(R.string.text_main_settings_save);
                                sendCommand(new StartCharging(settings.getProfileId()));
                            } else if (buttonId == R.id.advSettingsButton) {
                                view.showAdvancedSettings();
                            }
                            break;
                        }
                        case START_CHARGING: {
                            view.showMessage(R.string.text_adv_settings_start_charging);
                            view.showCurrentState();
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent event) {
        // The cached state comes from the view, not from the event, while the switch below reacts
        // to the event's state.
        state = requestBleState();
        switch (event.getBleState()) {
            case STATE_READY_BASE_MODE: {
                hideLostConnectionLayout();
                ifViewAttached(view -> {
                    // Re-read on every ready event, even when the screen is hidden, so the row
                    // layout and byte count follow the base currently reported by the view.
                    bleManufacture = view.getBleManufacture();
                    baseManufacture = view.getBaseManufacture();
                    if (!view.isShowView()) return;
                    view.loadData(true);
                });
                break;
            }
            case STATE_DISCONNECTED: {
                setLostConnectionLayout();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void hideLostConnectionLayout() {
        // Only switches the view to loading, and the ready handler then asks the view to reload.
        ifViewAttached(view -> view.showLoading(true));
    }

    @Override
    public void loadTelemetry() {
        ifViewAttached(view -> view.showLoading(true));
        // The profile id comes from the session repository rather than from settings, so this also
        // works before any profile has loaded.
        sendCommand(new ReadProfile(sessionRepository.getProfileId()));
    }

    @Override
    public BleState requestBleState() {
        // With no view attached this reports disconnected, which makes sendCommand refuse
        // commands.
        if (isViewAttached()) {
            return getView().getBleState();
        } else {
            return BleState.STATE_DISCONNECTED;
        }
    }

    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(view ->
                view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true));
    }

    @Override
    public void startChargeWithMainSettings(byte battType, byte capacity, byte chargeMode, byte profileFlags) {
        // Unlike checkAdvSettings this does not check settings first; if settings is still null,
        // the reply handler stops the chain before StartCharging.
        buttonId = R.id.startButton;

        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1220) {
            sendCommand(new SetMainSettings(new byte[]{battType, capacity, chargeMode, profileFlags}));
        } else {
            sendCommand(new SetMainSettings(new byte[]{battType, capacity, chargeMode}));
        }
    }
}
