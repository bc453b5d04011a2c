// Stand-in for Facebook's Graph API (graph.facebook.com, a sign-in service that is not rebuilt): the user an access token belongs to.
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.backend.Backend.obj;

/**
 * Served by the backend's HTTPS server for graph.facebook.com. GET /{version}/me gives the
 * requested fields of the Facebook user that Backend.facebookAccount made for the access token,
 * or Graph's error for an unknown token; every other call of the served Facebook SDK (app
 * settings, app events) is taken with an empty answer.
 */
final class FacebookGraph {

    /** The users by access token: id, first_name, last_name, email. */
    static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();

    private FacebookGraph() {
    }

    static boolean serves(String host) {
        return host.equals("graph.facebook.com");
    }

    static void handle(HttpExchange ex) {
        try {
            if (Boolean.getBoolean("standin.log")) {
                System.out.println("[standin] " + ex.getRequestMethod() + " graph.facebook.com" + ex.getRequestURI());
            }
            ex.getRequestBody().readAllBytes();
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            JsonObject reply = new JsonObject();
            int status = 200;
            if (ex.getRequestURI().getPath().endsWith("/me")) {
                JsonObject user = USERS.get(String.valueOf(query.get("access_token")));
                if (user == null) {
                    status = 400;
                    reply = obj("error", obj("message", "Invalid OAuth access token.", "type", "OAuthException", "code", 190));
                } else {
                    for (String field : query.getOrDefault("fields", "id").split(",")) {
                        if (user.has(field.trim())) {
                            reply.add(field.trim(), user.get(field.trim()));
                        }
                    }
                }
            }
            Backend.send(ex, status, "application/json", reply.toString());
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }
}
