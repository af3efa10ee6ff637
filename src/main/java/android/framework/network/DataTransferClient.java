/*
 * Sends byte payloads and strings to a remote service over one of two transports chosen by
 * transportMode: SOAP 1.1 calls through ksoap2, or JSON POST requests through HttpURLConnection to
 * serviceUrl followed by the operation name. Each public operation Base64-encodes its byte
 * arguments, performs the request and Base64-decodes the returned bytes; in the SOAP path a
 * server-side message comes back through a MessageHolder. Failures in the call, write and read
 * steps go through reportError, which logs them and rethrows a new Exception with a user-facing
 * message, using sneakyThrow so that methods without a throws clause, such as doCall, can still
 * propagate it. The three operations are static synchronized, so they lock on the class and only
 * one request runs at a time.
 */
package android.framework.network;

import android.framework.config.AppConfig;
import android.framework.entity.MessageHolder;
import android.framework.exception.ErrorLogger;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.json.JSONObject;

public class DataTransferClient {

    /**
     * Base address for both transports; the REST branch appends a slash and the operation name to
     * it, and each operation reads it when it builds its transport or URL.
     */
    private static String serviceUrl = "http://192.168.3.64:6230/DataTransfers";
    /**
     * Compared with "Soap" on every call; any other value sends the request down the
     * JSON-over-HTTP branch instead.
     */
    private static String transportMode = "Soap";

    public static String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Never returns normally: both branches throw, and the catch rethrows whatever was thrown,
     * including a failure inside ErrorLogger.log, through sneakyThrow. A timeout gets a fixed
     * message; any other cause has its message appended, falling back to toString() when the
     * message is null or empty, e.g. an IOException without a message produces the prefix followed
     * by "java.io.IOException".
     */
    private static void reportError(Exception ex) {
        try {
            ErrorLogger.log(ex);
            if (ex instanceof SocketTimeoutException) {
                throw new Exception("请求超时，请确认网络或服务可用");
            } else {
                throw new Exception("网络错误:" + ((ex.getMessage() == null || ex.getMessage().length() == 0) ? ex.toString() : ex.getMessage()));
            }
        } catch (Throwable err) {
            // The RuntimeException return type only lets this be written as a throw statement; the
            // exception is actually thrown inside sneakyThrow.
            throw sneakyThrow(err);
        }
    }

    /**
     * Takes effect for requests that start afterwards, since the address is read at the start of
     * each operation.
     */
    public static void setServiceUrl(String serviceUrl) {
        DataTransferClient.serviceUrl = serviceUrl;
    }

    /**
     * Routes ksoap2's checked exceptions through reportError; after a successful call the response
     * is left in env.bodyIn for the caller to inspect.
     */
    private static void doCall(HttpTransportSE ht, String soapAction, SoapSerializationEnvelope env) {
        try {
            ht.call(soapAction, env);
        } catch (Exception ex) {
            reportError(ex);
        }
    }

