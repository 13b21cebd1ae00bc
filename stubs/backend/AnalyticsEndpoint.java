// Stand-in for the analytics upload endpoint of the app's server (which can't be had): checks the
// X-Signature header against the body, decodes the body and stores its events.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Serves POST /analytics/events (a batch whose events come as one JSON string in "payload") and
 * POST /analytics/events/{appKey} (a batch with "events", "device", "geo" and "app"). The body is
 * Base64 of the reversed Base64 of the JSON; X-Signature is the reversed, zero-padded 32-digit hex
 * MD5 of the JSON.
 */
public class AnalyticsEndpoint implements HttpHandler {
    public static final String PATH = "/analytics/events";

    /** Each stored event, with the batch's "job_id", "app_key", "device", "geo" and "app" added. */
    public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    private volatile int nextFailure;

    /** Answers the next upload with that HTTP status and no body, as a failing server does. */
    public void failNext(int status) {
        nextFailure = status;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reversed = new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
            byte[] json = Base64.getDecoder().decode(new StringBuilder(reversed).reverse().toString());
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else if (nextFailure != 0) {
                status = nextFailure;
                nextFailure = 0;
            } else if (!signature(json).equals(exchange.getRequestHeaders().getFirst("X-Signature"))) {
                status = 401;
            } else {
                String path = exchange.getRequestURI().getPath();
                store(JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject(),
                        path.length() > PATH.length() + 1 ? path.substring(PATH.length() + 1) : null);
                status = 200;
            }
        } catch (RuntimeException e) {
            status = 400;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private void store(JsonObject batch, String appKey) {
        JsonArray batchEvents = batch.has("events") ? batch.getAsJsonArray("events")
                : JsonParser.parseString(batch.get("payload").getAsString()).getAsJsonArray();
        for (JsonElement element : batchEvents) {
            JsonObject event = element.getAsJsonObject();
            event.add("job_id", batch.get("job_id"));
            event.addProperty("app_key", appKey);
            event.add("device", batch.get("device"));
            event.add("geo", batch.get("geo"));
            event.add("app", batch.get("app"));
            events.add(event);
        }
    }

    private static String signature(byte[] json) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(json);
            return new StringBuilder(String.format("%032x", new BigInteger(1, digest))).reverse().toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
