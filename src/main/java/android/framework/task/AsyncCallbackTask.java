/*
 * Adds an onTaskEnd hook to AsyncTask that subclasses implement and that runs on the UI thread
 * once the task either finishes or is cancelled.
 */
package android.framework.task;

import android.os.AsyncTask;

/**
 * 异步回调任务
 * 
 */
public abstract class AsyncCallbackTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	public abstract void onTaskEnd();

	@Override
	protected void onPostExecute(Result result)
	{
		super.onPostExecute(result);
		onTaskEnd();
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		onTaskEnd();
	}

	@Override
	protected void onCancelled(Result result)
	{
		// AsyncTask's onCancelled(Result) calls onCancelled(), which already runs onTaskEnd.
		super.onCancelled(result);
	}
}
