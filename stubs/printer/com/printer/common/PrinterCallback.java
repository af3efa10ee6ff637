/*
 * Stand-in for the label printer SDK: the connection events a screen is told of. The project's
 * BluetoothConnection posts them on the main thread.
 */
package com.printer.common;

import com.printer.config.ConnectionConfig;

public interface PrinterCallback {
    void onConnecting();

    void onCheckCommand();

    void onSuccess(ConnectionConfig config);

    void onReceive(byte[] data);

    void onFailure();

    void onDisconnect();
}
