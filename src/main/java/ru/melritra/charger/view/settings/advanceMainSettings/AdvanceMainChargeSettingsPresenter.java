/*
 * Presenter for the advanced charge-profile screen: it reads a charger profile over Bluetooth,
 * turns it into an ordered list of setting rows for the view, and writes edited rows back before
 * starting a charge. Commands leave through the view's sendCommand, and replies come back as
 * ChargerDataEvent posts on the default EventBus, so replies are handled only while a view is
 * attached. Reading runs read profile, then build rows; starting runs save profile, start
 * charging, open main screen; reset runs reset, then reload. Decoding, encoding and row building
 * run on an io thread, and results return on the Android main thread.
 */
package ru.melritra.charger.view.settings.advanceMainSettings;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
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
import ru.melritra.charger.data.manager.bleCommunication.commands.ResetSettings;
import ru.melritra.charger.data.manager.bleCommunication.commands.SaveProfile;
import ru.melritra.charger.data.manager.bleCommunication.commands.StartCharging;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeFinishMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.bleCommunication.responses.PreChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;
import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.viewModel.DialogEnumSettingViewModel;
import ru.melritra.charger.view.adapter.viewModel.EnumListItem;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.MainSettingsViewModel;
import ru.melritra.charger.view.adapter.viewModel.MilliSeekbarItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.SeekbarItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.TimeoutSeekbarItemViewModel;

