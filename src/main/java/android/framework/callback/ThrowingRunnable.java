/*
 * A no-argument action like Runnable, except that run may throw checked exceptions.
 */
package android.framework.callback;

public interface ThrowingRunnable {
    void run() throws Exception;
}
