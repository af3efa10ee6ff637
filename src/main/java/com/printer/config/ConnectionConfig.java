/*
 * Holds the settings for one printer connection, such as transport type, addressing for each
 * transport, command language, timeout and the Android objects and callback a connection needs,
 * and builds them through the nested Builder. Each Builder setter stores one value and returns the
 * builder, so calls chain before build copies every builder field into a new config. Once built,
 * only the language and name can change, through setters that a connection uses to record what it
 * learned from the device. toString prints a summary whose lines depend on the transport type.
 */
package com.printer.config;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;

import com.printer.common.PrintLanguage;
import com.printer.common.ConnectionType;
import com.printer.common.PrinterCallback;

public class ConnectionConfig {
    private ConnectionType type; // 连接类型：蓝牙、网络、USB、串口
    private String mac; // 蓝牙地址
    private String name; // 打印机名称
    //wifi
    private int port;
    private String ip;

    //printer language
    private PrintLanguage language;

    private int timeout;
    private int retries; // 重试的次数

    // Android param
    private UsbDevice usbDevice;
    private Context context;
    private Handler handler;


    /**
     * serial port path
     */
    private String serialPath;

    /**
     * serial baud rate
     */
    private int baudRate;

    private PrinterCallback callback;

    /**
     * Chooses between a secure and an insecure RFCOMM socket when a Bluetooth connection is
     * opened.
     */
    private boolean secure; // bluetooth secure

    /**
     * Private, so build() is the only way to get an instance; values are copied once, so later
     * Builder calls do not change a config that is already built.
     */
    private ConnectionConfig(Builder builder) {
        this.type = builder.type;
        this.mac = builder.mac;
        this.name=builder.name;
        this.port = builder.port;
        this.ip = builder.ip;
        this.usbDevice = builder.usbDevice;
        this.context = builder.context;
        this.serialPath = builder.serialPath;
        this.baudRate = builder.baudRate;
        this.retries = builder.retries;
        this.handler = builder.handler;
        this.callback = builder.callback;
        this.language = builder.language;
        this.timeout = builder.timeout;
        this.secure = builder.secure;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Written back by a connection once it has detected which command set the printer answers, so
     * later readers of the config see the detected language.
     */
    public void setLanguage(PrintLanguage language) {
        this.language = language;
    }

    /**
     * Filled in by the Bluetooth connection with the remote device's own name when it connects,
     * because the Builder offers no way to set it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public PrintLanguage getLanguage() {
        return language;
    }

    public boolean isSecure() {
        return secure;
    }

    public PrinterCallback getCallback() {
        return callback;
    }

    /**
     * The type must be set, or the first line throws a NullPointerException. For USB, usbDevice
     * must also be non-null. Any type not named in the switch gets only its type line.
     */
    @Override
    public String toString() {
        String res = type.toString() + "\n";
        switch (type) {
            case BLE_BLUETOOTH:
            case BLUETOOTH:
                res += ("Name:\t" + name + "\nMac:\t"
                        + mac + "\n");
                break;
            case USB:
                res += (usbDevice.getDeviceName() + "\n" + "pid:\t"
                        + String.format("", usbDevice.getProductId())
                        + " (" + usbDevice.getProductId() + ")\n"
                        + "vid:\t" + String.format("", usbDevice.getVendorId())
                        + " (" + usbDevice.getVendorId() + ")\n");
                break;
            case WIFI:
                res += ("" + ip +"\n" + "port:\t" + port + "\n");
                break;
            case SERIALPORT:
                res += ("Path:\t"
                        + serialPath + "\nBaudRate:\t" + baudRate + "\n");
                break;
        }
        return res;
    }

    /**
     * Fields start at Java defaults (null, 0, false) and stay there unless the matching
     * with-method is called, so a config built with no calls has a null type.
     */
    public static final class Builder {
        private ConnectionType type;
        private String mac;
        private String name;

        private int port;
        private String ip;

        private PrinterCallback callback;
        private PrintLanguage language;
        private int timeout;
        private int retries;
        private UsbDevice usbDevice;
        private Context context;
        private Handler handler;
        private String serialPath;
        private int baudRate;

        private boolean secure;

        public Builder() {
        }

        public Builder withContext(Context val) {
            this.context = val;
            return this;
        }

        public Builder withCallback(PrinterCallback val) {
            this.callback = val;
            return this;
        }

        public Builder withLanguage(PrintLanguage val) {
            this.language = val;
            return this;
        }

        public Builder withType(ConnectionType val) {
            this.type = val;
            return this;
        }

        public Builder withMac(String val) {
            this.mac = val;
            return this;
        }

        public Builder withUsbDevice(UsbDevice val) {
            this.usbDevice = val;
            return this;
        }

        public Builder withSecure(boolean val) {
            this.secure = val;
            return this;
        }

        public Builder withIp(String val) {
            this.ip = val;
            return this;
        }

        public Builder withPort(int val) {
            this.port = val;
            return this;
        }

        public Builder withSerialPath(String val) {
            this.serialPath = val;
            return this;
        }

        public Builder withBaudRate(int val) {
            this.baudRate = val;
            return this;
        }

        public Builder withTimeout(int val) {
            this.timeout = val;
            return this;
        }


        /**
         * Can be called more than once; each call makes a separate config from the builder's
         * current values.
         */
        public ConnectionConfig build() {
            return new ConnectionConfig(this);
        }
    }
}