public class AdvanceMainChargeSettingsPresenter<V extends AdvanceMainChargeSettingsMvpView>
        extends MvpBasePresenter<V> implements IAdvanceMainChargeSettingsPresenter {

    /**
     * Application context, used only to resolve string resources for error messages and row
     * labels.
     */
    private Context context;

    /**
     * Supplies the profile id that loadTelemetry asks the device for.
     */
    private SessionRepository sessionRepository;

    /**
     * Converts in both directions: mapDirect decodes reply bytes into ProfileSettings when
     * reading, mapInverse encodes them back to bytes when saving.
     */
    private ProfileSettingsMapper profileSettingsMapper;

    /**
     * Last profile decoded from a READ_PROFILE reply, null until one arrives; the save path edits
     * this same object in place and the SAVE_PROFILE follow-up reads its profile id.
     */
    private ProfileSettings profileSettings;

    /**
     * Cached connection state checked by sendCommand; refreshed from the view on attach and on
     * every BleStateEvent, and STATE_DISCONNECTED whenever no view is attached.
     */
    private BleState state;

    private Manufacture bleManufacture;

    /**
     * Base unit info taken from the view; its charger type picks the first capacity label, and its
     * base version picks the longer pre-charge mode list and the larger pause arguments.
     */
    private Manufacture baseManufacture;

    public AdvanceMainChargeSettingsPresenter(@ApplicationContext Context context,
                                              SessionRepository sessionRepository,
                                              ProfileSettingsMapper profileSettingsMapper) {

        this.context = context;
        this.sessionRepository = sessionRepository;
        this.profileSettingsMapper = profileSettingsMapper;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // EventBus.register throws when the subscriber is already registered, so re-attaching
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Read after super.attachView so requestBleState sees the new view instead of falling back
        // to STATE_DISCONNECTED.
        state = requestBleState();
        bleManufacture = view.getBleManufacture();
        baseManufacture = view.getBaseManufacture();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops event delivery while no view is attached; the check keeps a repeated detach from
        // unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Null until the first profile has been decoded.
     */
    public ProfileSettings getProfileSettings(){
        return profileSettings;
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent bleStateEvent) {
        // The cached state is read back from the view rather than taken from the event, while the
        // switch below uses the event's own state.
        state = requestBleState();

        switch (bleStateEvent.getBleState()) {
            // On reaching the ready state the loading view is shown, the manufacture info is
            // refreshed and the view is asked to load again; states other than these two are
            // ignored.
            case STATE_READY_BASE_MODE:
                hideLostConnectionLayout();
                ifViewAttached(view -> {
                    bleManufacture = view.getBleManufacture();
                    baseManufacture = view.getBaseManufacture();
                    view.loadData(true);
                });
                break;
            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                break;
        }
    }

    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent chargerDataEvent) {
        ifViewAttached(view -> {
            // Replies that arrive while the view reports itself hidden are dropped, not kept for
            // later.
            if (!view.isShowView()) return;

            switch (chargerDataEvent.getType()) {
                // Only BLE response packages are handled; any other event type is ignored.
                case "DATA_TYPE_BLE_RESPONSE":

                    BaseResponsePackage brp = (BaseResponsePackage) chargerDataEvent.getBlePackage();
                    // A non-zero transport error is reported as a conversion failure; the second
                    // flag passed to the view is whether a profile is already loaded.
                    if (brp.getError() != 0) {
                        view.showError(
                                new Throwable(context.getString(R.string.error_bt_convert_data)),
                                (profileSettings != null), true);
                        return;
                    }

                    // A device-reported error takes its message resource from BaseError.
                    if (brp.getBaseError() != BaseError.NOT_ERROR) {
                        view.showError(
                                new Throwable(context.getString(BaseError.getBleResponseString(brp.getBaseError()))),
                                (profileSettings != null), true);
                        return;
                    }

                    switch (brp.getBaseCommandCode()) {
                        case READ_PROFILE:
                            processProfile(brp);
                            break;

                        // Saving is the first half of starting a charge: once the device confirms
                        // the save, charging starts with the loaded profile's id.
                        case SAVE_PROFILE:
                            view.showMessage(R.string.text_adv_settings_save);
                            sendCommand(new StartCharging(profileSettings.getProfileId()));
                            break;

                        // After a reset the view reloads, which reads the profile again.
                        case RESET_SETTINGS:
                            view.showMessage(R.string.text_adv_settings_reset);
                            view.loadData(true);
                            break;

                        // Final step of the save-then-start chain; the main screen takes over.
                        case START_CHARGING:
                            view.showMessage((R.string.text_adv_settings_start_charging));
                            view.showMainActivity();
                            break;
                    }

                    break;
            }
        });
    }

    @Override
    public void hideLostConnectionLayout() {
        ifViewAttached(view -> view.showLoading(true));
    }

    /**
     * Starts the read chain with the session's profile id; the reply is handled under READ_PROFILE
     * in getServiceDataEvent.
     */
    @Override
    public void loadTelemetry() {
        ifViewAttached(view -> view.showLoading(true));
        sendCommand(new ReadProfile(sessionRepository.getProfileId()));
    }

    /**
     * With no view attached the state is reported as disconnected, which makes sendCommand refuse
     * every command.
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
    public void resetSettings() {
        sendCommand(new ResetSettings());
    }

    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true));
    }

    /**
     * Does nothing until a profile has been read. The edited rows are applied to the loaded
     * profile and encoded on an io thread, SaveProfile goes out on the main thread, and its reply
     * triggers StartCharging; an exception while applying or encoding shows the conversion error
     * instead.
     */
    @Override
    public void startChargeWithAdvanceSettings(List<ItemViewModel> items) {
        if (profileSettings != null) {
            Observable.just(profileSettings)
                    .map((Function<ProfileSettings, byte[]>) profileSettings -> profileSettingsMapper.mapInverse(changesProfileSettings(profileSettings, items)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<byte[]>) profileSettings -> {
                        if (profileSettings != null) {
                            sendCommand(new SaveProfile(profileSettings));
                        }
                    }, (Consumer<Throwable>) throwable ->
                            ifViewAttached(view -> view.showMessage(R.string.error_bt_convert_data)));
        }
    }

    /**
     * Builds the rows on an io thread and hands them to the view on the main thread; if building
     * throws, the profile is requested again and the conversion error is shown.
     */
    private void convertProfileToList(ProfileSettings profileSettings) {
        Observable.just(profileSettings)
                .map((Function<ProfileSettings, List<ItemViewModel>>) this::mapProfileSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<ItemViewModel>>) itemViewModels -> ifViewAttached(view -> {
                    view.setData(itemViewModels);
                    view.showContent();
                }), (Consumer<Throwable>) throwable ->
                        ifViewAttached(view -> {
                            loadTelemetry();
                            view.showMessage(R.string.error_bt_convert_data);
                        }));
    }

    /**
     * Row ids 0 to 16 are also list positions: changesProfileSettings reads rows back by index and
     * casts them to the types created here, so adding, removing or reordering rows here must be
     * mirrored there. Row 0 is a summary of mode, battery type and capacity and is not read back.
     */
    private List<ItemViewModel> mapProfileSettings(ProfileSettings profileSettings) {
        List<ItemViewModel> returnRecords = new ArrayList<>();

        List<String> chargerCapacityList = new ArrayList<>();
        // The first capacity label depends on the charger type; the other eight are fixed, giving
        // nine labels that the profile's capacity index selects.
        if (baseManufacture != null && baseManufacture.getChargerType() == ChargerType.CHU_750)
            chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_9));
        else
            chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_6));

        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_12));
        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_18));
        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_30));
        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_40));
        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_60));
        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_75));
        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_100));
        chargerCapacityList.add(context.getString(R.string.text_main_settings_capacity_200));

        // An index outside 0 to 8 shows an empty label instead of throwing; for example index 2
        // gives the capacity_18 label and index 9 gives an empty string.
        String currentCapacityValue = profileSettings.getCapacityIndex() >= 0
                && profileSettings.getCapacityIndex() < chargerCapacityList.size()
                ? chargerCapacityList.get(profileSettings.getCapacityIndex()) : "";

        returnRecords.add(new MainSettingsViewModel(0, profileSettings.getChargeMode(),
                profileSettings.getBatteryType(), currentCapacityValue));

        returnRecords.add(new MilliSeekbarItemViewModel(
                1,
                R.string.text_adv_settings_max_accum_voltage, new DecimalFormat("##.##"), 15000, 10000,
                profileSettings.getMaxVoltage(),
                100,
                1000,
                R.string.text_units_voltage));

        returnRecords.add(new MilliSeekbarItemViewModel(2,
                R.string.text_adv_settings_max_amperage, new DecimalFormat("##.##"), 25000, 200,
                profileSettings.getMaxChargeAmperage(),
                100,
                1000,
                R.string.text_units_amperage));

        List<EnumListItem> preChargeModes = new ArrayList<EnumListItem>() {
            {
                add(new EnumListItem(PreChargeMode.OFF.getValue(), R.string.text_adv_settings_precharge_mode_off));
                add(new EnumListItem(PreChargeMode.CONST_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_const_current));
                add(new EnumListItem(PreChargeMode.ASYM_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_asym_current));
            }
        };

        // Bases at version 1120 or later get two extra deep-discharge modes; the whole list is
        // replaced rather than appended to.
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1120)
            preChargeModes = new ArrayList<EnumListItem>() {
                {
                    add(new EnumListItem(PreChargeMode.OFF.getValue(), R.string.text_adv_settings_precharge_mode_off));
                    add(new EnumListItem(PreChargeMode.CONST_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_const_current));
                    add(new EnumListItem(PreChargeMode.ASYM_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_asym_current));
                    add(new EnumListItem(PreChargeMode.DEEP_DISCHARGE.getValue(), R.string.text_adv_settings_precharge_mode_deep_discharged));
                    add(new EnumListItem(PreChargeMode.DEEP_DISCHARGE_WITH_CONTROL_VOLTAGE.getValue(), R.string.text_adv_settings_precharge_mode_deep_discharged_with_control_voltage));
                }
            };

        // The row holds the mode's value; changesProfileSettings casts it back to a byte to look
        // the mode up.
        returnRecords.add(new DialogEnumSettingViewModel(
                3,
                R.string.text_adv_settings_precharge_mode,
                profileSettings.getPreChargeMode().getValue(),
                preChargeModes));

        returnRecords.add(new DialogEnumSettingViewModel(
                4,
                R.string.text_adv_settings_finish_charge_mode,
                profileSettings.getChargeFinishMode().getValue(),
                new ArrayList<EnumListItem>() {
                    {
                        add(new EnumListItem(ChargeFinishMode.BY_VOLTAGE.getValue(), R.string.text_adv_settings_finish_charge_mode_by_voltage));
                        add(new EnumListItem(ChargeFinishMode.BY_AMPERAGE.getValue(), R.string.text_adv_settings_finish_charge_mode_by_amperage));
                    }
                }));

        returnRecords.add(new MilliSeekbarItemViewModel(
                5,
                R.string.text_adv_settings_finish_charge_amperage, new  DecimalFormat("##.##"), 10000, 0,
                profileSettings.getChargeFinishAmperage(),
                100,
                1000,
                R.string.text_units_amperage));

        // Charge time is passed through without scaling and written back unchanged from row 6.
        returnRecords.add(new SeekbarItemViewModel(
                6,
                R.string.text_adv_settings_charge_time, 400, 0,
                profileSettings.getChargeTime(),
                100,
                R.string.text_units_min));

        returnRecords.add(new MilliSeekbarItemViewModel(
                7,
                R.string.text_adv_settings_start_deceleration_voltage, new DecimalFormat("##.##"), 15000, 10000,
                profileSettings.getStartDecelerationVoltage(),
                100,
                1000,
                R.string.text_units_voltage));

        returnRecords.add(new MilliSeekbarItemViewModel(
                8,
                R.string.text_adv_settings_max_precharge_amperage, new DecimalFormat("##.##"), 10000, 200,
                profileSettings.getMaxPrechargeAmperage(),
                100,
                1000,
                R.string.text_units_amperage));

        returnRecords.add(new MilliSeekbarItemViewModel(
                9,
                R.string.text_adv_settings_pulse_precharge_duration, new DecimalFormat("##.##"), 20000, 1000,
                profileSettings.getPulsePrechargeDuration(),
                100,
                1000,
                R.string.text_units_sec));

        // Pause durations are shown divided by 100 and written back multiplied by 100; integer
        // division drops the remainder, so 2550 shows as 25 and saves as 2500. Bases at version
        // 1120 or later get 300 as the third argument instead of 100.
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1120)
            returnRecords.add(new SeekbarItemViewModel(
                    10,
                    R.string.text_adv_settings_precharge_pause_duration, 300, 0,
                    profileSettings.getPreChargePauseDuration() / 100,
                    1,
                    R.string.text_units_perc));
        else
            returnRecords.add(new SeekbarItemViewModel(
                    10,
                    R.string.text_adv_settings_precharge_pause_duration, 100, 0,
                    profileSettings.getPreChargePauseDuration() / 100,
                    1,
                    R.string.text_units_perc));

        returnRecords.add(new MilliSeekbarItemViewModel(
                11,
                R.string.text_adv_settings_deep_discharge_voltage, new DecimalFormat("##.#"), 15000, 1000,
                profileSettings.getDeepDischargeVoltage(),
                100,
                1000,
                R.string.text_units_voltage));

        returnRecords.add(new MilliSeekbarItemViewModel(
                12,
                R.string.text_adv_settings_pulse_asym_charge_duration, new DecimalFormat("##.##"), 20000, 1000,
                profileSettings.getPulseAsymChargeDuration(),
                100,
                1000, R.string.text_units_sec));

        // Same scaling and same version split as the pre-charge pause row 10.
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1120)
            returnRecords.add(new SeekbarItemViewModel(
                    13,
                    R.string.text_adv_settings_asym_pause_duration, 300, 0,
                    profileSettings.getAsymPauseDuration() / 100,
                    1,
                    R.string.text_units_perc));
        else
            returnRecords.add(new SeekbarItemViewModel(
                    13,
                    R.string.text_adv_settings_asym_pause_duration, 100, 0,
                    profileSettings.getAsymPauseDuration() / 100,
                    1,
                    R.string.text_units_perc));

        returnRecords.add(new MilliSeekbarItemViewModel(
                14,
                R.string.text_adv_settings_support_voltage, new DecimalFormat("##.##"), 15000, 10000,
                profileSettings.getSupportVoltage(),
                100,
                1000,
                R.string.text_units_voltage));

        returnRecords.add(new MilliSeekbarItemViewModel(
                15,
                R.string.text_adv_settings_save_mode_max_amperage, new DecimalFormat("##.##"), 10000, 0,
                profileSettings.getSaveModeMaxAmperage(),
                100,
                1000,
                R.string.text_units_amperage));

        // Read back at index 16 through TimeoutSeekbarItemViewModel, so the row type here must
        // stay the same.
        returnRecords.add(new TimeoutSeekbarItemViewModel(
                16,
                R.string.text_adv_settings_work_time_out,
                48,
                profileSettings.getWorkTimeout(),
                R.string.text_units_hour));

        return returnRecords;
    }

    /**
     * Writes row values into currentSettings in place and returns the same object, so the loaded
     * profile changes before the save is confirmed. Each cast assumes the row type
     * mapProfileSettings placed at that index; a mismatched or shorter list throws, and the
     * caller's error handler turns that into the conversion message.
     */
    private ProfileSettings changesProfileSettings(ProfileSettings currentSettings, List<ItemViewModel> newItems) {
        currentSettings.setMaxVoltage(((MilliSeekbarItemViewModel) newItems.get(1)).getProgress());
        currentSettings.setMaxChargeAmperage(((MilliSeekbarItemViewModel) newItems.get(2)).getProgress());
        // The cast to byte keeps only the low eight bits of the stored value before the mode
        // lookup.
        currentSettings.setPreChargeMode(
                PreChargeMode.getPreChargeMode((byte) ((DialogEnumSettingViewModel) newItems.get(3)).getCurrentValue()));
        currentSettings.setChargeFinishMode(
                ChargeFinishMode.getChargeFinishMode((byte) ((DialogEnumSettingViewModel) newItems.get(4)).getCurrentValue()));
        currentSettings.setChargeFinishAmperage(((MilliSeekbarItemViewModel) newItems.get(5)).getProgress());
        currentSettings.setChargeTime(((SeekbarItemViewModel) newItems.get(6)).getProgress());
        currentSettings.setStartDecelerationVoltage(((MilliSeekbarItemViewModel) newItems.get(7)).getProgress());
        currentSettings.setMaxPrechargeAmperage(((MilliSeekbarItemViewModel) newItems.get(8)).getProgress());
        currentSettings.setPulsePrechargeDuration(((MilliSeekbarItemViewModel) newItems.get(9)).getProgress());
        // Reverses the divide by 100 applied when row 10 was built; row 13 below does the same.
        currentSettings.setPreChargePauseDuration(((SeekbarItemViewModel) newItems.get(10)).getProgress() * 100);
        currentSettings.setDeepDischargeVoltage(((MilliSeekbarItemViewModel) newItems.get(11)).getProgress());
        currentSettings.setPulseAsymChargeDuration(((MilliSeekbarItemViewModel) newItems.get(12)).getProgress());
        currentSettings.setAsymPauseDuration(((SeekbarItemViewModel) newItems.get(13)).getProgress() * 100);
        currentSettings.setSupportVoltage(((MilliSeekbarItemViewModel) newItems.get(14)).getProgress());
        currentSettings.setSaveModeMaxAmperage(((MilliSeekbarItemViewModel) newItems.get(15)).getProgress());
        currentSettings.setWorkTimeout(((TimeoutSeekbarItemViewModel) newItems.get(16)).getProgress());
        return currentSettings;
    }

    private void processProfile(BaseResponsePackage brp) {
        // Decodes the reply payload on an io thread and stores the profile on the main thread
        // before the rows are built, so a save started once the list is shown works on this
        // profile.
        Observable.just(brp)
                .map((Function<BaseResponsePackage, ProfileSettings>) response -> profileSettingsMapper.mapDirect(response.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ProfileSettings>) profileSettings -> {
                            this.profileSettings = profileSettings;
                            if (profileSettings != null) {
                                convertProfileToList(profileSettings);
                            } else {
                                ifViewAttached(view -> loadTelemetry());
                            }
                        },
                        (Consumer<Throwable>) throwable -> ifViewAttached(view -> {
                            loadTelemetry();
                            view.showMessage(R.string.error_bt_convert_data);
                        }));
    }


    private void sendCommand(BaseCommand command) {
        // Commands go out only while the cached state is STATE_READY_BASE_MODE; otherwise the
        // connection error is shown and the command is dropped, not queued.
        if (state != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(view -> view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false));
            return;
        }
        // The view performs the actual Bluetooth send.
        ifViewAttached(view -> view.sendCommand(command));
    }
}
