/*
 * Drives the advanced training-charge settings screen over BLE. It reads the training profile from
 * the charger, turns it into a list of 17 editable items, writes the edited values back and starts
 * training. Commands go out through the view's sendCommand and replies come back as EventBus
 * events, so attachView must run first: it registers the presenter and caches the BLE state and
 * the manufacture data. A READ_PROFILE reply is decoded on an io thread, kept in profileSettings
 * and rendered on the main thread. startChargeWithAdvanceSettings copies the items back into that
 * same object and sends SaveProfile; the SAVE_PROFILE reply sends StartTraining, and a
 * START_CHARGING reply opens the main activity.
 */
package ru.melritra.charger.view.settings.advanceTrainSettings;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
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
import ru.melritra.charger.data.manager.bleCommunication.commands.StartTraining;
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

public class AdvanceTrainChargeSettingsPresenter<V extends AdvanceTrainChargeSettingsMvpView>
        extends MvpBasePresenter<V> implements IAdvanceTrainChargeSettingsPresenter {

    /**
     * Profile number passed to both ReadProfile and StartTraining, so the profile that is read and
     * edited is the one training is started with.
     */
    private final int TRAINING_PROFILE = 253;

    private Context context;
    private SessionRepository sessionRepository;
    private ProfileSettingsMapper profileSettingsMapper;

    /**
     * Cached copy of the view's BLE state; sendCommand checks only this field, so it must be
     * refreshed in attachView and on each BleStateEvent.
     */
    private BleState state;
    /**
     * Read from the view on attach and again on every reconnect to base mode.
     */
    private Manufacture bleManufacture;
    /**
     * Its charger type and base version decide which capacity strings, pre-charge modes and
     * pause-item constants mapProfileSettings uses.
     */
    private Manufacture baseManufacture;
    /**
     * Last decoded profile, null until a READ_PROFILE reply is mapped;
     * startChargeWithAdvanceSettings does nothing while it is null, and error dialogs receive
     * whether it is set.
     */
    private ProfileSettings profileSettings;

    public AdvanceTrainChargeSettingsPresenter(@ApplicationContext Context context,
                                               SessionRepository sessionRepository,
                                               ProfileSettingsMapper profileSettingsMapper) {
        this.context = context;
        this.sessionRepository = sessionRepository;
        this.profileSettingsMapper = profileSettingsMapper;
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);

        // EventBus throws if the same subscriber registers twice, so the check lets attachView run
        // again without detachView in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Called after super.attachView so that requestBleState sees an attached view and returns
        // its real state instead of STATE_DISCONNECTED.
        state = requestBleState();
        bleManufacture = mvpView.getBleManufacture();
        baseManufacture = mvpView.getBaseManufacture();
    }

    @Override
    public void detachView() {
        super.detachView();

        // Unregistering stops BLE events from reaching a presenter whose view is gone; the
        // isRegistered check keeps a second detach from throwing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public ProfileSettings getProfileSettings() {
        return profileSettings;
    }

    /**
     * Receives every ChargerDataEvent; only BLE responses are handled, and only while the view
     * reports itself as shown.
     */
    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent event) {
        ifViewAttached(view->{
            if (!view.isShowView()) {
                return;
            }

            switch (event.getType()) {
                case "DATA_TYPE_BLE_RESPONSE":
                    BaseResponsePackage brp = (BaseResponsePackage) event.getBlePackage();
                    // Two failure levels are checked in order: a nonzero error code gets the
                    // generic conversion message, and any other BaseError is turned into its own
                    // string resource. Either way the reply is not processed further.
                    if (brp.getError() != 0) {
                        view.showError(new Throwable(context.getString(R.string.error_bt_convert_data)), profileSettings != null, true);
                        return;
                    }
                    if (brp.getBaseError() != BaseError.NOT_ERROR) {
                        view.showError(new Throwable(context.getString(BaseError.getBleResponseString(brp.getBaseError()))), profileSettings != null, true);
                        return;
                    }

                    // Command codes not listed here are ignored. SAVE_PROFILE chains straight into
                    // StartTraining, so a successful save always tries to start training, still
                    // subject to the ready-state gate in sendCommand.
                    switch (brp.getBaseCommandCode()) {
                        case READ_PROFILE:
                            processProfile(brp);
                            break;
                        case SAVE_PROFILE:
                            view.showMessage(R.string.text_adv_settings_save);
                            sendCommand(new StartTraining(TRAINING_PROFILE));
                            break;
                        case START_CHARGING:
                            view.showMessage(R.string.text_adv_settings_start_charging);
                            view.showMainActivity();
                            break;
                        case RESET_SETTINGS:
                            view.showMessage(R.string.text_adv_settings_reset);
                            // After a reset the view is asked to reload, which leads back to a
                            // fresh read of the profile.
                            view.loadData(true);
                            break;
                    }
                    break;
            }
        });
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent event) {
        // The state is re-read from the view rather than taken from the event, so sendCommand uses
        // whatever the view reports; the switch then reacts to the event's state, and states other
        // than the two below change nothing else.
        state = requestBleState();

        switch (event.getBleState()) {
            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                break;
            case STATE_READY_BASE_MODE:
                hideLostConnectionLayout();
                ifViewAttached(view->{
                    // Manufacture data is fetched again on reconnect because the connected base
                    // may differ, and its type and version shape the item list built on reload.
                    bleManufacture = view.getBleManufacture();
                    baseManufacture = view.getBaseManufacture();

                    view.loadData(true);
                });
                break;
        }
    }

    @Override
    public void hideLostConnectionLayout() {
        // Despite the name, this only puts the view into its loading state; the content returns
        // when the next profile read completes.
        ifViewAttached(view->view.showLoading(true));
    }

    @Override
    public void loadTelemetry() {
        ifViewAttached(view->view.showLoading(true));
        // The loading state is shown before the gate check in sendCommand, so when not ready the
        // error dialog replaces the spinner.
        sendCommand(new ReadProfile(TRAINING_PROFILE));
    }

    @Override
    public BleState requestBleState() {
        // With no view attached this reports STATE_DISCONNECTED, which keeps sendCommand from
        // sending anything.
        return isViewAttached() ? getView().getBleState() : BleState.STATE_DISCONNECTED;
    }

    @Override
    public void resetSettings() {
        sendCommand(new ResetSettings());
    }

    @Override
    public void setLostConnectionLayout() {
        // Connection-loss error; the false/true flag pair differs from the false/false pair used
        // when sendCommand refuses a command.
        ifViewAttached(view->view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true));
    }

    @Override
    public void startChargeWithAdvanceSettings(List<ItemViewModel> viewModels) {
        // RxJava 2 rejects null in Observable.just, so without a loaded profile the request is
        // silently dropped.
        if (profileSettings != null) {
            // The edited profile is mapped back to raw data on an io thread; a failure shows only
            // a short message instead of the error screen, and no command is sent.
            Observable.just(profileSettings)
                    .map(profileSettings -> profileSettingsMapper.mapInverse(changesProfileSettings(profileSettings, viewModels)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(changesProfile -> {
                                if (changesProfile != null) {
                                    sendCommand(new SaveProfile(changesProfile));
                                }
                            },
                            error -> ifViewAttached(view->view.showMessage(R.string.error_bt_convert_data)));
        }
    }

    /**
     * Builds the item list off the main thread and hands it to the view on the main thread; if
     * building fails, the profile is requested again.
     */
    private void convertProfileToList(ProfileSettings profileSettings) {
        Observable.just(profileSettings)
                .map(this::mapProfileSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> ifViewAttached(view->{
                            view.setData(data);
                            view.showContent();
                        }),
                        error -> ifViewAttached(view -> {
                            loadTelemetry(); // В случае ошибки запрашиваем настройки повторно
                            view.showMessage(R.string.error_bt_convert_data);
                        }));
    }

    /**
     * Produces 17 items whose ids 0 to 16 equal their positions. changesProfileSettings reads the
     * items back by these positions and casts, so adding, removing or reordering an item here
     * means changing it there too, or the casts fail with ClassCastException.
     */
    private List<ItemViewModel> mapProfileSettings(ProfileSettings profileSettings) {
        List<ItemViewModel> viewModelList = new ArrayList<>();

        List<String> adapterPause = new ArrayList<>();
        // Only the first capacity label depends on the charger type. Index 0 shows the capacity_9
        // text for CHU_750 and the capacity_6 text otherwise, or when baseManufacture is null.
        adapterPause.add(baseManufacture != null && baseManufacture.getChargerType() == ChargerType.CHU_750 ? context.getString(R.string.text_main_settings_capacity_9) : context.getString(R.string.text_main_settings_capacity_6));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_12));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_18));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_30));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_40));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_60));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_75));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_100));
        adapterPause.add(context.getString(R.string.text_main_settings_capacity_200));

        // Out-of-range indices give an empty label instead of throwing. With 9 entries, index 8
        // shows the capacity_200 text, while 9 or -1 show nothing.
        String capacityValue = profileSettings.getCapacityIndex() >= 0 && profileSettings.getCapacityIndex() < adapterPause.size() ? adapterPause.get(profileSettings.getCapacityIndex()) : "";

        // Item 0 only displays charge mode, battery type and capacity; changesProfileSettings
        // never reads it back.
        viewModelList.add(new MainSettingsViewModel(0, profileSettings.getChargeMode(), profileSettings.getBatteryType(), capacityValue));
        // Milli items receive the raw profile value unchanged, and changesProfileSettings stores
        // their progress unchanged, so no scaling happens in this presenter.
        viewModelList.add(new MilliSeekbarItemViewModel(1, R.string.text_adv_settings_max_accum_voltage, new DecimalFormat("##.##"), 15000, 10000, profileSettings.getMaxVoltage(), 100, 1000, R.string.text_units_voltage));
        viewModelList.add(new MilliSeekbarItemViewModel(2, R.string.text_adv_settings_max_amperage, new DecimalFormat("##.##"), 25000, 200, profileSettings.getMaxChargeAmperage(), 100, 1000, R.string.text_units_amperage));

        ArrayList<EnumListItem> preChargeModes = new ArrayList<EnumListItem>() {
            {
                add(new EnumListItem(PreChargeMode.OFF.getValue(), R.string.text_adv_settings_precharge_mode_off));
                add(new EnumListItem(PreChargeMode.CONST_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_const_current));
                add(new EnumListItem(PreChargeMode.ASYM_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_asym_current));
            }
        };
        // Bases at version 1120 or higher get two more pre-charge modes; the same threshold also
        // changes the constants of items 10 and 13.
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1120) {
            preChargeModes = new ArrayList<EnumListItem>() {
                {
                    add(new EnumListItem(PreChargeMode.OFF.getValue(), R.string.text_adv_settings_precharge_mode_off));
                    add(new EnumListItem(PreChargeMode.CONST_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_const_current));
                    add(new EnumListItem(PreChargeMode.ASYM_CURRENT.getValue(), R.string.text_adv_settings_precharge_mode_asym_current));
                    add(new EnumListItem(PreChargeMode.DEEP_DISCHARGE.getValue(), R.string.text_adv_settings_precharge_mode_deep_discharged));
                    add(new EnumListItem(PreChargeMode.DEEP_DISCHARGE_WITH_CONTROL_VOLTAGE.getValue(), R.string.text_adv_settings_precharge_mode_deep_discharged_with_control_voltage));
                }
            };
        }
        // The current value comes from the profile even if that mode is missing from the offered
        // list.
        viewModelList.add(new DialogEnumSettingViewModel(3, R.string.text_adv_settings_precharge_mode, profileSettings.getPreChargeMode().getValue(), preChargeModes));

        viewModelList.add(new DialogEnumSettingViewModel(4, R.string.text_adv_settings_finish_charge_mode, profileSettings.getChargeFinishMode().getValue(), new ArrayList<EnumListItem>() {
            {
                add(new EnumListItem(ChargeFinishMode.BY_VOLTAGE.getValue(), R.string.text_adv_settings_finish_charge_mode_by_voltage));
                add(new EnumListItem(ChargeFinishMode.BY_AMPERAGE.getValue(), R.string.text_adv_settings_finish_charge_mode_by_amperage));
            }
        }));
        // Finish-charge amperage uses 0 where most other Milli items here use a nonzero constant
        // in the same position.
        viewModelList.add(new MilliSeekbarItemViewModel(5, R.string.text_adv_settings_finish_charge_amperage, new DecimalFormat("##.##"), 10000, 0, profileSettings.getChargeFinishAmperage(), 100, 1000, R.string.text_units_amperage));
        // Charge time is a plain seekbar; the raw value goes in and comes back through
        // setChargeTime without scaling.
        viewModelList.add(new SeekbarItemViewModel(6, R.string.text_adv_settings_charge_time, 400, 0, profileSettings.getChargeTime(), 100, R.string.text_units_min));

        viewModelList.add(new MilliSeekbarItemViewModel(7, R.string.text_adv_settings_start_deceleration_voltage, new DecimalFormat("##.##"), 15000, 10000, profileSettings.getStartDecelerationVoltage(), 100, 1000, R.string.text_units_voltage));

        viewModelList.add(new MilliSeekbarItemViewModel(8, R.string.text_adv_settings_max_precharge_amperage, new DecimalFormat("##.##"), 10000, 200, profileSettings.getMaxPrechargeAmperage(), 100, 1000, R.string.text_units_amperage));
        viewModelList.add(new MilliSeekbarItemViewModel(9, R.string.text_adv_settings_pulse_precharge_duration, new DecimalFormat("##.##"), 20000, 1000, profileSettings.getPulsePrechargeDuration(), 100, 1000, R.string.text_units_sec));

        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1120) {
            // Pause durations are divided by 100 for display and multiplied by 100 on save, so any
            // remainder is lost: a stored 2550 shows as 25 and is written back as 2500.
            viewModelList.add(new SeekbarItemViewModel(10, R.string.text_adv_settings_precharge_pause_duration, 300, 0, profileSettings.getPreChargePauseDuration() / 100, 1, R.string.text_units_perc));
        } else {
            viewModelList.add(new SeekbarItemViewModel(10, R.string.text_adv_settings_precharge_pause_duration, 100, 0, profileSettings.getPreChargePauseDuration() / 100, 1, R.string.text_units_perc));
        }

        viewModelList.add(new MilliSeekbarItemViewModel(11, R.string.text_adv_settings_deep_discharge_voltage, new DecimalFormat("##.##"), 15000, 1000, profileSettings.getDeepDischargeVoltage(), 100, 1000, R.string.text_units_voltage));
        // Item 12 uses the same constants as item 9; both are stored unscaled.
        viewModelList.add(new MilliSeekbarItemViewModel(12, R.string.text_adv_settings_pulse_asym_charge_duration, new DecimalFormat("##.##"), 20000, 1000, profileSettings.getPulseAsymChargeDuration(), 100, 1000, R.string.text_units_sec));
        if (baseManufacture != null && baseManufacture.getBaseVersion() >= 1120) {
            // Same version-dependent constant as item 10, 300 instead of 100, and the same
            // 100-fold scaling.
            viewModelList.add(new SeekbarItemViewModel(13, R.string.text_adv_settings_asym_pause_duration, 300, 0, profileSettings.getAsymPauseDuration() / 100, 1, R.string.text_units_perc));
        } else {
            viewModelList.add(new SeekbarItemViewModel(13, R.string.text_adv_settings_asym_pause_duration, 100, 0, profileSettings.getAsymPauseDuration() / 100, 1, R.string.text_units_perc));
        }
        viewModelList.add(new MilliSeekbarItemViewModel(14, R.string.text_adv_settings_support_voltage, new DecimalFormat("##.##"), 15000, 10000, profileSettings.getSupportVoltage(), 100, 1000, R.string.text_units_voltage));
        viewModelList.add(new MilliSeekbarItemViewModel(15, R.string.text_adv_settings_save_mode_max_amperage, new DecimalFormat("##.##"), 10000, 0, profileSettings.getSaveModeMaxAmperage(), 100, 1000, R.string.text_units_amperage));
        // Work timeout is passed and read back without scaling through the timeout-specific item
        // type.
        viewModelList.add(new TimeoutSeekbarItemViewModel(16, R.string.text_adv_settings_work_time_out, 48, profileSettings.getWorkTimeout(), R.string.text_units_hour));

        return viewModelList;
    }

    /**
     * The reply bytes are decoded on an io thread; the result replaces profileSettings on the main
     * thread before the list is built.
     */
    private void processProfile(BaseResponsePackage brp) {
        Observable.just(brp)
                .map(responsePackage -> profileSettingsMapper.mapDirect(responsePackage.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileSettings -> {
                            this.profileSettings = profileSettings;

                            if (profileSettings != null) {
                                convertProfileToList(profileSettings);
                            } else {
                                // Wrapped in ifViewAttached so no new read is sent after the view
                                // has detached.
                                ifViewAttached(view->loadTelemetry());
                            }
                        },
                        throwable -> ifViewAttached(view->{
                            // Decoding failures also re-request the profile, so each failed reply
                            // leads to another ReadProfile as long as the view is attached and the
                            // state allows sending.
                            loadTelemetry(); // В случае ошибки запрашиваем настройки повторно
                            view.showMessage(R.string.error_bt_convert_data);
                        }));
    }

    /**
     * Writes the item values into the passed object and returns that same instance, so the cached
     * profileSettings field holds the edits even if the later save fails.
     */
    private ProfileSettings changesProfileSettings(ProfileSettings profileSettings, List<ItemViewModel> itemViewModels) {
        profileSettings.setMaxVoltage(((MilliSeekbarItemViewModel) itemViewModels.get(1)).getProgress());
        profileSettings.setMaxChargeAmperage(((MilliSeekbarItemViewModel) itemViewModels.get(2)).getProgress());
        // The enum items carry integer values that are narrowed to byte before the lookup back to
        // PreChargeMode; item 4 is handled the same way for ChargeFinishMode.
        profileSettings.setPreChargeMode(PreChargeMode.getPreChargeMode((byte) ((DialogEnumSettingViewModel) itemViewModels.get(3)).getCurrentValue()));
        profileSettings.setChargeFinishMode(ChargeFinishMode.getChargeFinishMode((byte) ((DialogEnumSettingViewModel) itemViewModels.get(4)).getCurrentValue()));
        profileSettings.setChargeFinishAmperage(((MilliSeekbarItemViewModel) itemViewModels.get(5)).getProgress());
        profileSettings.setChargeTime(((SeekbarItemViewModel) itemViewModels.get(6)).getProgress());

        profileSettings.setStartDecelerationVoltage(((MilliSeekbarItemViewModel) itemViewModels.get(7)).getProgress());
        profileSettings.setMaxPrechargeAmperage(((MilliSeekbarItemViewModel) itemViewModels.get(8)).getProgress());
        profileSettings.setPulsePrechargeDuration(((MilliSeekbarItemViewModel) itemViewModels.get(9)).getProgress());
        // Reverses the division by 100 from mapProfileSettings; item 13 at 321 is scaled the same
        // way.
        profileSettings.setPreChargePauseDuration(((SeekbarItemViewModel) itemViewModels.get(10)).getProgress() * 100);
        profileSettings.setDeepDischargeVoltage(((MilliSeekbarItemViewModel) itemViewModels.get(11)).getProgress());

        profileSettings.setPulseAsymChargeDuration(((MilliSeekbarItemViewModel) itemViewModels.get(12)).getProgress());
        profileSettings.setAsymPauseDuration(((SeekbarItemViewModel) itemViewModels.get(13)).getProgress() * 100);
        profileSettings.setSupportVoltage(((MilliSeekbarItemViewModel) itemViewModels.get(14)).getProgress());
        profileSettings.setSaveModeMaxAmperage(((MilliSeekbarItemViewModel) itemViewModels.get(15)).getProgress());
        profileSettings.setWorkTimeout(((TimeoutSeekbarItemViewModel) itemViewModels.get(16)).getProgress());

        return profileSettings;
    }

    private void sendCommand(BaseCommand command) {
        // Only STATE_READY_BASE_MODE allows sending; any other cached state shows the connection
        // error, with both flags false, and drops the command.
        if (state != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(view->view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false));
            return;
        }

        // The presenter never talks to BLE itself; it hands the command to the view, and the reply
        // comes back as a ChargerDataEvent.
        ifViewAttached(view->view.sendCommand(command));
    }
}
