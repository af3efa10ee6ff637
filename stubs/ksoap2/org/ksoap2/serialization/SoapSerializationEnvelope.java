// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (not on Maven Central):
// writes the SoapObject request as an RPC element, reads the reply's first Body element into a SoapObject
// whose children, in order, are SoapPrimitive (text) or SoapObject (empty or nested elements).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the children are in the namespace of the method element. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut);
        }
    }

    private void writeObject(StringBuilder sb, SoapObject obj) {
        String tag = dotNet ? obj.name : "n0:" + obj.name;
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(obj.namespace)).append("\">");
        for (int i = 0; i < obj.names.size(); i++) {
            Object value = obj.values.get(i);
            if (value instanceof SoapObject) {
                writeObject(sb, (SoapObject) value);
                continue;
            }
            sb.append('<').append(obj.names.get(i)).append('>');
            if (value != null) {
                sb.append(escape(value.toString()));
            }
            sb.append("</").append(obj.names.get(i)).append('>');
        }
        sb.append("</").append(tag).append('>');
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject obj = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                hasChildren = true;
                String ns = parser.getNamespace();
                String name = parser.getName();
                Object child = parseBody(parser);
                obj.addProperty(name, child instanceof String ? new SoapPrimitive(ns, name, child) : child);
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return hasChildren || text.length() == 0 ? obj : text.toString();
    }
}
