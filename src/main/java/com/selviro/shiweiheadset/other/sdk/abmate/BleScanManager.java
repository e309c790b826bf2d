/*
 * Starts and stops Bluetooth LE scans through the Nordic compat scanner, optionally limited to
 * devices advertising one service UUID. Results go to the caller's ScanCallback, and that same
 * callback instance must be passed to stopScan, because the scanner uses it to tell which scan to
 * end.
 */
package com.selviro.shiweiheadset.other.sdk.abmate;

import android.os.ParcelUuid;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BleScanManager {

    public static void startScan(@Nullable UUID uuid, ScanCallback callback) {

        // Low latency with a report delay of zero delivers each result to the callback at once
        // instead of batching them, and disabling hardware filtering makes the library apply the
        // filter itself.
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .setUseHardwareFilteringIfSupported(false)
                .build();

        List<ScanFilter> filters = new ArrayList<>();
        // A null uuid leaves the filter list empty, so every advertising device is reported.
        if(uuid != null) {
            ScanFilter filter = new ScanFilter.Builder()
                    .setServiceUuid(new ParcelUuid(uuid))
                    .build();
            filters.add(filter);
        }

        BluetoothLeScannerCompat.getScanner()
                .startScan(filters, settings, callback);
    }

    public static void stopScan(ScanCallback callback) {
        BluetoothLeScannerCompat.getScanner()
                .stopScan(callback);
    }
}
