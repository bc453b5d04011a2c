// Stand-in for Amazon S3 and Amazon Cognito Identity (not real services): the object store the app's AWS SDK puts the KYC, ID card and licence images in and reads them back from, and the identity pool that gives the SDK its credentials.
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import static standin.backend.Backend.STATE;
import static standin.backend.Backend.obj;

/**
 * Served by the backend's HTTPS server for the AWS hosts the SDK calls (stubs/backend/hosts). S3:
 * PUT, GET and HEAD of objects by path ("/bucket/prefix/key", the path style the SDK uses for a
 * bucket name with a slash), kept in the state, with the MD5 of the content as the ETag the SDK
 * checks, the SDK's signed chunks ("aws-chunked") taken apart, and byte ranges. Signatures are not
 * checked. Cognito Identity: GetId gives any pool a new identity, GetCredentialsForIdentity keys
 * good for an hour.
 */
final class Aws {

    static final String S3_HOST = "s3.ap-southeast-1.amazonaws.com";

    private Aws() {
    }

    static boolean serves(String host) {
        return host.endsWith(".amazonaws.com");
    }

    /** The URL an object is read back from: the S3 host and its path. */
    static String url(String path) {
        return "https://" + S3_HOST + "/" + path;
    }

    static void handle(HttpExchange ex) {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (Boolean.getBoolean("standin.log")) {
                System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
            }
            if (host.startsWith("cognito-identity.")) {
                cognito(ex);
            } else {
                s3(ex);
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "application/xml", ("<Error><Code>InternalError</Code><Message>" + e + "</Message></Error>").getBytes(StandardCharsets.UTF_8), null);
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void s3(HttpExchange ex) throws Exception {
        String key = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (method.equals("PUT")) {
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
            if ((sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"))) {
                body = unchunk(body);
            }
            synchronized (STATE) {
                STATE.objects.put(key, body);
            }
            ex.getResponseHeaders().set("ETag", etag(body));
            send(ex, 200, null, new byte[0], null);
            return;
        }
        byte[] data;
        synchronized (STATE) {
            data = STATE.objects.get(key);
        }
        if (data == null || !(method.equals("GET") || method.equals("HEAD"))) {
            String code = data == null ? "NoSuchKey" : "MethodNotAllowed";
            send(ex, data == null ? 404 : 405, "application/xml", ("<Error><Code>" + code + "</Code><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8), method);
            return;
        }
        ex.getResponseHeaders().set("ETag", etag(data));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1]), data.length - 1);
            if (from >= data.length) {
                send(ex, 416, "application/xml", "<Error><Code>InvalidRange</Code></Error>".getBytes(StandardCharsets.UTF_8), method);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            send(ex, 206, type(key), part, method);
            return;
        }
        send(ex, 200, type(key), data, method);
    }

    /** The content of an "aws-chunked" body: "size-in-hex;chunk-signature=...\r\n", the bytes, "\r\n", ending with size 0. */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (body[eol] != '\r') {
                eol++;
            }
            String header = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static void cognito(HttpExchange ex) throws Exception {
        String target = String.valueOf(ex.getRequestHeaders().getFirst("X-Amz-Target"));
        JsonObject request = com.google.gson.JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply;
        if (target.endsWith(".GetId")) {
            reply = obj("IdentityId", "ap-northeast-1:" + UUID.randomUUID());
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            reply = obj("IdentityId", request.get("IdentityId").getAsString(), "Credentials", obj(
                    "AccessKeyId", "ASIASTANDIN" + State.randomToken().substring(0, 9).toUpperCase(),
                    "SecretKey", State.randomToken(), "SessionToken", State.randomToken(),
                    "Expiration", System.currentTimeMillis() / 1000 + 3600));
        } else {
            send(ex, 400, "application/x-amz-json-1.1", obj("__type", "UnknownOperationException").toString().getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        send(ex, 200, "application/x-amz-json-1.1", reply.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out, String method) throws Exception {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String etag(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.append('"').toString();
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** The object at the URL (https://S3_HOST/bucket/key), or null. */
    static byte[] object(String url) {
        return STATE.objects.get(URI.create(url).getPath());
    }
}
