/*
 * Stand-in for the label printer SDK's label builder: turns the drawing calls into CPCL command
 * bytes (text in GBK, as the printer reads it). getData() is what the caller writes to the
 * printer connection; one builder, from begin() to end(), makes one label.
 */
package com.printer.label;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelBuilder {
    private static final Charset GBK = Charset.forName("GBK");

    public enum FontType {
        FONT_0(0), FONT_2(2), FONT_4(4);

        final int value;

        FontType(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> data = new Vector<>();

    /** Starts a label: horizontal offset, label height in dots, number of copies. */
    public void begin(int offset, int height, int qty) {
        add("! " + offset + " 200 200 " + height + " " + qty + "\r\n");
    }

    public void setPageWidth(int width) {
        add("PAGE-WIDTH " + width + "\r\n");
    }

    public void drawText(FontType font, int size, int x, int y, String text) {
        add("TEXT " + font.value + " " + size + " " + x + " " + y + " " + text + "\r\n");
    }

    public void drawLine(int x0, int y0, int x1, int y1, int width) {
        add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + "\r\n");
    }

    /** Appends command bytes as they are, e.g. a QR command text. */
    public void appendRaw(byte[] raw) {
        for (byte b : raw) {
            data.add(b);
        }
    }

    public void end() {
        add("PRINT\r\n");
    }

    public Vector<Byte> getData() {
        return data;
    }

    private void add(String command) {
        appendRaw(command.getBytes(GBK));
    }
}
