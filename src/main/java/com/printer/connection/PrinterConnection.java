package com.printer.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import com.printer.common.PrintLanguage;

public abstract class PrinterConnection {
    String tag = PrinterConnection.class
            .getSimpleName();

    /**
     * 打印机输入流
     */
    protected InputStream inputStream;

    /**
     * 打印机输出流
     */
    protected OutputStream outputStream;

    /**
     * 读取打印机的状态信息
     *
     * @param language 打印机指令语言
     * @return 打印机当前状态
     */
    public int readStatus(PrintLanguage language) throws IOException {
        return -1;
    }

    /**
     * 连接状态<br>
     * <p>
     * 当对打印机的数据写入操作导致 <code>IOException</code> 时,连接将被设置为关闭状态。
     *
     * @return 是否连接成功 true 成功 false 失败
     */
    public boolean isConnected() {
        return false;
    }

    /**
     * 有缓冲发送数据到打印机
     *
     * @param data 要打印的数据, 发送后被清空
     * @return 是否成功
     * @throws IOException
     */
    public boolean sendBuffered(Vector<Byte> data) throws IOException {
        return false;
    }

    /**
     * 立即发送数据到打印机
     *
     * @param data 要打印的数据
     * @return 是否成功
     * @throws IOException
     */
    public boolean sendImmediately(byte[] data) throws IOException {
        return false;
    }

    /**
     * 发送一张标签的数据到打印机
     *
     * @param data 要打印的数据, 发送后被清空
     * @return 是否成功
     * @throws IOException
     */
    public boolean write(Vector<Byte> data) throws IOException {
        return sendBuffered(data);
    }

    public boolean connect() {
        return false;
    }

    public synchronized boolean disconnect() {
        return false;
    }
}
