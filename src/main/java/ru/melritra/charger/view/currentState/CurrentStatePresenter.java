/*
 * Drives the current-state screen from BLE traffic carried on EventBus, and stays registered while
 * a view is attached. While the connection is in STATE_READY_BASE_MODE, it requests telemetry page
 * 0 every UPDATE_DATE_SECONDS seconds through the view. Telemetry replies are mapped on the io
 * scheduler and combined with the cached ProfileSettings into a CurrentStateViewModel, which is
 * delivered to the view on the main thread. A profile read is requested when no model exists yet
 * or when the work mode leaves OFF, and the reply updates the cached settings and the last model.
 * A ready event shows content and reloads, and a disconnect event shows the connection error and
 * stops polling.
 */
package ru.melritra.charger.view.currentState;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponseCommand;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.NotificationEvent;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetTelemetry;
import ru.melritra.charger.data.manager.bleCommunication.commands.ReadProfile;
import ru.melritra.charger.data.manager.bleCommunication.commands.SaveProfile;
import ru.melritra.charger.data.manager.bleCommunication.commands.StartBooster;
import ru.melritra.charger.data.manager.bleCommunication.commands.StopCharging;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;
import ru.melritra.charger.data.manager.bleCommunication.responses.Telemetry0;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.data.mapper.Telemetry0Mapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;

