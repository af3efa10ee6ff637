// Stand-in for ksoap2-android's org.ksoap2.SoapFault (not on Maven Central): a SOAP 1.1 Fault read from a reply.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    @Override
    public String getMessage() {
        return faultstring;
    }

    /** Reads the Fault element the parser is on. */
    static SoapFault parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                String name = parser.getName();
                String text = SoapEnvelope.readText(parser);
                if ("faultcode".equals(name)) {
                    fault.faultcode = text;
                } else if ("faultstring".equals(name)) {
                    fault.faultstring = text;
                }
            }
        }
        return fault;
    }
}
