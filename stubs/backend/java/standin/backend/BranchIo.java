// Stand-in for the Branch.io API (api2.branch.io, not a real service): the sessions, links and credits the served Branch SDK asks for.
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static standin.backend.Backend.obj;

/**
 * Served by the backend's HTTPS server for api2.branch.io. v1/install and v1/open open a session
 * (no link was clicked), v1/profile names the user, v1/url makes a short link, v1/credits gives
 * no credits; every other call (close, events, logout) is taken with an empty answer.
 */
final class BranchIo {

    private BranchIo() {
    }

    static boolean serves(String host) {
        return host.endsWith(".branch.io");
    }

    static void handle(HttpExchange ex) {
        try {
            if (Boolean.getBoolean("standin.log")) {
                System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
            }
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            JsonObject reply;
            if (path.startsWith("/v1/install") || path.startsWith("/v1/open") || path.startsWith("/v1/profile")) {
                String identity = State.randomToken().substring(0, 16);
                reply = obj("session_id", State.randomToken().substring(0, 16), "identity_id", identity,
                        "device_fingerprint_id", State.randomToken().substring(0, 16),
                        "link", "https://standin.app.link?%24identity_id=" + identity,
                        "data", "{\"+clicked_branch_link\":false,\"+is_first_session\":" + path.startsWith("/v1/install") + "}",
                        "referring_data", "{}");
            } else if (path.startsWith("/v1/url")) {
                reply = obj("url", "https://standin.app.link/" + State.randomToken().substring(0, 11));
            } else if (path.startsWith("/v1/credits")) {
                reply = obj("default", 0);
            } else {
                reply = new JsonObject();
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }
}
