// Stand-in for the ad service that the app's SOAP calls go to, whose hosts are not reachable here:
// a small HTTP server on 127.0.0.1 answering get_app_package_list, get_app_name_list, get_advdetail
// and clickcount_bypackagename from a data file (data.txt beside this file), and serving the
// placeholder icon.png for the app icons; a method that a test has refused gets a SOAP Fault.
// The app's URLs stay as written: useAsProxy() points this JVM's http.proxyHost / http.proxyPort
// at the stand-in.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdService {

    private static final Pattern PACKAGE_TO = Pattern.compile("<packageto>([^<]*)</packageto>");

    private final List<String> counterSettings;
    private final List<String> packages = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final byte[] icon;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private final Set<String> refused = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public AdService(Path data) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                lines.add(line.trim());
            }
        }
        counterSettings = Arrays.asList(lines.get(0).split("\\s+"));
        for (String app : lines.subList(1, lines.size())) {
            String[] packageAndName = app.split("\\s+", 2);
            packages.add(packageAndName[0]);
            names.add(packageAndName[1]);
        }
        icon = Files.readAllBytes(data.resolveSibling("icon.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public int clicks(String packageTo) {
        return clicks.getOrDefault(packageTo, 0);
    }

    /** From now on, calls of this method get a SOAP Fault, as a failing service answers. */
    public void refuse(String method) {
        refused.add(method);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestURI().getPath().endsWith(".png")) {
            reply(exchange, 200, "image/png", icon);
            return;
        }
        // The SOAPAction header is "namespace/method".
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String namespace = action.substring(0, Math.max(action.lastIndexOf('/'), 0));
        String method = action.substring(action.lastIndexOf('/') + 1);
        String result;
        switch (refused.contains(method) ? "" : method) {
            case "get_app_package_list":
                result = list("string", packages);
                break;
            case "get_app_name_list":
                result = list("string", names);
                break;
            case "get_advdetail":
                result = list("int", counterSettings);
                break;
            case "clickcount_bypackagename":
                Matcher packageTo = PACKAGE_TO.matcher(new String(body, StandardCharsets.UTF_8));
                result = String.valueOf(clicks.merge(packageTo.find() ? unescape(packageTo.group(1)) : "null", 1, Integer::sum));
                break;
            default:
                reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
                        + "<faultstring>No answer for " + escape(method) + "</faultstring></soap:Fault>"));
                return;
        }
        reply(exchange, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + escape(namespace) + "\"><"
                + method + "Result>" + result + "</" + method + "Result></" + method + "Response>"));
    }

    private static String list(String tag, List<String> items) {
        StringBuilder xml = new StringBuilder();
        for (String item : items) {
            xml.append('<').append(tag).append('>').append(escape(item)).append("</").append(tag).append('>');
        }
        return xml.toString();
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
