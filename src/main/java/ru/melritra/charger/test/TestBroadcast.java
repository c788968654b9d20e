/*
 * Broadcast receiver that looks in the intent extras for JSON strings keyed by the simple class
 * names Bound, Signalization and Connection, parses each present one with Gson and logs it
 * re-serialized.
 */
package ru.melritra.charger.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

public class TestBroadcast extends BroadcastReceiver {
    public static final String SBER_TEST_ACTION = "ru.sbertest.action.TELEMETRY";
    public static final String SBER_TEST_EXTRA = "ru.sbertest.extra.TELEMETRY";
    public static final String PANDORA_BT_EXTRA_STATE = "ru.pandorabt.intent.extra.message";

    /**
     * Shared by every parse and print in this receiver.
     */
    private Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getExtras() != null) {
            try {
                // Keys are checked independently, so one intent can carry several payloads; e.g.
                // an extra named "Bound" holding {"isBound":true} logs Bound followed by that
                // JSON.
                if (intent.getExtras().containsKey(Bound.class.getSimpleName())) {
                    Bound bound = gson.fromJson(intent.getExtras().getString(Bound.class.getSimpleName()), Bound.class);
                    Log.d("SberTransfer", Bound.class.getSimpleName() + gson.toJson(bound));
                }
                if (intent.getExtras().containsKey(Signalization.class.getSimpleName())) {
                    Signalization signalization = gson.fromJson(intent.getExtras().getString(Signalization.class.getSimpleName()), Signalization.class);
                    Log.d("SberTransfer", Signalization.class.getSimpleName() + gson.toJson(signalization));
                }
                if (intent.getExtras().containsKey(Connection.class.getSimpleName())) {
                    Connection connection = gson.fromJson(intent.getExtras().getString(Connection.class.getSimpleName()), Connection.class);
                    Log.d("SberTransfer", Connection.class.getSimpleName() + gson.toJson(connection));
                }
            } catch (Exception e) {
                Log.d("Broadcast error", e.getMessage());
            }
        }
    }
}
