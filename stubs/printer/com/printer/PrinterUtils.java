/*
 * Stand-in for the printer SDK's file and bitmap printing (a device): the job goes to the CPCL
 * port stand-in (cpcl.PrinterHelper), which records it as one row.
 */
package com.printer;

import android.graphics.Bitmap;

import cpcl.PrinterHelper;

import java.io.File;

public class PrinterUtils {

    /** Prints a bitmap at (x, y) in the given light/mode; a positive result means it was sent. */
    public static int printBitmap(Bitmap bitmap, byte x, byte y, int mode) {
        if (bitmap == null || !PrinterHelper.IsOpened()) {
            return -1;
        }
        PrinterHelper.printAreaSize("0", "200", "200", String.valueOf(bitmap.getHeight()), "1");
        PrinterHelper.Text("BITMAP", String.valueOf(x), String.valueOf(y), String.valueOf(bitmap.getWidth()),
                String.valueOf(bitmap.getHeight()), String.valueOf(mode));
        PrinterHelper.Print();
        return 1;
    }

    /** Sends a file of printer commands as it is. */
    public static int printFile(String path) {
        if (path == null || !new File(path).isFile() || !PrinterHelper.IsOpened()) {
            return -1;
        }
        PrinterHelper.printAreaSize("0", "200", "200", "0", "1");
        PrinterHelper.Text("FILE", "0", "0", "0", "0", path);
        PrinterHelper.Print();
        return 1;
    }
}
