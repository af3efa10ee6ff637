// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (the library is not on Maven Central):
// a SOAP 1.1 envelope, written around bodyOut and parsed into bodyIn (a Fault becomes a SoapFault).
// Only what android.framework.network.DataTransferClient uses.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The whole request document. */
    public String write() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header/><v:Body>");
        writeBody(sb);
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    protected void writeBody(StringBuilder sb) {
    }

    /** Reads a reply document; the parser must process namespaces. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
                while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_TAG) {
                }
                if (type == XmlPullParser.END_TAG) {
                    return;
                }
                if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                    bodyIn = SoapFault.parse(parser);
                } else {
                    bodyIn = parseBody(parser);
                }
                return;
            }
        }
    }

    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return null;
    }

    /** Text of the element the parser is on; child elements are skipped. */
    protected static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.TEXT && depth == 1) {
                sb.append(parser.getText());
            }
        }
        return sb.toString();
    }

    protected static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
