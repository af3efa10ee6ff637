/*
 * Sends Task commands to the server and returns the server's reply Task. Each send first picks a
 * service URL through ServerUrlResolver, falling back to the saved serverUrl preference. It then
 * stamps the task with a per-process certification id and the global session values. The task is
 * serialized with the static listener, exchanged as bytes through DataTransferClient, and the
 * reply deserialized. The reply's return message moves into the caller's MessageHolder, and its
 * session values are merged back into GlobalStore. If setListener was never called, the resulting
 * exception is caught, and the send returns null.
 */
package android.framework.network;

import android.content.Context;
import android.framework.entity.BaseEntity;
import android.framework.entity.DataTable;
import android.framework.entity.MessageHolder;
import android.framework.exception.ErrorLogger;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.config.AppConfig;
import android.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 访问分发器。与服务端进行通讯的最高层，业务类将调用该方法来访问服务器
 */
public class RequestDispatcher
{

	/**
	 * Generated once per process in the static block and attached to every outgoing task.
	 */
	private static String certificationId = "";

	public static Serializer listener;
	/**
	 * Time the class was loaded, in epoch milliseconds.
	 */
	public static long initTime;
	static {
		certificationId = UUID.randomUUID().toString();
		initTime = System.currentTimeMillis();
	}

	/**
	 * 根据key中的值来查询一个表中对应的一个值
	 */
	public static DataTable queryDataSet(String pKeyName,Object keyValue)
	{
		try
		{
			// An empty resolver result falls back to the URL stored in the serverurldata
			// preferences.
			String chooseUrl = ServerUrlResolver.resolveUrl();

			if(!"".equals(chooseUrl) && chooseUrl!=null)
				DataTransferClient.setServiceUrl(chooseUrl);
			else {
				String url  = AppConfig.appContext.getSharedPreferences(
						"serverurldata", Context.MODE_PRIVATE).getString("serverUrl", "");
				DataTransferClient.setServiceUrl(url);
			}
			Task iTask = new Task();
			iTask.setCommandName("QueryDataSet");
			HashMap hash = new HashMap();
			hash.put(pKeyName, keyValue);
			iTask.setTag(hash);

			iTask.setPageIndex(-1);
			iTask.setPageSize(-1);

			MessageHolder info = new MessageHolder();
			// A null result means sendTask failed. Its error text was put in info and is raised
			// here as a RuntimeException.
			iTask = sendTask(iTask, info);
			if (iTask == null)
				throw new RuntimeException(info.getMessage());

			// The result object is cast to DataTable. Any other type causes a ClassCastException,
			// which is logged and rethrown.
			return (DataTable)iTask.getObjectResult();
		}
		catch (Exception ex)
		{
			ErrorLogger.log(ex);
			throw ex;
		}
	}

	/**
	 * 发送一个命令方法对象，这个方法将获取业务类对象的变化和命令方法的执行结果，在访问中，该对象已经成为访问对象之一
	 * @param task 命令对象
	 * @return 已执行了命令的命令对象
	 */
	public static Task sendTask(Task task,  MessageHolder info)
	{
		Task resultTask = null;
		try
		{
			
			String chooseUrl = ServerUrlResolver.resolveUrl();

			if(!"".equals(chooseUrl) && chooseUrl!=null)
				DataTransferClient.setServiceUrl(chooseUrl);
			else {
				String url  = AppConfig.appContext.getSharedPreferences(
						"serverurldata", Context.MODE_PRIVATE).getString("serverUrl", "");
				DataTransferClient.setServiceUrl(url);
			}

			// The id and the current global session are set before serialization so that they
			// travel with the request.
			task.setCertificationId(certificationId);
			task.getSessionInfo().copyFrom(GlobalStore.getInstance());
			byte[] resultbyte = DataTransferClient.execCommand(listener.serialize(task), info);
			resultTask = (Task)listener.deserialize(resultbyte);

			// In Soap mode an empty server message leaves info untouched. In any other mode info
			// is always overwritten, even with empty or null text, and the reply's message is
			// cleared.
			if ("Soap".equals(DataTransferClient.getTransportMode()))
			{
				if (!StringUtil.isEmpty(resultTask.getReturnMessage()))
				{
					info.setMessage(resultTask.getReturnMessage());
					resultTask.setReturnMessage("");
				}
			}
			else
			{
				info.setMessage(resultTask.getReturnMessage());
				resultTask.setReturnMessage("");
			}

			// Server session values are merged in with putAll, so keys missing from the reply keep
			// their old global values.
			GlobalStore.getInstance().copyFrom(resultTask.getSessionInfo());
		}
		catch (Exception ex)
		{
			// On failure the original task is marked unsuccessful and info holds the exception
			// text. The return value is null unless the reply had already been deserialized.
			info.setMessage(ex.getMessage());
			task.setBoolControllResult(false);

			ErrorLogger.log(ex);
		}
		return resultTask;
	}


	/**
	 * 发送一个命令方法对象，这个方法将获取业务类对象的变化和命令方法的执行结果，在访问中，该对象已经成为访问对象之一
	 */
	public static Task sendTaskWithArgument(Task task, Object arg, MessageHolder info)
	{
		Task resultTask = null;
		try
		{
			
			String chooseUrl = ServerUrlResolver.resolveUrl();

			if(!"".equals(chooseUrl) && chooseUrl!=null)
				DataTransferClient.setServiceUrl(chooseUrl);
			else
			{
				String url  = AppConfig.appContext.getSharedPreferences(
						"serverurldata", Context.MODE_PRIVATE).getString("serverUrl", "");
				DataTransferClient.setServiceUrl(url);
			}

			task.setCertificationId(certificationId);
			task.getSessionInfo().copyFrom(GlobalStore.getInstance());

			// Same flow as sendTask, except that the argument is serialized on its own and sent
			// next to the task through DataTransferClient.notify.
			byte[] resultbyte = DataTransferClient.notify(listener.serialize(task), listener.serialize(arg), info);
			resultTask = (Task)listener.deserialize(resultbyte);

			if ("Soap".equals(DataTransferClient.getTransportMode()))
			{
				if (!StringUtil.isEmpty(resultTask.getReturnMessage()))
				{
					info.setMessage(resultTask.getReturnMessage());
					resultTask.setReturnMessage("");
				}
			}
			else
			{
				info.setMessage(resultTask.getReturnMessage());
				resultTask.setReturnMessage("");
			}

			GlobalStore.getInstance().copyFrom(resultTask.getSessionInfo());
		}
		catch (Exception ex)
		{
			info.setMessage(ex.getMessage());
			task.setBoolControllResult(false);

			ErrorLogger.log(ex);
		}
		return resultTask;
	}

	public static Task sendTaskWithSelect(String panelName, String commandName, Task task,
		ArrayList selects, MessageHolder info)
	{
		// Fills routing fields into the caller's task and sends it. Fields of the task not set
		// here keep their values.
		task.setPageID(panelName);
		task.setCommandName(commandName);
		task.setSelectList(selects);

		return sendTask(task, info);
	}


	public static Task sendEntityTask(String panelName, String commandName, String commandArgument, BaseEntity entity,
		ArrayList selects, Object tag, MessageHolder info)
	{
		// A fresh task is built on each call, so nothing from earlier sends carries over except
		// the global session values.
		Task task = new Task();
		task.setEntity(entity);

		task.setPageID(panelName);
		task.setCommandName(commandName);
		task.setCommandArgument(commandArgument);
		task.setTag(tag);

		task.setSelectList(selects);

		return sendTask(task, info);
	}

	public static void setListener(Serializer serializer){
		listener = serializer;
	}

}
