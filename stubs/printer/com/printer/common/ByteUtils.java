/*
 * Stand-in for the label printer SDK: byte helpers used by the project's BluetoothConnection.
 */
package com.printer.common;

import java.util.Arrays;
import java.util.Vector;

public class ByteUtils {

    public static String toHexString(byte[] data) {
        return HexUtils.bytesToHex(data);
    }

    public static byte[] toByteArray(Vector<Byte> data) {
        byte[] out = new byte[data.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = data.get(i);
        }
        return out;
    }

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }
}
