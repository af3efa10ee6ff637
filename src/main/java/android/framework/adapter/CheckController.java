/*
 * The check-state operations that CheckableLayout forwards its Checkable calls to.
 */
package android.framework.adapter;

public interface CheckController {
    public boolean isChecked();
    public void setChecked(boolean b);
    public void toggle();
}