public class CurrentStatePresenter<V extends CurrentStateMvpView> extends MvpBasePresenter<V>
        implements ICurrentStatePresenter {

    /**
     * Sent as the page argument of GetTelemetry and compared with the first data byte of
     * GET_TELEMETRY replies. Only replies for this page are processed.
     */
    private final byte TELEMETRY_PAGE_0 = 0;
    private Context context;
    /**
     * repeatTimer is the polling subscription. telemetryConverter is the model-building
     * subscription in flight, and it is disposed when a newer telemetry arrives so that an older
     * result cannot land later.
     */
    private Disposable repeatTimer, telemetryConverter;
    private SessionRepository sessionRepository;
    private Telemetry0Mapper telemetry0Mapper;
    private ProfileSettingsMapper profileSettingsMapper;
    /**
     * Null until the first telemetry has been converted. While it is null, startBooster and
     * stopCharging send nothing, and the next telemetry triggers a ReadProfile.
     */
    private CurrentStateViewModel lastStateViewModel;
    /**
     * Null until the first READ_PROFILE reply has been mapped. changeProfileSettings does nothing
     * while it is null, and a model built before that receives null settings.
     */
    private ProfileSettings profileSettings;
    /**
     * Read from the view on attach and on every ready event. processTelemetry0 passes
     * baseManufacture's charger type to the telemetry mapper.
     */
    private Manufacture bleManufacture, baseManufacture;
    /**
     * Polling period in seconds. The interval starts with zero delay, so requests go out at 0, 5,
     * 10 seconds and so on.
     */
    private int UPDATE_DATE_SECONDS = 5;

    public CurrentStatePresenter(@ApplicationContext Context context, Telemetry0Mapper telemetry0Mapper,
                          ProfileSettingsMapper profileSettingsMapper, SessionRepository sessionRepository) {
        this.context = context;
        this.sessionRepository = sessionRepository;
        this.telemetry0Mapper = telemetry0Mapper;
        this.profileSettingsMapper = profileSettingsMapper;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // The guard keeps a reattach from registering a second time, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bleManufacture = view.getBleManufacture();
        baseManufacture = view.getBaseManufacture();
    }

    /**
     * Updates the booster voltage in the cached settings and writes the whole profile back to the
     * device. The change is made on the io thread inside map, so the cached object already holds
     * the new voltage before the device confirms it. A null result sends nothing, and a mapping
     * failure shows error_bt_convert_data. The confirmation arrives later as a SAVE_PROFILE reply.
     */
    public void changeProfileSettings(int boosterVoltage) {
        if (profileSettings != null) {
            Observable.just(profileSettings)
                    .map(new Function<ProfileSettings, byte[]>() {
                        @Override
                        public byte[] apply(ProfileSettings profileSettings) throws Exception {
                            CurrentStatePresenter.this.profileSettings.setBoosterVoltage(boosterVoltage);
                            return profileSettingsMapper.mapInverse(CurrentStatePresenter.this.profileSettings);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<byte[]>() {
                               @Override
                               public void accept(byte[] bytes) throws Exception {
                                   if (bytes != null) {
                                       sendCommand(new SaveProfile(bytes));
                                   }
                               }
                           },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ifViewAttached(new ViewAction<V>() {
                                        @Override
                                        public void run(@NonNull V view) {
                                            view.showMessage(R.string.error_bt_convert_data);
                                        }
                                    });
                                }
                            });
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stopping the poll and unregistering keeps timer ticks and bus events from reaching a
        // presenter that has no view.
        stopLoadTelemetry();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void geNotifDataEvent(NotificationEvent event) {
        if (event == null) {
            return;
        }
        if (requestBleState() == BleState.STATE_READY_BASE_MODE) {
            startTimer();
        }
    }

    @Subscribe
    public void getServiceDataEvent(final ChargerDataEvent event) {

        // The whole response is ignored when no view is attached or when the view reports it is
        // not showing, even for replies to commands that were sent earlier.
        ifViewAttached(new ViewAction<V>() {
            @Override
            public void run(@NonNull V view) {
                if (!view.isShowView()) {
                    return;
                }
                // Only the "DATA_TYPE_BLE_RESPONSE" type is handled. Events of any other type fall
                // through without effect.
                switch (event.getType()) {
                    case ("DATA_TYPE_BLE_RESPONSE"):
                        BaseResponsePackage brp = (BaseResponsePackage) event.getBlePackage();
                        // A package with a nonzero transport error is dropped silently. A
                        // device-reported BaseError, by contrast, is shown to the user.
                        if (brp.getError() != 0) {
                            return;
                        }
                        BaseError errorCode = brp.getBaseError();
                        if (errorCode != BaseError.NOT_ERROR) {
                            view.showMessage(BaseError.getBleResponseString(errorCode));
                            return;
                        }
                        if (brp.getBaseCommandCode() == BaseResponseCommand.GET_TELEMETRY) {
                            // Example: data starting with byte 0 goes to processTelemetry0, while
                            // data starting with 1, or empty data, is skipped because the length
                            // check runs first.
                            if (brp.getData().length > 0 && brp.getData()[0] == TELEMETRY_PAGE_0) {
                                processTelemetry0(brp);
                            }
                        }
                        // This switch runs for every error-free response, including telemetry.
                        // GET_TELEMETRY falls to default here, after the branch above has handled
                        // it.
                        switch (brp.getBaseCommandCode()) {
                            case READ_PROFILE:
                                processProfile(brp);
                                break;
                            case SAVE_PROFILE:
                                view.showMessage(R.string.text_adv_settings_save);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent event) {
        switch (event.getBleState()) {
            case STATE_READY_BASE_MODE:
                hideLostConnectionLayout();
                ifViewAttached(new ViewAction<V>() {
                    @Override
                    public void run(@NonNull V view) {
                        // The manufacture data is refreshed before the visibility check, so later
                        // telemetry mapping uses the current charger type even while the screen is
                        // hidden.
                        bleManufacture = view.getBleManufacture();
                        baseManufacture = view.getBaseManufacture();
                        if (!view.isShowView()) {
                            return;
                        }
                        view.loadData(true);
                    }
                });
                break;
            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                stopTimer();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLostConnectionLayout() {
        ifViewAttached(new ViewAction<V>() {
            @Override
            public void run(@NonNull V view) {
                view.showContent();
            }
        });
    }

    @Override
    public void loadData() {
        // When the connection is not ready, the view gets the connection error and no polling
        // starts. When it is ready, startTimer sends a request at once and schedules the rest.
        if (requestBleState() != BleState.STATE_READY_BASE_MODE) {
            ifViewAttached(new ViewAction<V>() {
                @Override
                public void run(@NonNull V view) {
                    view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, false);
                }
            });
            return;
        }
        startTimer();
    }

    @Override
    public BleState requestBleState() {
        // With no view attached, the state counts as disconnected, which turns every ready-gated
        // action in this class into a no-op.
        return isViewAttached() ? getView().getBleState() : BleState.STATE_DISCONNECTED;
    }

    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(new ViewAction<V>() {
            @Override
            public void run(@NonNull V view) {
                view.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true);
            }
        });
    }

    @Override
    public void startBooster() {
        if (requestBleState() == BleState.STATE_READY_BASE_MODE) {

            // The booster starts only when the last known mode is OFF. Before the first telemetry
            // has been converted, nothing is sent.
            if (lastStateViewModel != null && lastStateViewModel.getWorkMode() == WorkMode.OFF) {
                sendCommand(new StartBooster());
            }
        }
    }

    @Override
    public void startCharging() {
        ifViewAttached(new ViewAction<V>() {
            @Override
            public void run(@NonNull V view) {
                // When the connection is ready and a model exists, the current profile id is saved
                // as the process id. Navigation to the charge settings happens in every case,
                // connected or not.
                if (requestBleState() == BleState.STATE_READY_BASE_MODE) {
                    if (lastStateViewModel != null) {
                        sessionRepository.saveProcessId(lastStateViewModel.getProfileId());
                    }
                }
                view.showChargeSettings();
            }
        });
    }

    @Override
    public void startTrain() {
        ifViewAttached(new ViewAction<V>() {
            @Override
            public void run(@NonNull V view) {
                view.showTrainSettings();
            }
        });
    }

    @Override
    public void stopCharging() {
        if (requestBleState() == BleState.STATE_READY_BASE_MODE) {
            // Stopping needs a model to exist but does not check the work mode, unlike
            // startBooster.
            if (lastStateViewModel != null) {
                sendCommand(new StopCharging());
            }
        }
    }

    @Override
    public void stopLoadTelemetry() {
        stopTimer();
    }

    /**
     * Maps the profile bytes on the io thread and caches the result on the main thread. Mapping
     * errors are ignored. When no model exists yet, the settings are only cached and appear in the
     * next model built from telemetry.
     */
    private void processProfile(BaseResponsePackage brp) {
        Observable.just(brp)
                .map(new Function<BaseResponsePackage, ProfileSettings>() {
                    @Override
                    public ProfileSettings apply(BaseResponsePackage responsePackage) throws Exception {
                        return profileSettingsMapper.mapDirect(responsePackage.getData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfileSettings>() {
                           @Override
                           public void accept(ProfileSettings profileSettings) throws Exception {
                               CurrentStatePresenter.this.profileSettings = profileSettings;
                               if (lastStateViewModel != null) {
                                   lastStateViewModel.setMaxVoltage(CurrentStatePresenter.this.profileSettings.getMaxVoltage());
                                   lastStateViewModel.setMaxChargeAmperage(CurrentStatePresenter.this.profileSettings.getMaxChargeAmperage());
                                   ifViewAttached(new ViewAction<V>() {
                                       @Override
                                       public void run(@NonNull V view) {
                                           view.setData(lastStateViewModel);
                                           view.showContent();
                                       }
                                   });
                               }
                           }
                       },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

    private void processTelemetry0(BaseResponsePackage brp) {
        Observable.just(brp)
                .map(new Function<BaseResponsePackage, Telemetry0>() {
                    @Override
                    public Telemetry0 apply(BaseResponsePackage responsePackage) throws Exception {
                        // baseManufacture must be set by attach or by a ready event. Any exception
                        // thrown while mapping is routed to onError below.
                        return telemetry0Mapper.mapDirect(responsePackage, baseManufacture.getChargerType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<Telemetry0>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a mapping error, with a view attached, polling stops and loadData
                        // decides what follows: it restarts polling when the connection is ready,
                        // otherwise it shows the connection error. The conversion message is shown
                        // in both cases.
                        ifViewAttached(new ViewAction<V>() {
                            @Override
                            public void run(@NonNull V view) {
                                stopTimer();
                                loadData();
                                view.showMessage(R.string.error_bt_convert_data);
                            }
                        });
                    }

                    @Override
                    public void onNext(final Telemetry0 data) {
                        if (data != null) {
                            // A profile is read on the first telemetry, or when the mode changes
                            // from OFF to any other mode. Example: last mode OFF and new mode not
                            // OFF sends ReadProfile for data's profile id. OFF followed by OFF
                            // sends nothing.
                            if ((lastStateViewModel == null) || (lastStateViewModel.getWorkMode() == WorkMode.OFF && data.getWorkMode() != WorkMode.OFF)) {
                                sendCommand(new ReadProfile(data.getProfileId()));
                            }
                            if (telemetryConverter != null) {
                                telemetryConverter.dispose();
                            }
                            // The container captures this telemetry together with whatever
                            // profileSettings reference is cached now. A profile arriving later is
                            // not applied to this model.
                            telemetryConverter = Observable
                                    .just(new CurrentStateConvertContainer(data, profileSettings))
                                    .map(new Function<CurrentStateConvertContainer, CurrentStateViewModel>() {
                                        @Override
                                        public CurrentStateViewModel apply(CurrentStateConvertContainer container) throws Exception {
                                            CurrentStateViewModel vm = new CurrentStateViewModel();
                                            vm.prepareProfile(container.getTelemetry0(), container.getProfileSettings());
                                            return vm;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<CurrentStateViewModel>() {
                                               @Override
                                               public void accept(final CurrentStateViewModel mViewModel) throws Exception {
                                                   // The model is stored even when no view is attached,
                                                   // so ready-gated commands still see the latest work
                                                   // mode.
                                                   lastStateViewModel = mViewModel;
                                                   ifViewAttached(new ViewAction<V>() {
                                                       @Override
                                                       public void run(@NonNull V view) {
                                                           view.setData(mViewModel);
                                                           view.showContent();
                                                       }
                                                   });
                                               }
                                           },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            });
                        } else {
                            // With no telemetry data and the view showing, polling is restarted
                            // through loadData.
                            ifViewAttached(new ViewAction<V>() {
                                @Override
                                public void run(@NonNull V view) {
                                    if (!view.isShowView()) {
                                        return;
                                    }
                                    stopTimer();
                                    loadData();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Every outgoing command goes through the attached view. With no view attached, the command is
     * dropped without any error.
     */
    private void sendCommand(final BaseCommand command) {
        ifViewAttached(new ViewAction<V>() {
            @Override
            public void run(@NonNull V view) {
                view.sendCommand(command);
            }
        });
    }

    /**
     * One GetTelemetry is sent immediately. Any previous timer is then disposed, and the new
     * interval's first tick, which has zero delay, sends another request. Calling startTimer
     * repeatedly therefore never leaves two timers running.
     */
    private void startTimer() {
        sendCommand(new GetTelemetry(TELEMETRY_PAGE_0));
        stopTimer();
        repeatTimer = Observable.interval(0L, UPDATE_DATE_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCommand(new GetTelemetry(TELEMETRY_PAGE_0));
                    }
                });
    }

    private void stopTimer() {
        // repeatTimer is nulled only when it was still live. An already disposed timer keeps its
        // reference until startTimer replaces it.
        if (repeatTimer != null && !repeatTimer.isDisposed()) {
            repeatTimer.dispose();
            repeatTimer = null;
        }
    }

    /**
     * Carries the telemetry and profile settings as one item through the model-building map step.
     */
    private class CurrentStateConvertContainer {
        private Telemetry0 telemetry0;
        private ProfileSettings profileSettings;

        public CurrentStateConvertContainer(Telemetry0 telemetry0, ProfileSettings profileSettings) {
            this.telemetry0 = telemetry0;
            this.profileSettings = profileSettings;
        }

        public ProfileSettings getProfileSettings() {
            return profileSettings;
        }

        public Telemetry0 getTelemetry0() {
            return telemetry0;
        }

        public void setProfileSettings(ProfileSettings profileSettings) {
            this.profileSettings = profileSettings;
        }

        public void setTelemetry0(Telemetry0 telemetry0) {
            this.telemetry0 = telemetry0;
        }
    }

}
