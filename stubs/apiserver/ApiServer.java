// Stand-in for the app's API server (Constants.SERVER), outside the app, on loopback. ping.php does
// the real work; every other path belongs to a content server that is not rebuilt here, so it
// answers with one header row per posted field, "name=value".
package apiserver;

import com.google.gson.Gson;
import com.ralrolor.wifimasterpro.model.DataModel;
import com.ralrolor.wifimasterpro.model.ResponsModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(args[0])), 0);
        server.createContext("/", ApiServer::answer);
        server.start();
        System.out.println("API stand-in: -Dapi.server=http://127.0.0.1:" + args[0] + "/ (answers under api/)");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] nameValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }

        List<DataModel> rows = new ArrayList<>();
        if (exchange.getRequestURI().getPath().endsWith("/api/ping.php")) {
            rows.add(new DataModel(DataModel.VIEW_TYPE_CHANNEL_LIST, null, ping(fields.get("hostOrIp")), null));
        } else {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                rows.add(new DataModel(0, field.getKey() + "=" + field.getValue(), null, null));
            }
        }

        byte[] json = new Gson().toJson(new ResponsModel(rows)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    /** Resolves the host and times whether it answers within a second. */
    private static String ping(String host) throws IOException {
        if (host == null || host.isEmpty()) {
            return "No host given";
        }
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return host + " does not resolve";
        }
        long start = System.nanoTime();
        boolean reachable = address.isReachable(1000);
        long millis = (System.nanoTime() - start) / 1000000;
        return host + " (" + address.getHostAddress() + ") " + (reachable ? "reachable" : "not reachable")
                + " in " + millis + " ms";
    }
}
