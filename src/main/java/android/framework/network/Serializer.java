/*
 * Converts objects to byte arrays and back, and looks up a reflective Method from class and method
 * names.
 */
package android.framework.network;

import java.lang.reflect.Method;

public interface Serializer {
    /**
     * 对象序列化
     */
    public byte[] serialize(Object obj) throws Exception;

    /**
     * 反对象序列化
     */
    public Object deserialize(byte[] bytes) throws Exception;

    public Method findMethod(String className, String methodName) throws Exception;
}
