// Stand-in for the Branch.io API (api2.branch.io, not a real service): the sessions, links and credits the served Branch SDK asks for.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;

import static standin.backend.Backend.STATE;
import static standin.backend.Backend.obj;

/**
 * Served by the backend's HTTPS server for api2.branch.io. v1/install and v1/open open a session
 * (no link was clicked; an open keeps an identity_id that v1/profile gave), v1/profile names the
 * user (its "identity", the app's user id) under an identity_id, v1/url makes a short link,
 * v1/credits/&lt;identity_id&gt; gives the referral credits the backend holds for the user that
 * identity_id names (none for an anonymous one); every other call (close, events, logout) is taken
 * with an empty answer.
 */
final class BranchIo {

    private BranchIo() {
    }

    static boolean serves(String host) {
        return host.endsWith(".branch.io");
    }

    /** The identity_id to answer: the one an open sends when v1/profile gave it, else a new one (for v1/profile, the user's). */
    static String identity(String path, JsonObject body) {
        synchronized (STATE) {
            String sent = body.has("identity_id") ? body.get("identity_id").getAsString() : null;
            if (path.startsWith("/v1/open") && STATE.branchIdentities.containsKey(sent)) {
                return sent;
            }
            String id = State.randomToken().substring(0, 16);
            if (path.startsWith("/v1/profile") && body.has("identity")) {
                STATE.branchIdentities.put(id, body.get("identity").getAsString());
            }
            return id;
        }
    }

    static void handle(HttpExchange ex) {
        try {
            if (Boolean.getBoolean("standin.log")) {
                System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String path = ex.getRequestURI().getPath();
            JsonObject reply;
            if (path.startsWith("/v1/install") || path.startsWith("/v1/open") || path.startsWith("/v1/profile")) {
                String identity = identity(path, body);
                reply = obj("session_id", State.randomToken().substring(0, 16), "identity_id", identity,
                        "device_fingerprint_id", State.randomToken().substring(0, 16),
                        "link", "https://standin.app.link?%24identity_id=" + identity,
                        "data", "{\"+clicked_branch_link\":false,\"+is_first_session\":" + path.startsWith("/v1/install") + "}",
                        "referring_data", "{}");
            } else if (path.startsWith("/v1/url")) {
                reply = obj("url", "https://standin.app.link/" + State.randomToken().substring(0, 11));
            } else if (path.startsWith("/v1/credits/")) {
                synchronized (STATE) {
                    State.User u = STATE.users.get(STATE.branchIdentities.get(path.substring("/v1/credits/".length())));
                    reply = obj("default", u == null ? 0 : (int) u.credits);
                }
            } else {
                reply = new JsonObject();
            }
            Backend.send(ex, 200, "application/json", reply.toString());
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }
}
