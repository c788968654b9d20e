/*
 * Turns Nordic BLE scanning into RxJava streams. Subscribing to scanBleDevices(true) stores that
 * subscriber's emitter in a shared field and starts a scan with the injected filters and settings.
 * The one shared callback forwards results that Converter accepts to whichever emitter was stored
 * last. Subscribing to scanBleDevices(false) completes only that new subscriber and stops the
 * scan. The stored emitter stays in place, so a stop subscription is needed to end scanning.
 */
package ru.melritra.charger.data.manager.scan;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.util.Converter;

public class BleScanManager {

    private Context mContext;
    /**
     * This field is set only by a starting subscription and is never cleared. The callbacks drop
     * all events while it is still null.
     */
    private ObservableEmitter<ScanResult> mLEScanEmitter;
    private ScanSettings mScanSettings;
    private List<ScanFilter> mScanFilters;
    private BluetoothLeScannerCompat mLeScanner;
    private final String TAG = BleScanManager.class.getSimpleName();

    public BleScanManager(@ApplicationContext Context context, BluetoothLeScannerCompat leScanner, ScanSettings scanSettings, List<ScanFilter> scanFilters) {
        Log.d(TAG, "Init");
        mContext = context;
        mScanSettings = scanSettings;
        mScanFilters = scanFilters;
        mLeScanner = leScanner;
    }

    /**
     * The work runs per subscription, not at call time, because Observable.create is cold. Each
     * starting subscription calls startScan again and replaces the stored emitter.
     */
    Observable<ScanResult> scanBleDevices(final boolean enabled) {
        return Observable.create(new ObservableOnSubscribe<ScanResult>() {
            @Override
            public void subscribe(ObservableEmitter<ScanResult> emitter) throws Exception {
                if (enabled) {
                    Log.d(TAG, "Start Scan");
                    mLEScanEmitter = emitter;
                    mLeScanner.startScan(mScanFilters, mScanSettings, scanCallback);

                } else {
                    Log.d(TAG, "Stop Scan");
                    emitter.onComplete();
                    // The same callback instance passed to startScan must be given here for the
                    // scanner to match and stop that scan.
                    mLeScanner.stopScan(scanCallback);
                }
            }
        });
    }

    /**
     * This is a single field instance so that starting and stopping refer to the same scan.
     */
    private ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            if (mLEScanEmitter != null) {
                Log.d(TAG, "Scan failed with errorCode: " + errorCode);
                // onError ends the stream for the stored subscriber.
                mLEScanEmitter.onError(new Throwable("scan failed with errorCode: " + errorCode));
                mLEScanEmitter.onComplete();
            }
        }


        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (mLEScanEmitter != null) {
                if(Converter.getInstance().isValidDevice(result)){
                    Log.d(TAG, "get device");
                    mLEScanEmitter.onNext(result);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            if (mLEScanEmitter != null) {
                Log.d(TAG, "get devices :" + results.size());
                for(ScanResult result: results){
                    if(Converter.getInstance().isValidDevice(result)){
                        mLEScanEmitter.onNext(result);
                    }
                }
            }
        }
    };
}
