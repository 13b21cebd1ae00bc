/*
 * Stands in for the app's server, which can't be had: a small HTTP server (the JDK's) that answers
 * every endpoint of Api/XX_ApiInterface on the loopback interface, and serves the referral share
 * image. Requests are form POSTs (or multipart) with headers Token and Secret and one field
 * "details", plain JSON or the hex of the app's AES/CBC/NoPadding (space-padded) encryption;
 * replies are {"encrypt": hex} of the answer JSON, zero-padded to the block size. The answers and
 * the state live in BackendState.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** The token the app sends when nobody is signed in (XX_ConstantsValues.getToken()). */
    public static final String GUEST_TOKEN = "guest-7b1e4f2a9c3d";

    private static final Map<String, String> PATHS = new HashMap<>();

    static {
        String[] pairs = {"UUGASEFSDEDSFGF", "getHomeData", "PHJMFCGBXDFVSZ", "getDailyAsync",
                "OLJFGGHDGFWESWGD", "getPointHistory", "DFGYHRDTHDSFSDF", "validateUpiId",
                "IFGSFDEFHGFHAA", "saveQuickTask", "OGHFSDFEDFSDFGHF", "redeemPoints",
                "QAZFCIJNBSDCGBC", "getWalletBalance", "IVHJCHFGADFDFSDA", "getWithdrawTypeList",
                "BHFFSDEREDGIOCB ", "getWithdrawalType", "PGHDTFDEFSWSFGX", "getPaymentStatus",
                "TYTGHFDFDXFVAFF", "paymentDetails", "QFEVFHBGDFGHGH", "saveDailyBonus",
                "YUFGSDSDFSDFHGD", "scanAndPay", "LGHJDTYDFDXF", "getTaskDetails", "SFDYERGSAEFGFD", "Login",
                "WQFDFHIGVDDSSD", "taskImageUpload", "DSFTGWETGSGFG", "saveGiveAway",
                "OGHDSRSEDFWDWD", "getGiveAwayList", "FGDRTDFAWQDSSDD", "shareTaskOffer",
                "QWEWETYTYHFGJCNGH", "getUserProfile", "IJKDFHYSGRAQSDR", "submitFeedback",
                "FDGDHGJFSDABVBH", "deleteAccount", "YKHSDYSHGDSZ", "getReferAsync",
                "HGDFRTSEDFDGH", "getTicketDetails", "IDFGSDFSDFSADRFE", "getTaskOfferList"};
        for (int i = 0; i < pairs.length; i += 2) {
            PATHS.put(pairs[i].trim(), pairs[i + 1]);
        }
    }

    /** The referral share image: a 1x1 PNG. */
    private static final String SHARE_IMAGE = "/share/refer.png";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final BackendState state = new BackendState();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private HttpServer server;
    /** The analytics upload endpoint and the events it has stored. */
    public final AnalyticsEndpoint analytics = new AnalyticsEndpoint();

    public BackendServer(String key, String iv) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext(AnalyticsEndpoint.PATH, analytics);
        server.createContext(SHARE_IMAGE, exchange -> {
            try (exchange) {
                Integer status = failures.remove("shareImage");
                if (status != null) {
                    exchange.sendResponseHeaders(status, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, PNG.length);
                exchange.getResponseBody().write(PNG);
            }
        });
        server.start();
        state.shareImage = url() + SHARE_IMAGE.substring(1);
    }

    /** Base URL ending with '/'. */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Requests answered so far by the endpoint of that XX_ApiInterface method name. */
    public int requestCount(String endpoint) {
        return counts.getOrDefault(endpoint, 0);
    }

    /** Balance of the user signed in with that email, or -1 when there is none. */
    public int balance(String email) {
        synchronized (state) {
            BackendState.User user = state.byEmail.get(email.toLowerCase(Locale.ROOT));
            return user == null ? -1 : user.balance;
        }
    }

    /** Referral code of the user signed in with that email, or null when there is none. */
    public String referralCode(String email) {
        synchronized (state) {
            BackendState.User user = state.byEmail.get(email.toLowerCase(Locale.ROOT));
            return user == null ? null : user.referralCode;
        }
    }

    /** Credits points to the user signed in with that email, as a completed task does. */
    public void addPoints(String email, int points) {
        synchronized (state) {
            state.credit(state.byEmail.get(email.toLowerCase(Locale.ROOT)), "11", "Task reward", points, "");
        }
    }

    /** Answers the next request of that endpoint (or "shareImage") with that HTTP status and no body, as a failing server does. */
    public void failNext(String endpoint, int status) {
        failures.put(endpoint, status);
    }

    public boolean isTokenValid(String token) {
        synchronized (state) {
            return state.byToken.containsKey(token);
        }
    }

    /** Moves the server's calendar by that many days, e.g. 1 for "the next day". */
    public void setDayOffset(int days) {
        synchronized (state) {
            state.dayOffset = days;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            // OkHttp drops the trailing space of "BHFFSDEREDGIOCB "; other clients send it as %20.
            String endpoint = PATHS.get(exchange.getRequestURI().getPath().substring(1).trim());
            if (endpoint == null || !exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            counts.merge(endpoint, 1, Integer::sum);
            Integer status = failures.remove(endpoint);
            if (status != null) {
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            boolean hasFile = readBody(exchange, fields);
            JsonObject answer;
            try {
                String details = fields.getOrDefault("details", "").trim();
                JsonObject request = JsonParser.parseString(details.startsWith("{") ? details : decrypt(details)).getAsJsonObject();
                String header = exchange.getRequestHeaders().getFirst("Token");
                String token = (endpoint.equals("taskImageUpload") ? BackendState.field(request, "TIU45TKN")
                        : header == null ? "" : header).trim();
                synchronized (state) {
                    BackendState.User user = state.byToken.get(token);
                    boolean guest = token.isEmpty() || token.equals(GUEST_TOKEN);
                    answer = user == null && !guest && !endpoint.equals("Login")
                            ? BackendState.err("5", "Your session has expired, please sign in again")
                            : state.answer(endpoint, user, request, hasFile);
                }
            } catch (RuntimeException e) {
                answer = BackendState.err("0", "Invalid request");
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("encrypt", encrypt(answer.toString()));
            byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /** Fills the form or multipart fields; tells whether a file part came along. */
    private static boolean readBody(HttpExchange exchange, Map<String, String> fields) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !boundary.find()) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return false;
        }
        boolean hasFile = false;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (part.substring(0, split).contains("filename=")) {
                hasFile |= !content.isEmpty();
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return hasFile;
    }

    private String encrypt(String json) {
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        StringBuilder hex = new StringBuilder();
        for (byte b : crypt(Cipher.ENCRYPT_MODE, padded)) {
            hex.append(String.format("%02x", b & 255));
        }
        return hex.toString();
    }

    private String decrypt(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] plain = crypt(Cipher.DECRYPT_MODE, data);
        int end = plain.length;
        while (end > 0 && (plain[end - 1] == ' ' || plain[end - 1] == 0)) {
            end--;
        }
        return new String(plain, 0, end, StandardCharsets.UTF_8);
    }

    private byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
