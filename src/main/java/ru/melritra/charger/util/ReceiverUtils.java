/*
 * Lazily created singleton that registers and unregisters broadcast receivers on a caller's
 * context, turning exceptions into a false result.
 */
package ru.melritra.charger.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class ReceiverUtils{

    private static ReceiverUtils instance;

    private ReceiverUtils(){

    }

    public static synchronized ReceiverUtils getInstance(){
        if(null == instance ) {
            instance = new ReceiverUtils(); }
        return instance; }

    public boolean registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try{
            context.registerReceiver(receiver, filter);
        } catch (Exception e){
            return false; }
        return true; }

    /**
     * Unregistering a receiver that is not registered makes the platform throw
     * IllegalArgumentException, which this reports as false instead of propagating it.
     */
    public boolean unregisterReceiver(Context context, BroadcastReceiver receiver){
        try{
            context.unregisterReceiver(receiver);
        } catch (Exception e){
            return false; }
        return true; }
}
