/*
 * Runs server calls off the UI thread and keeps a periodic heartbeat going. Each async method
 * builds an AsyncTask on AppConfig.executor, calls RequestDispatcher in doInBackground and hands
 * the outcome to a ResultCallback or ClientCallback in onPostExecute, which runs on the main
 * thread. The background step packs a success as an ArrayList of the returned Task and the
 * dispatcher message, and a failure as the MessageHolder itself, and onPostExecute tells them
 * apart with instanceof. The heartbeat state lives in three static fields shared by
 * startHeartbeat, stopHeartbeat and HeartbeatTask, and logout stops the heartbeat before ending
 * the process.
 */
package android.app.base;

import android.framework.task.AsyncCallbackTask;
import android.framework.callback.TableCallback;
import android.framework.config.AppConfig;
import android.framework.entity.BaseEntity;
import android.framework.entity.DataTable;
import android.framework.entity.MessageHolder;
import android.framework.exception.ErrorLogger;
import android.framework.network.RequestDispatcher;
import android.framework.network.ServerUrlResolver;
import android.framework.tasks.Task;
import android.framework.util.Logger;
import android.framework.util.ToastUtil;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class ClientInvoker {
    /**
     * Heartbeat period in milliseconds: 30 * 1000 = 30000. It serves both as the threshold
     * measured from the last request (ServerUrlResolver.lastAccessTime) and as the sleep length after a send.
     */
    private static long heartbeatInterval = 30 * 1000;
    private static HeartbeatTask heartbeatTask;
    /**
     * Guards startHeartbeat so that only one HeartbeatTask is created while the flag is set;
     * stopHeartbeat clears it so that a later start makes a new task.
     */
    private static boolean heartbeatRunning = false;
    public static void stopHeartbeat() {
        heartbeatRunning = false;
        if (heartbeatTask != null) {
            // cancel(true) interrupts the heartbeat thread, so its Thread.sleep throws and the
            // loop in runHeartbeat breaks out.
            heartbeatTask.cancel(true);
        }
    }

    /**
     * Fetches a DataTable for command and param in the background and passes it to callback on the
     * main thread. Any exception from RequestDispatcher.queryDataSet leaves tb null, so the
     * callback is still called, but with null.
     */
    public static void requestAsync(String command, Object param, TableCallback callback) {
        new AsyncCallbackTask<String, String, Object>() {
            protected Object requestInBackground(String... params) {
                DataTable tb = null;
                try {
                    tb = RequestDispatcher.queryDataSet(command, param);
                } catch (Exception e) {
                }

                return tb;
            }

            @Override
            public void onTaskEnd() {
            }

            @Override
            protected Object doInBackground(String... params) {
                return requestInBackground(params);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Exceptions thrown by the callback are caught and passed to ErrorLogger, so they
                // do not propagate out of onPostExecute.
                try {
                    if (callback != null) {
                        callback.accept((DataTable)result);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }.executeOnExecutor(AppConfig.executor, new String[0]);
    }

    /**
     * Sends task to the named class and method through RequestDispatcher.sendTaskWithSelect with
     * no task list. It then calls onTaskResult with the returned Task and message, or onError with
     * the message when no Task came back.
     */
    public static void executeCommandWithTask(final String className, final String methodName, final Task task, final ClientCallback clientCallback) {

        new AsyncTask<Object, String, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                // A task that was cancelled before it started makes no request at all.
                if (this.isCancelled()) return null;
                Log.i("info", "========>ClientInvoker.ExcuteServerCommand");
                MessageHolder errMessage = new MessageHolder();
                Task retTask = RequestDispatcher.sendTaskWithSelect(className, methodName, task, null, errMessage);
                Object result;
                // A null Task means the dispatcher failed, and its reason is then only in
                // errMessage. The holder itself is therefore returned, and the list shape is kept
                // for success only.
                if (retTask != null) {
                    ArrayList list = new ArrayList();
                    list.add(retTask);
                    list.add(errMessage.getMessage());
                    result = list;
                } else {
                    result = errMessage;
                }

                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (clientCallback != null) {
                    // The list always holds the Task at index 0 and the message at index 1,
                    // matching the order in which doInBackground built it.
                    if (result instanceof ArrayList) {
                        ArrayList res = (ArrayList) result;
                        clientCallback.onTaskResult((Task)res.get(0), (String)res.get(1));
                    } else {
                        clientCallback.onError(((MessageHolder)result).getMessage());
                    }
                }
            }
        }.executeOnExecutor(AppConfig.executor);
    }

    /**
     * Same as sendCommandAsync with no data object; a failure shows a toast and does not reach
     * resultCallback.
     */
    public static void sendCommand(final String className, final String methodName, final String cmdName,
                            final BaseEntity entity, final ResultCallback resultCallback) {
        ClientInvoker.sendCommandAsync(className, methodName, cmdName, null, entity, resultCallback);
    }

    /**
     * Routes to sendCommandWithDataAsync with null data, so a failure reaches
     * clientCallback.onError instead of a toast.
     */
    public static void sendCommandWithErrors(final String className, final String methodName, final String cmdName,
                                             final BaseEntity entity, final ClientCallback clientCallback) {
        ClientInvoker.sendCommandWithDataAsync(className, methodName, cmdName, null, entity, clientCallback);
    }

    /**
     * Blocks the calling thread until RequestDispatcher.sendEntityTask returns; HeartbeatTask
     * calls it from its background loop. The error toast is shown only when resultCallback is
     * non-null, so with a null callback a failure gives no sign.
     */
    public static void sendCommandWithData(String className, String methodName, String cmdName, Object data, BaseEntity entity,
                                           ResultCallback resultCallback) {
        MessageHolder errMessage = new MessageHolder();
        Task retTask = RequestDispatcher.sendEntityTask(className, methodName, cmdName, entity, null, data, errMessage);
        if (resultCallback != null) {
            if (retTask != null) {
                resultCallback.onResult(retTask, errMessage.getMessage());
            } else {
                ToastUtil.show(errMessage.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Like sendCommandAsync, but a failed send goes to clientCallback.onError with the dispatcher
     * message instead of a toast.
     */
    public static void sendCommandWithDataAsync(final String className, final String methodName, final String cmdName, final Object data,
                                                final BaseEntity entity, final ClientCallback clientCallback) {
        new AsyncTask<Object, String, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                if (this.isCancelled()) return null;
                Log.i("info", "========>ClientInvoker.ExcuteServerCommand");
                MessageHolder errMessage = new MessageHolder();
                Task retTask = RequestDispatcher.sendEntityTask(className, methodName, cmdName, entity, null, data, errMessage);
                Object result = null;
                if (retTask != null) {
                    ArrayList list = new ArrayList();
                    list.add(retTask);
                    list.add(errMessage.getMessage());
                    result = list;
                } else {
                    result = errMessage;
                }

                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (clientCallback != null) {
                    if (result instanceof ArrayList) {
                        ArrayList res = (ArrayList) result;
                        clientCallback.onTaskResult((Task)res.get(0), (String)res.get(1));
                    } else {
                        clientCallback.onError(((MessageHolder)result).getMessage());
                    }
                }
            }
        }.executeOnExecutor(AppConfig.executor);
    }

    /**
     * Same flow as executeCommandWithTask, except that the tasks list is passed to
     * sendTaskWithSelect along with task.
     */
    public static void sendCommandWithTaskList(final String className, final String methodName, final ArrayList tasks, final Task task, final ClientCallback clientCallback) {

        new AsyncTask<Object, String, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                if (this.isCancelled()) return null;
                Log.i("info", "========>ClientInvoker.ExcuteServerCommand");
                MessageHolder errMessage = new MessageHolder();
                Task retTask = RequestDispatcher.sendTaskWithSelect(className, methodName, task, tasks, errMessage);
                Object result;
                if (retTask != null) {
                    ArrayList list = new ArrayList();
                    list.add(retTask);
                    list.add(errMessage.getMessage());
                    result = list;
                } else {
                    result = errMessage;
                }

                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (clientCallback != null) {
                    if (result instanceof ArrayList) {
                        ArrayList res = (ArrayList) result;
                        clientCallback.onTaskResult((Task)res.get(0), (String)res.get(1));
                    } else {
                        clientCallback.onError(((MessageHolder)result).getMessage());
                    }
                }
            }
        }.executeOnExecutor(AppConfig.executor);
    }

    /**
     * Starts the heartbeat loop at most once until stopHeartbeat clears heartbeatRunning. The task
     * holds a thread of AppConfig.executor for as long as it keeps looping.
     */
    public static void startHeartbeat() {
        if (!heartbeatRunning) {
            heartbeatRunning = true;
            heartbeatTask = new HeartbeatTask();
            heartbeatTask.executeOnExecutor(AppConfig.executor);
        }
    }

    /**
     * Sends an entity command and reports success to resultCallback.onResult. On failure it shows
     * the dispatcher message with ToastUtil.show and does not call the callback; with a null
     * callback nothing happens in either case.
     */
    public static void sendCommandAsync(final String className, final String methodName, final String cmdName, final Object data, final BaseEntity entity,
                                     final ResultCallback resultCallback) {

        new AsyncTask<Object, String, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                if (this.isCancelled()) return null;
                Log.i("info", "========>ClientInvoker.ExcuteServerCommand");
                MessageHolder errMessage = new MessageHolder();
                Task retTask = RequestDispatcher.sendEntityTask(className, methodName, cmdName, entity, null, data, errMessage);
                Object result = null;
                if (retTask != null) {
                    ArrayList list = new ArrayList();
                    list.add(retTask);
                    list.add(errMessage.getMessage());
                    result = list;
                } else {
                    result = errMessage;
                }

                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (resultCallback != null) {
                    if (result instanceof ArrayList) {
                        ArrayList res = (ArrayList) result;
                        resultCallback.onResult((Task)res.get(0), (String)res.get(1));
                    } else {
                        ToastUtil.show(((MessageHolder)result).getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        }.executeOnExecutor(AppConfig.executor);
    }

    /**
     * Logout.
     */
    public static void logout() {
        // Stops the heartbeat and sends the logout command on AppConfig.executor; the process
        // ends once that send has returned, whether it succeeded or not, or at once when queueing
        // the send throws.
        try {
            Logger.info("======>退出");
            stopHeartbeat();
            AppConfig.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ClientInvoker.sendCommandWithData("android.app.ui.sys.Login_Activity", "AndroidUserLogout", "", null, null, null);
                    } finally {
                        System.exit(0);
                    }
                }
            });
        } catch (Exception ex) {
            System.exit(0);
        }
    }

    /**
     * Background loop that sends a heartbeat whenever at least heartbeatInterval has passed since
     * the last request (ServerUrlResolver.lastAccessTime), and otherwise sleeps until that point is reached.
     */
    static class HeartbeatTask extends AsyncCallbackTask {
        protected String runHeartbeat(Object... params) {
            while (true) {
                try {
                    long tm = System.currentTimeMillis();
                    // Example: if the last request was 12000 ms ago, sp is 12000, which is below
                    // 30000, so the loop sleeps 18000 ms and then checks again.
                    long sp = tm - ServerUrlResolver.lastAccessTime;
                    if (sp >= heartbeatInterval) {
                        try {
                            // Send a heartbeat.
                            Logger.info("发送心跳");
                            // sendCommandWithData is synchronous, so the heartbeat is sent on this
                            // loop's thread and the sleep below starts only after the call
                            // returns. Its exceptions are swallowed, so one failed send does not
                            // stop the loop.
                            ClientInvoker.sendCommandWithData("android.app.ui.sys.Login_Activity", "Heartbeat", "", null, null, new ResultCallback() {
                                @Override
                                public void onResult(Task task, String errMessage) {
                                }
                            });
                        } catch (Exception ex) {

                        }
                        // After a send the loop sleeps a full interval; whether the next send
                        // happens then depends on the time of the last request.
                        Thread.sleep(heartbeatInterval);
                    } else {
                        Thread.sleep(heartbeatInterval - sp);
                    }
                } catch (Exception ex2) {
                    // Any exception here, including the interruption from cancel(true), ends the
                    // loop and with it the task.
                    break;
                }
            }

            return "";
        }

        @Override
        public void onTaskEnd() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return runHeartbeat(params);
        }

    }
}
