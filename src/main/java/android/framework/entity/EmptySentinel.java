/*
 * Lazily created shared instance whose string form is empty, usable as a non-null blank value.
 */
package android.framework.entity;

//单例对象，toString返回空字符串
public class EmptySentinel {
    private static EmptySentinel instance = null;

    public static EmptySentinel getInstance()
    {
        if (instance == null) instance = new EmptySentinel();

        return instance;
    }

    @Override
    public String toString()
    {
        return "";
    }
}
