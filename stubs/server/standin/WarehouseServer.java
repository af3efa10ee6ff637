// Stand-in for the warehouse server (it can't be had): serves http://127.0.0.1:6230/DataTransfers with
// the SOAP 1.1 methods DataTransferClient calls (AExecCommand, ANotify, Detect). The Task payload goes
// through the project's own BinarySerializer (Payload); Commands answers it from stubs/server/data.
// It runs in the same JVM as the app under Robolectric, since the classes it reuses call Android APIs.
package standin;

import android.framework.tasks.Task;
import android.util.Xml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WarehouseServer {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private static HttpServer server;

    private WarehouseServer() {
    }

    /**
     * Starts the server once in this class loader and returns its address: port 6230, or any free port
     * when 6230 is already taken (another JVM serving it). Data: the folder named by the system property
     * standin.data, else stubs/server/data under the working directory.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Commands commands = new Commands(new File(System.getProperty("standin.data", "stubs/server/data")));
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 6230), 0);
            } catch (BindException taken) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            server.createContext("/DataTransfers", exchange -> handle(exchange, commands));
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/DataTransfers";
    }

    private static void handle(HttpExchange exchange, Commands commands) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, String> args = new LinkedHashMap<>();
            String method = readRequest(in, args);
            if ("Detect".equals(method)) {
                reply = body(method, "<DetectResult/>");
            } else if ("AExecCommand".equals(method) || "ANotify".equals(method)) {
                byte[] request = Base64.getMimeDecoder().decode(args.getOrDefault("aTask", ""));
                Task task = Payload.readTask(request);
                if (task == null) {
                    throw new IllegalArgumentException("no aTask");
                }
                Task answer = commands.answer(task, request, "ANotify".equals(method));
                String bytes = Base64.getEncoder().encodeToString(Payload.writeTask(answer));
                reply = body(method, "<aTask>" + bytes + "</aTask><errmsg/>");
            } else {
                throw new IllegalArgumentException("unknown method " + method);
            }
        } catch (Exception ex) {
            status = 500;
            String msg = String.valueOf(ex.getMessage()).replace("&", "&amp;").replace("<", "&lt;");
            reply = "<s:Fault><faultcode>s:Server</faultcode><faultstring>" + msg + "</faultstring></s:Fault>";
        }
        byte[] out = ("<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body>" + reply + "</s:Body></s:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String body(String method, String children) {
        return "<" + method + "Response xmlns=\"http://tempuri.org/\">" + children + "</" + method + "Response>";
    }

    /** The local name of the Body's first element; its child elements' texts go into args. */
    private static String readRequest(InputStream in, Map<String, String> args) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, "utf-8");
        int depth = -1;
        String method = null;
        for (int type = p.next(); type != XmlPullParser.END_DOCUMENT; type = p.next()) {
            if (type == XmlPullParser.START_TAG && depth < 0 && ENV.equals(p.getNamespace()) && "Body".equals(p.getName())) {
                depth = p.getDepth();
            } else if (type == XmlPullParser.START_TAG && depth > 0 && p.getDepth() == depth + 1) {
                method = p.getName();
            } else if (type == XmlPullParser.START_TAG && depth > 0 && p.getDepth() == depth + 2) {
                args.put(p.getName(), p.nextText());
            }
        }
        return method;
    }
}