    /**
     * Returns the server's bytes, or null when the SOAP reply's first property is not a primitive.
     * In the SOAP branch a primitive second property is copied into errmsg; the REST branch leaves
     * errmsg untouched.
     */
    public static synchronized byte[] execCommand(byte[] taskBytes, MessageHolder errmsg) throws Exception {
        byte[] bytes = null;
        if ("Soap".equals(transportMode)) {
            String methodName = "AExecCommand";
            String SOAP_ACTION = "http://tempuri.org/" + "IDataTransfers/" + methodName;
            SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
            // aTask is left out entirely for null or empty input rather than sent as an empty
            // string.
            if (taskBytes != null && taskBytes.length > 0) {
                rpc.addProperty("aTask", Base64.encodeToString(taskBytes, Base64.DEFAULT));
            }
            // An empty errmsg parameter is always sent; the reply carries the server's message in
            // the matching position.
            rpc.addProperty("errmsg", "");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 serialize the request in the form a .NET service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);
            long ct = System.currentTimeMillis();

            // The timeout is read from AppConfig here, before customTimeout is reset to 0 on the
            // next line; keep this order so the value in effect for this request is the one read.
            HttpTransportSE ht = new HttpTransportSE(serviceUrl, AppConfig.getTimeout());
            AppConfig.customTimeout = 0;
            doCall(ht, SOAP_ACTION, envelope);

            long et = System.currentTimeMillis();
            // Elapsed milliseconds cover building the transport and the SOAP call.
            Log.i("info", "AExecCommand通信耗时：" + String.valueOf(et - ct));

            // A SOAP fault from the server becomes an Exception carrying its fault string.
            if (envelope.bodyIn instanceof SoapFault) {
                throw new Exception(((SoapFault) envelope.bodyIn).faultstring);
            }
            // Any other body that is not a SoapObject, including null, gets a generic error
            // message.
            if (!(envelope.bodyIn instanceof SoapObject)) {
                throw new Exception("数据传输发生未知错误");
            }

            // 返回值依次为 aTask、errmsg
            SoapObject result = (SoapObject) envelope.bodyIn;
            Object taskValue = result.getProperty(0);
            Object errValue = result.getProperty(1);
            // The first property holds the Base64 result; a non-primitive value yields null rather
            // than an exception.
            bytes = taskValue instanceof SoapPrimitive ? Base64.decode((String) ((SoapPrimitive) taskValue).getValue(), Base64.DEFAULT) : null;
            if (errValue instanceof SoapPrimitive) {
                errmsg.setMessage(((SoapPrimitive) errValue).toString());
            }
        } else {
            // JSON branch: POST to serviceUrl plus the operation name, with Base64 text in both
            // directions.
            String uriAPI = "AExecCommand";
            String uriDo = serviceUrl + "/" + uriAPI;
            long ct = System.currentTimeMillis();

            URL url = new URL(uriDo);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The connect timeout is fixed at 15 s; only the read timeout follows AppConfig.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(AppConfig.getTimeout());
            AppConfig.customTimeout = 0;//恢复默认

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            connection.setUseCaches(false);
            try {
                // The body is a JSON object with the Base64 task under "task"; a failure while
                // writing goes through reportError and aborts the call.
                OutputStream out = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(out);

                String task = null;
                task = Base64.encodeToString(taskBytes, Base64.DEFAULT);
                JSONObject json = new JSONObject();
                json.put("task", task);

                writer.write(json.toString());

                writer.flush();
                writer.close();
                out.close();

            } catch (Exception err) {
                reportError(err);
            }

            // readLine drops line terminators, so a Base64 body split across several lines is
            // rejoined into one string before decoding.
            StringBuffer sb = new StringBuffer();
            try {
                InputStream in = connection.getInputStream();
                InputStreamReader is = new InputStreamReader(in);
                BufferedReader reader = new BufferedReader(is);
                String strRead = null;
                while ((strRead = reader.readLine()) != null) {
                    sb.append(strRead);
                }
                long et = System.currentTimeMillis();
                Log.i("info", "AExecCommand通信耗时：" + String.valueOf(et - ct));

                reader.close();
                is.close();
                in.close();
                connection.disconnect();
            } catch (Exception err) {
                reportError(err);
            }
            // The whole body is decoded as Base64; an empty body gives an empty array.
            bytes = Base64.decode(sb.toString(), Base64.DEFAULT);
        }

