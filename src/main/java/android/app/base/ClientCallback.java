/*
 * Receives either a successful Task with its message, or only the error message.
 */
package android.app.base;

import android.framework.tasks.Task;

public interface ClientCallback {
    void onTaskResult(Task task, String message);

    void onError(String errMessage);
}
