/*
 * Checked exception that carries only a message, declared by the entity-binding methods.
 */
package android.framework.exception;

public class FrameworkException extends Exception {

    public FrameworkException(String error) {
        super(error);
    }
}
