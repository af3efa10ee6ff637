/*
 * Stand-in for the label printer SDK: hex text of bytes, for the connection's log.
 */
package com.printer.common;

public class HexUtils {

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            sb.append(String.format("%02X ", b & 0xff));
        }
        return sb.toString().trim();
    }
}
