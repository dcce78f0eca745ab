/*
 * Stand-in for the wallpaper JSON server (stubs/, not the real server). It answers the URLs in
 * Constant from its own data file, stubs/server/data.json, and serves the images that file names
 * from stubs/server/images. It listens on this machine only, on the port of Constant's address.
 */
package wallpaperserver;

import com.CC.Christmas.Candles.Utils.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {

    private static final Path HOME = Paths.get("stubs", "server");
    private static HttpServer server;

    /**
     * Starts serving once; a port already taken is taken to be this server started by an earlier
     * class loader of the same run.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = URI.create(Constant.SERVER_URL_cndl).getPort();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", StubServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        byte[] body;
        try {
            if (path.startsWith("/images/")) {
                body = Files.readAllBytes(HOME.resolve("images").resolve(Paths.get(path).getFileName().toString()));
            } else {
                JSONArray answer = answer(path, query, base);
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                body = new JSONObject().put("HD_WALLPAPER", answer).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
        } catch (IOException | JSONException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The list that a path asks for, computed from the data file; null for an unknown path.
     */
    private static JSONArray answer(String path, String query, String base) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(HOME.resolve("data.json")), StandardCharsets.UTF_8));
        JSONArray categories = data.getJSONArray("categories");
        JSONArray wallpapers = data.getJSONArray("wallpapers");
        JSONArray answer = new JSONArray();
        switch (path) {
            case "/latest":
                // Newest first.
                for (int i = wallpapers.length() - 1; i >= 0; i--) {
                    answer.put(wallpaper(wallpapers.getJSONObject(i), categories, base));
                }
                return answer;
            case "/category":
                String cid = query == null ? "" : query.replaceFirst("^id=", "");
                for (int i = 0; i < wallpapers.length(); i++) {
                    if (wallpapers.getJSONObject(i).getString("cid").equals(cid)) {
                        answer.put(wallpaper(wallpapers.getJSONObject(i), categories, base));
                    }
                }
                return answer;
            case "/categories":
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
                    int total = 0;
                    for (int j = 0; j < wallpapers.length(); j++) {
                        if (wallpapers.getJSONObject(j).getString("cid").equals(category.getString("cid"))) {
                            total++;
                        }
                    }
                    String image = base + category.getString("category_image");
                    answer.put(category.put("category_image", image).put("category_image_thumb", image)
                            .put("total_wallpaper", String.valueOf(total)));
                }
                return answer;
            case "/gifs":
                JSONArray gifs = data.getJSONArray("gifs");
                for (int i = 0; i < gifs.length(); i++) {
                    JSONObject gif = new JSONObject(gifs.getJSONObject(i).toString());
                    answer.put(gif.put("gif_image", base + gif.getString("gif_image")));
                }
                return answer;
            case "/about":
                return answer.put(data.getJSONObject("about"));
            default:
                return null;
        }
    }

    private static JSONObject wallpaper(JSONObject stored, JSONArray categories, String base) throws JSONException {
        JSONObject item = new JSONObject(stored.toString());
        String image = base + item.getString("wallpaper_image");
        item.put("wallpaper_image", image).put("wallpaper_image_thumb", image);
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getString("cid").equals(item.getString("cid"))) {
                item.put("category_name", categories.getJSONObject(i).getString("category_name"));
            }
        }
        return item;
    }
}
