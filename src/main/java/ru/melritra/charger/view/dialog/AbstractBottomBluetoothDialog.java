/*
 * Base for dialog fragments that receive BLE state events. Each instance is registered on the
 * default EventBus from onResume to onPause, so events arrive only while it is resumed. The base
 * handler ignores them and subclasses override it. A slide-up window animation is set once the
 * activity exists.
 */
package ru.melritra.charger.view.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;

public abstract class AbstractBottomBluetoothDialog extends DialogFragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void getServiceStateEvent(BleStateEvent event){}
}
