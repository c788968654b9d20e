/*
 * Presenter for the training-charge main settings screen. It reads a charger profile over BLE
 * through the view, decodes and maps it into list items off the main thread, and shows them. When
 * the user saves, it writes the main settings to a fixed profile number, then either starts
 * training or opens advanced settings. Replies come back through EventBus as ChargerDataEvent and
 * are routed by command code. Three fields hold state between callbacks: the BLE state snapshot,
 * the last decoded profile, and the recorded button id. The view must be attached for any command
 * to be sent.
 */
package ru.melritra.charger.view.settings.mainTrainChargeSettings;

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
import ru.melritra.charger.data.manager.bleCommunication.commands.SetProfileMainSettings;
import ru.melritra.charger.data.manager.bleCommunication.commands.StartTraining;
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

public class MainTrainChargeSettingsPresenter<V extends MainTrainChargeSettingsMvpView> extends MvpBasePresenter<V>
        implements IMainTrainChargeSettingsPresenter {

    /**
     * Profile number that both save actions write to and that StartTraining launches. It is
     * separate from the session profile id that loadTelemetry reads.
     */
    private final int TRAINING_PROFILE = 253;

    private SessionRepository sessionRepository;
    private ProfileSettingsMapper profileSettingsMapper;
    private Context context;

    /**
     * Snapshot of the BLE state taken from the view. It is refreshed on attach and on every
     * BleStateEvent, and sendCommand only sends while it equals STATE_READY_BASE_MODE.
     */
    private BleState state;
    /**
     * Last decoded profile, null until a READ_PROFILE reply maps. While it is null, both save
     * actions and the SET_PROFILE_MAIN_SETTINGS reply do nothing. Its presence is also passed as
     * the second showError argument.
     */
    private ProfileSettings settings;
    private Manufacture bleManufacture;
    /**
     * Drives which capacity list, charge-mode options and vehicle switch are built, and how long
     * the saved payload is. A null value takes the fallback branch in each case.
     */
    private Manufacture baseManufacture;

    /**
     * Records which action sent the last SET_PROFILE_MAIN_SETTINGS, so the reply handler knows
     * whether to start training or open advanced settings. It stays 0 until one of the two actions
     * runs.
     */
    private int buttonId;

    public MainTrainChargeSettingsPresenter(@ApplicationContext Context context,
                                            SessionRepository sessionRepository,
                                            ProfileSettingsMapper profileSettingsMapper) {
        this.context = context;
        this.sessionRepository = sessionRepository;
        this.profileSettingsMapper = profileSettingsMapper;
    }

    @Override
    public void attachView(V view) {
        // Must run before requestBleState. Without an attached view, requestBleState returns
        // STATE_DISCONNECTED and every command would be refused.
        super.attachView(view);
        // EventBus throws if a subscriber registers twice, so repeated attaches are guarded here.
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
        // Unregistering stops BLE and data events reaching this presenter while it has no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(v -> {
            v.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true);
        });
    }

    @Override
    public void hideLostConnectionLayout() {
        ifViewAttached(v -> {
            v.showLoading(true);
        });
    }

    @Override
    public void loadTelemetry() {
        // The profile arrives asynchronously as a READ_PROFILE reply in getServiceDataEvent;
        // nothing is returned here.
        ifViewAttached(v -> v.showLoading(true));
        sendCommand(new ReadProfile(sessionRepository.getProfileId()));
    }

    private void sendCommand(BaseCommand command) {
        // Any state other than ready-in-base-mode only shows an error, so the command is dropped
        // rather than queued.
        if (state != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(v -> {
                v.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false);
            });

        } else {
            ifViewAttached(v -> {
                v.sendCommand(command);
            });
        }
    }

    @Override
    public BleState requestBleState() {
        // Falls back to STATE_DISCONNECTED when detached, which makes sendCommand refuse to send.
        if (isViewAttached()) {
            return getView().getBleState();
        } else {
            return BleState.STATE_DISCONNECTED;
        }
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent event) {
        // The stored state is re-read from the view, while the switch below uses the state carried
        // by the event. States other than the two handled cases are ignored.
        state = requestBleState();
        switch (event.getBleState()) {
            case STATE_READY_BASE_MODE:
                hideLostConnectionLayout();
                // Manufacture info is reloaded before the view reloads data, so the rebuilt list
                // uses the current charger's type and version.
                ifViewAttached(v -> {
                    bleManufacture = v.getBleManufacture();
                    baseManufacture = v.getBaseManufacture();
                    if (!v.isShowView()) {
                        return;
                    }
                    v.loadData(true);
                });
                break;
            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                break;
        }
    }

    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent event) {
        // Events are dropped entirely when the view is detached or not shown, including replies to
        // commands still in flight.
        ifViewAttached(v -> {
            if (!v.isShowView()) {
                return;
            }
            switch (event.getType()) {
                case "DATA_TYPE_BLE_RESPONSE":
                    BaseResponsePackage brp = (BaseResponsePackage) event.getBlePackage();
                    // The package error code is checked before the base error, and either one
                    // reports and stops handling this reply.
                    if (brp.getError() != 0) {
                        v.showError(new Throwable(context.getString(R.string.error_bt_convert_data)),
                                settings != null, true);
                        return;
                    }
                    if (brp.getBaseError() != BaseError.NOT_ERROR) {
                        v.showError(new Throwable(context.getString(BaseError.getBleResponseString(brp.getBaseError()))),
                                settings != null, true);
                        return;
                    }
                    switch (brp.getBaseCommandCode()) {
                        case READ_PROFILE:
                            processProfile(brp);
                            break;
                        case START_CHARGING:
                            v.showMessage(R.string.text_adv_settings_start_training);
                            v.showCurrentState();
                            break;
                        case SET_PROFILE_MAIN_SETTINGS:
                            // Guards a settings reply that arrives before any profile was decoded.
                            if (settings == null) {
                                return;
                            }
                            // Example: startTrainWithMainSettings sets startButton. Its reply
                            // shows the save message and sends StartTraining, and that command's
                            // START_CHARGING reply then shows the start message and the current
                            // state.
                            if (buttonId == R.id.startButton) {
                                v.showMessage(R.string.text_main_settings_save);
                                sendCommand(new StartTraining(TRAINING_PROFILE));
                            } else if (buttonId == R.id.advSettingsButton) {
                                v.showAdvancedSettings();
                            }
                            break;
                    }
                    break;
            }
        });
    }

    private void processProfile(BaseResponsePackage brp) {
        // Decoding runs on the io scheduler and delivery on the main thread, so the fields and
        // view are only touched on the main thread.
        Observable.just(brp)
                .map(c -> {
                            return profileSettingsMapper.mapDirect(c.getData());
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<ProfileSettings>() {
                    @Override
                    public void onNext(ProfileSettings profile) {
                        settings = profile;
                        if (settings != null) {
                            // A decoded profile goes through a second asynchronous step that
                            // builds the list items.
                            convertProfileToList(settings);
                        } else {
                            ifViewAttached(v -> {
                                if (!v.isShowView()) {
                                    return;
                                }
                                loadTelemetry();
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ifViewAttached(v -> {
                            if (!v.isShowView()) {
                                return;
                            }
                            // A decode failure re-requests the profile and shows a message, which
                            // retries for as long as the view stays shown.
                            loadTelemetry();
                            v.showMessage(R.string.error_bt_convert_data);
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void convertProfileToList(ProfileSettings settings) {
        // Builds the item list on the io scheduler and hands it to the view on the main thread.
        // Unlike processProfile, its error path does not check isShowView before re-requesting.
        Observable.just(settings)
                .map(genSettings -> mapProfileSettings(genSettings))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settingsList -> {
                    ifViewAttached(v -> {
                        v.setData(settingsList);
                        v.showContent();
                    });
                }, e -> {
                    ifViewAttached(v -> {
                        loadTelemetry();
                        v.showMessage(R.string.error_bt_convert_data);
                    });
                });

    }

    private List<ItemViewModel> mapProfileSettings(ProfileSettings settings) {
        // Builds three or four items with ids 0 to 3. Example: when baseManufacture is null, the
        // list gets the capacity list starting at capacity_6, two charge modes and no vehicle
        // switch.
        List<ItemViewModel> list = new ArrayList<>();

        list.add(new DialogEnumSettingViewModel(0,
                R.string.text_main_settings_title_battery_type,
                settings.getBatteryType().getValue(),
                new ArrayList<EnumListItem>() {{
                    add(new EnumListItem(BatteryType.WET.getValue(), R.string.text_main_settings_battery_type_wet));
                    add(new EnumListItem(BatteryType.GEL.getValue(), R.string.text_main_settings_battery_type_gel));
                    add(new EnumListItem(BatteryType.AGM.getValue(), R.string.text_main_settings_battery_type_agm));
                }})
        );

        // Both capacity lists use indices 0 to 8 with the same labels except index 0: CHU_750
        // chargers get capacity_9 and all others get capacity_6.
        list.add((baseManufacture != null && baseManufacture.getChargerType() == ChargerType.CHU_750) ?
                new DialogEnumSettingViewModel(1,
                R.string.text_main_settings_title_capacity,
                settings.getCapacityIndex(),
                new ArrayList<EnumListItem>() {{
                    add(new EnumListItem(0, R.string.text_main_settings_capacity_9));
                    add(new EnumListItem(1, R.string.text_main_settings_capacity_12));
                    add(new EnumListItem(2, R.string.text_main_settings_capacity_18));
                    add(new EnumListItem(3, R.string.text_main_settings_capacity_30));
                    add(new EnumListItem(4, R.string.text_main_settings_capacity_40));
                    add(new EnumListItem(5, R.string.text_main_settings_capacity_60));
                    add(new EnumListItem(6, R.string.text_main_settings_capacity_75));
                    add(new EnumListItem(7, R.string.text_main_settings_capacity_100));
                    add(new EnumListItem(8, R.string.text_main_settings_capacity_200));
                }}) :
                new DialogEnumSettingViewModel(1,
                R.string.text_main_settings_title_capacity,
                settings.getCapacityIndex(),
                new ArrayList<EnumListItem>() {{
                    add(new EnumListItem(0, R.string.text_main_settings_capacity_6));
                    add(new EnumListItem(1, R.string.text_main_settings_capacity_12));
                    add(new EnumListItem(2, R.string.text_main_settings_capacity_18));
                    add(new EnumListItem(3, R.string.text_main_settings_capacity_30));
                    add(new EnumListItem(4, R.string.text_main_settings_capacity_40));
                    add(new EnumListItem(5, R.string.text_main_settings_capacity_60));
                    add(new EnumListItem(6, R.string.text_main_settings_capacity_75));
                    add(new EnumListItem(7, R.string.text_main_settings_capacity_100));
                    add(new EnumListItem(8, R.string.text_main_settings_capacity_200));
                }}));

        // From base version 1220 up, the capacity-measurement mode is offered as a third option.
        // The same threshold gates the vehicle switch and the four-byte payload.
        list.add((baseManufacture != null && baseManufacture.getBaseVersion() >= 1220) ?
                new DialogEnumSettingViewModel(2,
                        R.string.text_main_settings_title_charge_mode,
                        settings.getChargeMode().getValue(),
                        new ArrayList<EnumListItem>() {{
                            add(new EnumListItem(ChargeMode.USUAL_CHARGE.getValue(), R.string.text_main_settings_charge_mode_usual_charge));
                            add(new EnumListItem(ChargeMode.ASYM_PULSE_CURRENT_CHARGE.getValue(), R.string.text_main_settings_charge_mode_asym_pulse));
                            add(new EnumListItem(ChargeMode.BATTERY_CAPACITY_MEASUREMENT.getValue(), R.string.text_main_settings_charge_battery_capacity_measurement));
                        }})
                :
                new DialogEnumSettingViewModel(2,
                        R.string.text_main_settings_title_charge_mode,
                        settings.getChargeMode().getValue(),
                        new ArrayList<EnumListItem>() {{
                            add(new EnumListItem(ChargeMode.USUAL_CHARGE.getValue(), R.string.text_main_settings_charge_mode_usual_charge));
                            add(new EnumListItem(ChargeMode.ASYM_PULSE_CURRENT_CHARGE.getValue(), R.string.text_main_settings_charge_mode_asym_pulse));
                        }}));

        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1220) {
            // The switch's initial state comes from the profile's vehicle mode flag.
            BooleanSwitchItemViewModel vehicleModel = new BooleanSwitchItemViewModel(3, R.string.text_main_settings_title_vehicle_mode, settings.getModeFlags().isVehicleMode(),
                    "", "");

            list.add(vehicleModel);
        }

        return list;
    }

    @Override
    public void startTrainWithMainSettings(byte batteryTypeIndex, byte capacityIndex, byte chargeModeIndex, byte vehicleModeIndex) {
        // Does nothing until a profile has been decoded, so the screen cannot save before it has
        // loaded.
        if(settings ==null){
            return;
        }
        buttonId = R.id.startButton;
        // The payload has four bytes from version 1220 up and three bytes otherwise. Example: at
        // version 1219 it is {battery, capacity, chargeMode}, and vehicleModeIndex is dropped.
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1220) {
            sendCommand(new SetProfileMainSettings(TRAINING_PROFILE, new byte[]{batteryTypeIndex, capacityIndex, chargeModeIndex, vehicleModeIndex}));
        } else {
            sendCommand(new SetProfileMainSettings(TRAINING_PROFILE, new byte[]{batteryTypeIndex, capacityIndex, chargeModeIndex}));
        }
    }

    @Override
    public void checkAdvSettings( byte batteryTypeIndex, byte capacityIndex, byte chargeModeIndex, byte vehicleModeIndex) {
        if(settings ==null){
            return;
        }
        // Sends the same write as startTrainWithMainSettings. Only the recorded button differs, so
        // the reply opens advanced settings instead of starting training.
        buttonId = R.id.advSettingsButton;
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1220) {
            sendCommand(new SetProfileMainSettings(TRAINING_PROFILE, new byte[]{batteryTypeIndex, capacityIndex, chargeModeIndex, vehicleModeIndex}));
        } else {
            sendCommand(new SetProfileMainSettings(TRAINING_PROFILE, new byte[]{batteryTypeIndex, capacityIndex, chargeModeIndex}));
        }
    }
}
