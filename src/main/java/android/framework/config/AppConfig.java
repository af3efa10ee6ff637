/*
 * Holds process-wide static settings and helpers: the server address, the serializer callback, the
 * device identifier, timeouts and small file and network utilities. init sends a non-empty service
 * address to DataTransferClient, registers the callback with RequestDispatcher and then derives
 * deviceId, falling back to a hardware address when no serial is available. The file helpers read
 * appContext, which init does not set, so it must be assigned separately before fileExists or
 * writeFile is called.
 */
package android.framework.config;

import android.content.Context;
import android.framework.exception.ErrorLogger;
import android.framework.network.DataTransferClient;
import android.framework.network.RequestDispatcher;
import android.framework.network.Serializer;
import android.framework.util.StringUtil;
import android.os.Build;
import android.provider.Settings;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;

/**
 * 配置文件管理类
 * <p/>
 * 
 */
public class AppConfig
{
	public static Context appContext;

	public static String version;

	public static String channel;
	
	//手机唯一序列号
	public static String deviceId;

	public static String gridBackgroundColor;

	public static Serializer callback;

	public static String gridHeaderColor;

	public static String token;

	public static int logLevel = 1;

	public static String tag = "";

	public static String source = "hand";

	public static ExecutorService executor;

	public static int timeoutMillis = 600000; //超时，单位：毫秒
	/**
	 * When customTimeout is greater than zero, getTimeout returns it instead of timeoutMillis;
	 * zero or a negative value falls back to the 600000 ms default.
	 */
	public static int customTimeout = 0;

	public static int getTimeout()
	{
		if (customTimeout > 0)
			return customTimeout;
		return timeoutMillis;
	}

	public static String toHex(byte[] binary)
	{
		StringBuffer sb = new StringBuffer(binary.length);
		String sTemp;
		for (int i = 0; i < binary.length; i++)
		{
			// Masking with 0xFF turns a negative byte such as -1 into 255, and one-digit results
			// get a leading 0, so {0x0A, (byte) 0xFF} gives "0aff".
			sTemp = Integer.toHexString(0xFF & binary[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp);
		}
		return sb.toString();
	}

	/* 获得设备硬件的唯一标识 */
	private static void initDeviceId(Context context)
	{
		String device = "";
		// A serial of "unknown" falls back to the secure setting ANDROID_ID. An empty or
		// whitespace-only result then falls back to getLocalMac, which may itself return "".
		if ("unknown".equals(Build.SERIAL)) {
			device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} else {
			device = Build.SERIAL;
		}
		deviceId = device;
		if (StringUtil.isEmpty(deviceId) || StringUtil.isEmpty(deviceId.trim()))
		{
			deviceId = getLocalMac();
		}
	}

	/**
	 * 环境设置 \n path:服务地址 \n callback:回调
	 * @param context
	 * @param path
	 * @param callback
	 */
	public static void init(Context context, String path, Serializer callback)
	{
		// An empty path leaves the current service address unchanged.
		if (!StringUtil.isEmpty(path))
			initPath(path);
		AppConfig.callback = callback;
		setLogHandler(callback);
		initDeviceId(context);
	}

	/**
	 * 设置回调处理器
	 * 
	 * @param callback
	 */
	private static void setLogHandler(Serializer callback)
	{
		RequestDispatcher.setListener(callback);
	}

	// 检查指定的文件是否存在
	public static boolean fileExists(String filename)
	{
		boolean retVal = false;

		String[] files = appContext.fileList();
		if (files != null)
		{
			for (String file : files)
			{
				// if the file exists, return true
				if (file.equals(filename))
				{
					retVal = true;
					break;
				}
			}
		}

		return retVal;
	}

	/**
	 * 写文件到app上下文目录
	 * 
	 * @param filename
	 *            文件名称
	 * @param content
	 *            文件内容
	 * @return 是否写入成功
	 */
	public static boolean writeFile(String filename, byte[] content)
	{
		boolean retVal = false;

		FileOutputStream fos = null;
		try
		{
			// MODE_PRIVATE replaces any existing file of the same name. If opening or writing
			// fails, retVal stays false, and the stream is still closed in finally.
			fos = appContext.openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(content);
			fos.flush();
			retVal = true;
		}
		catch (Exception ex)
		{	    	
			
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception e)
				{
					ErrorLogger.log(e);
				}
			}
		}
		return retVal;
	}

	public static String getLocalMac(){
		String localMac = "";
		try {
			// Finds the interface that owns getLocalIp's address and hex-encodes its hardware
			// address. Any exception along the way leaves the result as "".
			localMac = toHex(NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIp())).getHardwareAddress());
		}catch(Exception e){
			e.printStackTrace();
		}
		return localMac;
	}

	static private void initPath(String path)
	{
		DataTransferClient.setServiceUrl(path);
	}

	// 获取本地IP（跳过回环地址和链路本地地址）
	public static String getLocalIp()
	{
		String ipaddress = null;
		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			// 遍历所用的网络接口
			while (en.hasMoreElements())
			{
				NetworkInterface nif = en.nextElement();// 得到每一个网络接口绑定的所有ip
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				// 遍历每一个接口绑定的所有ip
				while (inet.hasMoreElements())
				{
					InetAddress ip = inet.nextElement();
					// Returns the first address, IPv4 or IPv6 in enumeration order, that is
					// neither loopback nor link-local. Returns null if there is none or if
					// enumeration throws SocketException.
					if (!ip.isLoopbackAddress() && !ip.isLinkLocalAddress())
					{
						return ip.getHostAddress().toString();
					}
				}
			}
		}
		catch (SocketException e)
		{
		}
		return ipaddress;
	}
}
