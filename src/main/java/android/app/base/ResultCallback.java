/*
 * Receives the returned Task and the dispatcher message after a successful send.
 */
package android.app.base;

import android.framework.tasks.Task;

public interface ResultCallback {
    void onResult(Task task, String message);
}
