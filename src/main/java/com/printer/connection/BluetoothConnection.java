/*
 * Talks to a printer over a Bluetooth RFCOMM socket. connect opens the socket, works out the
 * printer's command language when none is configured, and then starts a background reader, while
 * the send methods write raw bytes to the socket's output stream. The reader thread and readStatus
 * share receiveBuffer under lock: the reader appends each chunk and notifies, and readStatus
 * clears the buffer, sends a query and waits for the reply. Callback events are posted through
 * ThreadUtils.post rather than run on the calling thread. A failed write or read marks the
 * connection closed and reports a disconnect.
 */
package com.printer.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;
import android.util.Log;

import com.printer.common.ByteUtils;
import com.printer.common.HexUtils;
import com.printer.common.Logger;
import com.printer.common.ThreadUtils;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public class BluetoothConnection extends PrinterConnection {
   /**
    * The standard Serial Port Profile service UUID, used to open the RFCOMM socket in both secure
    * and insecure modes.
    */
   private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
   private static final String TAG = BluetoothConnection.class.getSimpleName();

   private ConnectionConfig config = null;

   private PrinterCallback callback;

   private BluetoothAdapter adapter = null;

   private BluetoothDevice device;

   private String address;

   private BluetoothSocket socket;

   private int bytesRead = -1;

   /**
    * Scratch buffer that ReadThread reuses for every read, so each read is copied out before it is
    * stored or handed to the callback.
    */
   private byte[] buffer = new byte[128];

   private List<PrinterCallback> callbacks = new ArrayList<>();

   private PrintLanguage language = null;

   private boolean connected = false;

   private boolean secure = false;

   private ReadThread readThread = null;

   /**
    * Guards receiveBuffer and is the monitor that ReadThread notifies and readStatus waits on.
    */
   private final Object lock = new Object();


   public BluetoothConnection(ConnectionConfig config) {
      if (config != null) {
         this.config = config;
         this.address = config.getMac();
         this.callback = config.getCallback();
         this.language = config.getLanguage();
         this.secure = config.isSecure();
      }
   }

   /**
    * Records the language both here and in the config, then reports the connection as successful;
    * onSuccess fires only through this path.
    */
   private void onLanguageFound(final PrintLanguage language) {
      this.language = language;
      config.setLanguage(language);
      if (callback != null) {
         ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
               callback.onSuccess(config);
            }
         });
      }
   }

   // 依次尝试 ESC、CPCL、TSC 指令以确定打印机语言
   private void detectLanguage() throws IOException {
      // Runs during connect before ReadThread starts, so each probe reads the input stream
      // directly. Each probe can wait up to two seconds, so a printer that never answers delays
      // failure by about six seconds.
      if (readStatus(PrintLanguage.ESC) == -1) {
         if (readStatus(PrintLanguage.CPCL) == -1) {
            if (readStatus(PrintLanguage.TSC) == -1) {
               notifyFailure();
            } else {
               onLanguageFound(PrintLanguage.TSC);
            }
         } else {
            onLanguageFound(PrintLanguage.CPCL);
         }
      } else {
         onLanguageFound(PrintLanguage.ESC);
      }
   }

   @Override
   public int readStatus(PrintLanguage language) throws IOException {
      // Returns -1 when the language is null or no reply arrives in time. Otherwise it returns a
      // small negative or 0/1 code from the language table, or else the unsigned first reply byte
      // (0 to 255).
      int ret = -1;
      byte[] data = null;
      if (language == null)
         return ret;

      int len = 0;
      int nTimes = 2000;

      // Drops any bytes left from earlier traffic, so the reply read below belongs to this query.
      synchronized (lock) {
         if (receiveBuffer.size() > 0) {
            receiveBuffer.reset();
         }
      }

      switch (language) {
         case ESC:
            sendImmediately(new byte[]{});
            break;
         case TSC:
            sendImmediately(new byte[]{});
            break;
         case CPCL:
            sendImmediately(new byte[]{});
            break;
      }

      // Deadline of 2000 ms from now on the uptime clock, which deep sleep does not advance.
      long initTime = SystemClock.uptimeMillis() + nTimes;
      // With no reader thread running, poll the stream every 100 ms. The array is sized from the
      // first non-empty available() count and reused after that.
      if (readThread == null) {
         do {
            if (inputStream.available() > 0) {
               if (data == null) {
                  data = new byte[inputStream.available()];
               }
               len = inputStream.read(data);
            }
            if (len > 0) {
               break;
            }
            try {
               Thread.sleep(100);
            } catch (InterruptedException e1) {
            }
         } while (initTime > SystemClock.uptimeMillis());
      } else {
         synchronized (lock) {
            // ReadThread owns the stream here, so wait on lock in slices of up to 500 ms until it
            // has appended something or the deadline passes.
            while (receiveBuffer.size() == 0 && initTime > SystemClock.uptimeMillis()) {
               try {
                  lock.wait(500);
               } catch (InterruptedException e) {
               }
            }
            if (receiveBuffer != null && receiveBuffer.size() > 0) {
               len = receiveBuffer.size();
               data = receiveBuffer.toByteArray();
            }
         }

         if (null != data) {
            Logger.log("model length" + len + "\thex:\t" + HexUtils.bytesToHex(data));
         }
      }

      // Only the first reply byte is decoded, and the tests run in order, so the first match wins.
      // ESC example: reply 0x16 is not 0x12, 0x16 & 0x20 is 0 and 0x16 & 0x04 is 4, so the result
      // is -3.
      if (len > 0) {
         switch (language) {
            case ESC:
               if (data[0] == 0x12)
                  return 0;
               if ((data[0] & 0x20) > 0) {
                  return -2;
               }
               if ((data[0] & 0x04) > 0) {
                  return -3;
               }
               if ((data[0] & 0x40) > 0) {
                  return -4;
               }
               break;
            // TSC example: reply 0x24 is non-zero and has bit 0x20 set, so the result is 1 before
            // any later mask is tested.
            case TSC:
               if (data[0] == 0)
                  return 0;
               if ((data[0] & 0x20) > 0) {
                  return 1;
               }
               if ((data[0] & 0x04) > 0) {
                  return -2;
               }
               if ((data[0] & 0x01) > 0) {
                  return -3;
               }
               if ((data[0] & 0x80) > 0) {
                  return -4;
               }
               if ((data[0] & 0x02) > 0) {
                  return -5;
               }
               if ((data[0] & 0x03) > 0) {
                  return -6;
               }
               if ((data[0] & 0x05) > 0) {
                  return -7;
               }
               if ((data[0] & 0x08) > 0) {
                  return -8;
               }
               if ((data[0] & 0x09) > 0) {
                  return -9;
               }
               if ((data[0] & 0x0a) > 0) {
                  return -10;
               }
               if ((data[0] & 0x0b) > 0) {
                  return -11;
               }
               if ((data[0] & 0x0c) > 0) {
                  return -12;
               }
               if ((data[0] & 0x0d) > 0) {
                  return -13;
               }
               if ((data[0] & 0x10) > 0) {
                  return -14;
               }
               break;
            // Bit 0x01 is tested before the exact-value checks, so a CPCL reply of 0x03 gives 1
            // rather than a negative code.
            case CPCL:
               if (data[0] == 0)
                  return 0;
               if ((data[0] & 0x01) > 0) {
                  return 1;
               }
               if ((data[0]) == 0x02) {
                  return -2;
               }
               if ((data[0]) == 0x04) {
                  return -3;
               }
               if ((data[0]) == 0x06) {
                  return -4;
               }
               break;
         }
         // A reply that matched no rule is returned masked to 0..255, so it can never collide with
         // the negative codes. For example, ESC reply 0x10 gives 16.
         ret = data[0] & 0xff;
      }
      return ret;
   }

   @Override
   public boolean isConnected() {
      return connected;
   }

   @Override
   public boolean sendBuffered(Vector<Byte> data) throws IOException {
      // Returns false without writing or clearing anything when there is no socket, no stream or
      // no data.
      boolean flag = false;
      if (socket != null && null != outputStream && data != null) {
         try {
            Log.e(TAG, "send\r\n" + data.size() + "\t" + ByteUtils.toHexString(ByteUtils.toByteArray(data)));
            outputStream.write(ByteUtils.toByteArray(data), 0, data.size());
            outputStream.flush();
            flag = true;
         } catch (IOException e) {
            Log.e(TAG, "Exception occur while sending data to printer: ", e);
            // A write failure marks the link down and posts onDisconnect before rethrowing, so the
            // caller sees both the event and the exception.
            connected = false;
            if (callback != null) {
               ThreadUtils.post(new Runnable() {
                  @Override
                  public void run() {
                     callback.onDisconnect();
                  }
               });
            }
            throw e;
         } finally {
            // The vector is emptied whether or not the write succeeded, so a caller cannot resend
            // the same vector after a failure.
            if (data != null)
               data.clear();
         }
      }
      return flag;
   }

   @Override
   public boolean sendImmediately(byte[] data) throws IOException {
      boolean flag = false;
      // Unlike sendBuffered, the caller's array is left untouched.
      if (socket != null && null != this.outputStream && data != null) {
         try {
            this.outputStream.write(data, 0, data.length);
            this.outputStream.flush();
            flag = true;
         } catch (IOException e) {
            Log.e(TAG, "Exception occur while sending data immediately: ", e);
            connected = false;
            if (callback != null) {
               ThreadUtils.post(new Runnable() {
                  @Override
                  public void run() {
                     callback.onDisconnect();
                  }
               });
            }
            throw e;
         }
      }
      return flag;
   }

   @Override
   public boolean connect() {
      boolean flag = false;
      Logger.log(TAG, "try to open connect printer");
      // Throws rather than returning false when the device has no Bluetooth adapter at all.
      // Discovery is cancelled first because an ongoing scan slows down RFCOMM connects.
      adapter = BluetoothAdapter.getDefaultAdapter();
      // 判断蓝牙是否可用
      if (adapter == null) {
         throw new RuntimeException("The device does not support Bluetooth！");
      }
      // 判断是否在搜索,如果在搜索，就取消搜索
      if (adapter.isDiscovering()) {
         adapter.cancelDiscovery();
      }
      // 判断蓝牙是否已经开启
      if (!adapter.isEnabled()) {
         // Bluetooth turned off ends the method with false, and no callback event is posted.
         Logger.log(TAG, "Bluetooth is not turned on...");
      } else {
         try {
            if (callback != null) {
               ThreadUtils.post(new Runnable() {
                  @Override
                  public void run() {
                     callback.onConnecting();
                  }
               });
            }
            // Only a well-formed address is looked up; otherwise failure is reported and false is
            // returned.
            if (BluetoothAdapter.checkBluetoothAddress(this.address)) {
               device = adapter.getRemoteDevice(this.address);

               config.setName(device.getName());
               if (secure) {
                  socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
               } else {
                  socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
               }
               // Blocks until the socket connects or throws. An IOException here or during
               // detection jumps to the catch and reports failure.
               socket.connect();
               inputStream = socket.getInputStream();
               outputStream = socket.getOutputStream();
               connected = true;

               if (callback != null) {
                  // Language detection and the success event happen only when a callback is
                  // registered; with no callback the language stays as configured, possibly null.
                  if (language == null) {
                     ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                           callback.onCheckCommand();
                        }
                     });
                     detectLanguage();
                  } else {
                     onLanguageFound(language);
                  }
               }

               // Started after detection so that detection and the reader never read the stream at
               // the same time.
               readThread = new ReadThread();
               readThread.start();
               flag = true;
            } else {
               new RuntimeException("Bluetooth address is invalid");
               notifyFailure();
            }
         } catch (IOException e) {
            notifyFailure();
         }
      }
      return flag;
   }

   private void notifyFailure() {
      if (callback != null) {
         ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
               callback.onFailure();
            }
         });
      }
   }

   ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();

   @Override
   public synchronized boolean disconnect() {
      boolean flag = false;
      try {
         this.config = null;
         this.connected = false;
         this.language = null;

         if (adapter != null) {
            adapter = null;
         }
         if (readThread != null) {
            readThread.stopReading();
            readThread.interrupt();
            readThread = null;
         }
         if (socket != null) {
            socket.close();
         }
         if (device != null) {
            device = null;
         }

         if (inputStream != null) {
            inputStream.close();
         }
         if (outputStream != null) {
            outputStream.close();
         }
         if (receiveBuffer != null) {
            receiveBuffer.close();
         }
         address = null;
         flag = true;
         Logger.log(TAG, "close success");
      } catch (IOException e) {
         Logger.log(TAG, "close error" + e);
      }
      return flag;
   }

   /**
    * Runs until stopReading is called or a read throws. A read of -1 at end of stream does not
    * stop the loop.
    */
   class ReadThread extends Thread {

      private boolean running = true;

      public ReadThread() {
      }

      public void stopReading() {
         running = false;
      }

      @Override
      public void run() {
         try {
            while (running) {
               Logger.log(TAG, "");
               bytesRead = inputStream.read(buffer);
               Logger.log(TAG, "len..." + bytesRead);
               if (bytesRead > 0) {
                  synchronized (lock) {
                     // Copies only the bytes just read, because buffer is overwritten by the next
                     // read while the posted callback may still be pending.
                     final byte[] chunk = ByteUtils.copyOfRange(buffer, 0, bytesRead);
                     receiveBuffer.write(chunk);
                     // Wakes readStatus, which is waiting on lock for a reply to appear in
                     // receiveBuffer.
                     lock.notifyAll();
                     Thread.sleep(10);
                     if (callback != null) {
                        ThreadUtils.post(new Runnable() {
                           @Override
                           public void run() {
                              callback.onReceive(chunk);
                           }
                        });
                     }
                  }
               }
            }
         } catch (final Exception e) {
            // Any failure, including the one caused by closing the socket in disconnect, marks the
            // link down and posts onDisconnect.
            connected = false;
            if (callback != null) {
               ThreadUtils.post(new Runnable() {
                  @Override
                  public void run() {
                     Logger.log(TAG, "");
                     callback.onDisconnect();
                  }
               });
            }
         }
      }
   }
}
