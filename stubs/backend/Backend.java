// Stand-in for the app's backend at http://app-host.example/app/ (not reachable here). It serves
// technologies.php, subjects.php and categories.php?tech_id=N or ?subject=N from a JSON data file
// (stubs/backend/backend.json, or the file that the system property backend.data names), and is
// reached as the JVM's HTTP proxy, so the app's URLs stay as written. Any other path is a 404.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    /** Starts the server on a free loopback port and points the JVM's HTTP proxy at it. */
    public static HttpServer start() throws IOException, JSONException {
        String file = System.getProperty("backend.data", "stubs/backend/backend.json");
        final JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } catch (JSONException e) {
                throw new IOException(e);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JSONObject body = new JSONObject();
        int status = 200;
        if (path.equals("/app/technologies.php") || path.equals("/app/subjects.php")) {
            String key = path.substring(5, path.length() - 4);
            body.put(key, data.getJSONArray(key));
        } else if (path.equals("/app/categories.php") && query != null
                && query.matches("(tech_id|subject)=\\d+")) {
            String[] filter = query.split("=");
            JSONArray all = data.getJSONArray("categories"), categories = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (filter[1].equals(all.getJSONObject(i).optString(filter[0]))) {
                    categories.put(all.getJSONObject(i));
                }
            }
            body.put("categories", categories);
        } else {
            status = path.equals("/app/categories.php") ? 400 : 404;
            body.put("code", status == 400 ? "bad_query" : "not_found");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
