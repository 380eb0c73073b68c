/*
 * Any non-POST request still gets the JSON answer, only with status 405, and fields are found by a
 * regex that reads only quoted strings without escaped quotes.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, which can't be had here: it answers the version check alone.
 * It listens on this machine at the port and path of URL, takes a POST whose JSON body carries
 * app_key, app_secret and access_token, and answers with the latest version and link it was
 * started with when the three match the keys it was given, or with success "0" when they don't.
 *
 * java stubs/server/VersionServer.java URL VERSION LINK APP_KEY APP_SECRET ACCESS_TOKEN
 */
public final class VersionServer {

    public static HttpServer start(String url, String version, String link,
                                   String appKey, String appSecret, String accessToken) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean keysMatch = appKey.equals(field(body, "app_key"))
                    && appSecret.equals(field(body, "app_secret"))
                    && accessToken.equals(field(body, "access_token"));
            String answer = keysMatch
                    ? "{\"success\":\"1\",\"application_version\":\"" + version + "\",\"app_link\":\"" + link + "\"}"
                    : "{\"success\":\"0\",\"message\":\"Invalid app keys\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            int status = exchange.getRequestMethod().equals("POST") ? 200 : 405;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** The string value of a top-level field of a flat JSON object, or null. */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static void main(String[] args) throws IOException {
        start(args[0], args[1], args[2], args[3], args[4], args[5]);
        System.out.println("Version server at " + args[0] + ": version " + args[1] + ", link " + args[2]);
    }
}
