// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive (not on Maven Central): an element's text.
package org.ksoap2.serialization;

public class SoapPrimitive {

    final String namespace;
    final String name;
    final Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? null : value.toString();
    }
}