        return bytes;
    }

    /**
     * Same exchange as execCommand for the ANotify operation with an extra argument payload, but
     * both branches use a fixed 15 s timeout, leave AppConfig.customTimeout alone and log no
     * timing.
     */
    public static synchronized byte[] notify(byte[] taskBytes, byte[] objArgBytes, MessageHolder errMsg) throws Exception {
        byte[] bytes = null;
        if ("Soap".equals(transportMode)) {
            String methodName = "ANotify";
            String SOAP_ACTION = "http://tempuri.org/" + "IDataTransfers/" + methodName;
            SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);

            if (taskBytes != null && taskBytes.length > 0) {
                rpc.addProperty("aTask", Base64.encodeToString(taskBytes, Base64.DEFAULT));
            }
            // aObjarg is omitted on its own when null or empty, independently of aTask.
            if (objArgBytes != null && objArgBytes.length > 0) {
                rpc.addProperty("aObjarg", Base64.encodeToString(objArgBytes, Base64.DEFAULT));
            }

            rpc.addProperty("errmsg", "");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE ht = new HttpTransportSE(serviceUrl, 15000);
            doCall(ht, SOAP_ACTION, envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                throw new Exception(((SoapFault) envelope.bodyIn).faultstring);
            }
            if (!(envelope.bodyIn instanceof SoapObject)) {
                throw new Exception("数据传输发生未知错误");
            }

            // 返回值依次为 aTask、errmsg
            SoapObject result = (SoapObject) envelope.bodyIn;
            Object taskValue = result.getProperty(0);
            Object errValue = result.getProperty(1);
            bytes = taskValue instanceof SoapPrimitive ? Base64.decode((String) ((SoapPrimitive) taskValue).getValue(), Base64.DEFAULT) : null;
            if (errValue instanceof SoapPrimitive) {
                errMsg.setMessage(((SoapPrimitive) errValue).toString());
            }
        } else {
            String uriAPI = "ANotify";
            String uriDo = serviceUrl + "/" + uriAPI;

            URL url = new URL(uriDo);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setUseCaches(false);
            try {

                OutputStream out = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(out);

                // The JSON body carries the task under "task" and the argument under "param".
                String task = null;
                String obj = null;
                task = Base64.encodeToString(taskBytes, Base64.DEFAULT);
                obj = Base64.encodeToString(objArgBytes, Base64.DEFAULT);
                JSONObject json = new JSONObject();
                json.put("task", task);
                json.put("param", obj);

                writer.write(json.toString());
                writer.flush();
                writer.close();
                out.close();

            } catch (Exception err) {
                reportError(err);
            }

            StringBuffer sb = new StringBuffer();
            try {
                InputStream in = connection.getInputStream();
                InputStreamReader is = new InputStreamReader(in);
                BufferedReader reader = new BufferedReader(is);
                String strRead = null;
                while ((strRead = reader.readLine()) != null) {
                    sb.append(strRead);
                }
                reader.close();
                is.close();
                in.close();
                connection.disconnect();
            } catch (Exception err) {
                reportError(err);
            }
            // Decoded exactly as in execCommand's JSON branch.
            bytes = Base64.decode(sb.toString(), Base64.DEFAULT);
        }

        return bytes;
    }

    public static String getTransportMode() {
        return transportMode;
    }

    /**
     * Sends a plain string and returns a string without Base64 in either direction: in SOAP mode
     * the reply's first primitive value, or "" when it is not a primitive; in JSON mode the raw
     * response text. Both branches use a fixed 15 s timeout.
     */
    public static synchronized String detect(String para) throws Exception {
        String res = "";
        if ("Soap".equals(transportMode)) {
            String methodName = "Detect";
            String SOAP_ACTION = "http://tempuri.org/" + "IDataTransfers/" + methodName;
            SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);

            rpc.addProperty("para", para);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE ht = new HttpTransportSE(serviceUrl, 15000);

            doCall(ht, SOAP_ACTION, envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                throw new Exception(((SoapFault) envelope.bodyIn).faultstring);
            }
            if (!(envelope.bodyIn instanceof SoapObject)) {
                throw new Exception("数据传输发生未知错误");
            }

            Object value = ((SoapObject) envelope.bodyIn).getProperty(0);
            res = value instanceof SoapPrimitive ? (String) ((SoapPrimitive) value).getValue() : "";
        } else {
            String methodName = "Detect";
            String uriAPI = methodName;
            String uriDo = serviceUrl + "/" + uriAPI;

            URL url = new URL(uriDo);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            connection.setUseCaches(false);
            try {
                OutputStream out = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(out);

                JSONObject json = new JSONObject();
                // The string is wrapped under "data" in the JSON body.
                json.put("data", para);
                writer.write(json.toString());
                writer.flush();
                writer.close();
                out.close();

            } catch (Exception err) {
                reportError(err);
            }

            StringBuffer sb = new StringBuffer();
            try {
                InputStream in = connection.getInputStream();
                InputStreamReader is = new InputStreamReader(in);
                BufferedReader reader = new BufferedReader(is);
                String strRead = null;
                while ((strRead = reader.readLine()) != null) {
                    sb.append(strRead);
                }
                reader.close();
                is.close();
                in.close();
                connection.disconnect();
            } catch (Exception err) {
                reportError(err);
            }
            // Returned as received, apart from line breaks removed by the read loop.
            res = sb.toString();
        }

        return res;
    }

    // 不声明受检异常而抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked or not, is thrown as-is
        // without the caller declaring it; the RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
