/*
 * Stand-in for the label printer SDK (a device's SDK, not served by a registry): the ways a
 * printer can be reached. Only the constants the project names.
 */
package com.printer.common;

public enum ConnectionType {
    BLUETOOTH, BLE_BLUETOOTH, USB, WIFI, SERIALPORT
}
