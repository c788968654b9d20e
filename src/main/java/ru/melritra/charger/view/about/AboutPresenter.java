/*
 * Presenter for the about screen that fills an AboutModel from the view's BLE and base manufacture
 * records and pushes it to the view. It listens on the default EventBus between attachView and
 * detachView: a base-mode ready event shows the content and fills the model, a disconnect shows a
 * connection error, and a base response with an error code becomes a short message. loadData does
 * the same fill at once when the view already reports base mode.
 */
package ru.melritra.charger.view.about;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.BleResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.mapper.BleManufactureMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public class AboutPresenter<V extends AboutMvpView> extends MvpBasePresenter<V> implements IAboutMvpPresenter {

    private Context context;

    /**
     * One instance is reused for every fill, so the view receives the same object each time.
     */
    private AboutModel aboutModel;
    private SessionRepository sessionRepository;

    public AboutPresenter(@ApplicationContext Context context,
                          BleManufactureMapper bleManufactureMapper,
                          SessionRepository sessionRepository) {
        this.context = context;

        aboutModel = new AboutModel();
        this.sessionRepository = sessionRepository;
    }

    private void processManufacture() {
        // Does nothing when no view is attached; each run overwrites all four model fields.
        ifViewAttached(mvpView -> {
            Manufacture bleManufacture = mvpView.getBleManufacture();
            Manufacture baseManufacture = mvpView.getBaseManufacture();

            // Both versions use getBaseVersionString, but from different records: the base record
            // gives the base version, and the BLE record gives the BLE version, model and serial
            // number.
            aboutModel.setBaseVersion(baseManufacture.getBaseVersionString());
            aboutModel.setBleVersion(bleManufacture.getBaseVersionString());
            aboutModel.setChargeModel(bleManufacture.getDeviceModel());
            aboutModel.setSerialNumber(bleManufacture.getSerialNumber());

            mvpView.setData(aboutModel);
            // showContent follows setData so the view leaves the loading or error state after the
            // labels are filled.
            mvpView.showContent();

        });
    }

    private void sendCommand(BaseCommand command) {
        ifViewAttached(mvpView -> mvpView.sendCommand(command));
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // The check keeps a reattach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregistering on detach stops events from reaching a presenter with no view; the check
        // skips it when the presenter was not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    // region    ------------------------------ @Subscribers Function ------------------------------------

    @Subscribe
    public void getServiceDataEvent(ChargerDataEvent event) {
        // With no thread mode given, EventBus calls this on the posting thread; nothing runs when
        // no view is attached.
        ifViewAttached(mvpView -> {
            switch (event.getType()) {
                case "DATA_TYPE_RESPONSE": {
                    BleResponsePackage chargerResponsePackage = (BleResponsePackage) event.getBlePackage();

                    break;
                }
                case "DATA_TYPE_BLE_RESPONSE": {
                    BaseResponsePackage chargerResponsePackage = (BaseResponsePackage) event.getBlePackage();

                    // A non-zero package error returns from the lambda only, so no message is
                    // shown for that packet.
                    if (chargerResponsePackage.getError() != 0) return;

                    // A base error other than NOT_ERROR is mapped to a string resource and shown
                    // through the view's short message.
                    if (chargerResponsePackage.getBaseError() != BaseError.NOT_ERROR) {
                        mvpView.showMessage(BaseError.getBleResponseString(chargerResponsePackage.getBaseError()));
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent stateEvent) {
        switch (stateEvent.getBleState()) {
            case STATE_READY_BASE_MODE:
                // The content is shown first, then processManufacture fills the model and calls
                // showContent again.
                hideLostConnectionLayout();
                processManufacture();
                break;

            case STATE_DISCONNECTED:
                setLostConnectionLayout();
                break;

            default:
                break;
        }
    }
    // endregion -----------------------------------------------------------------------------------


    @Override
    public void hideLostConnectionLayout() {
        ifViewAttached(CustomMvpLceView::showContent);
    }

    public void loadData() {
        BleState bleState = requestBleState();

        // In any other state nothing happens here; the fragment's content stays hidden until a
        // ready state event arrives.
        if (bleState == BleState.STATE_READY_BASE_MODE) processManufacture();
    }

    @Override
    public BleState requestBleState() {
        // With no view attached, the state is reported as disconnected.
        if (isViewAttached()) return getView().getBleState();

        return BleState.STATE_DISCONNECTED;
    }

    @Override
    public void setLostConnectionLayout() {
        ifViewAttached(mvpView -> {
            // The message is wrapped in a Throwable because the view's error call takes one, and
            // the fragment shows that Throwable's message.
            mvpView.showError(new Throwable(context.getString(R.string.error_ble_connect)), false, true);
        });
    }

}
