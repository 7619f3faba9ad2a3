/*
 * Server stand-in: the notify API at https://notify-api.example/ cannot be had. This small working
 * replacement serves it over HTTPS on 127.0.0.1:443 (the test JVM maps the name there through its
 * hosts file) and keeps what it is sent in memory. Applications and campaigns come from
 * stubs/server/notify-api.json; the certificate is the one tools/android-resources.sh makes.
 */
package notify.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import ru.pelraro.libnotify.api.Utils;
import ru.pelraro.notify.core.requests.ApiRequestParams;

public final class NotifyApiServer {
    private static final String OK = "{\"status\":\"OK\"}";
    private static NotifyApiServer running;

    /** Each application's secret, by name. */
    public final Map<String, String> secrets = new ConcurrentHashMap<>();
    private final Map<String, String> applicationIds = new ConcurrentHashMap<>();
    private final JsonArray campaigns;
    /** The params of each instance, by instance id. */
    public final Map<String, Map<String, String>> instances = new ConcurrentHashMap<>();
    /** The events of each instance, by instance id. */
    public final Map<String, List<JsonObject>> events = new ConcurrentHashMap<>();
    /** The custom properties, by instance id + "/" + user id. */
    public final Map<String, Map<String, String>> properties = new ConcurrentHashMap<>();
    /** The params of each send_push accepted. */
    public final List<Map<String, String>> pushes = new ArrayList<>();

    private NotifyApiServer() throws Exception {
        JsonObject data;
        try (FileReader reader = new FileReader("stubs/server/notify-api.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement element : data.getAsJsonArray("applications")) {
            JsonObject application = element.getAsJsonObject();
            secrets.put(application.get("name").getAsString(), application.get("secret").getAsString());
            applicationIds.put(application.get("application_id").getAsString(), application.get("name").getAsString());
        }
        campaigns = data.getAsJsonArray("campaigns");

        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/notify-api.jks")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once for this JVM. */
    public static synchronized NotifyApiServer start() throws Exception {
        if (running == null) {
            running = new NotifyApiServer();
        }
        return running;
    }

    /** A path it does not serve, or a body it refuses, gets a 404. */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        String answer = null;
        try {
            if (path.equals("/instance")) {
                answer = instance(parse(body));
            } else if (path.equals("/events")) {
                answer = events(parse(body));
            } else if (path.equals("/properties")) {
                answer = properties(parse(body));
            } else if (path.equals("/send_push")) {
                answer = sendPush(query);
            } else if (path.startsWith("/api/instance/")) {
                answer = instanceInfo(path.substring("/api/instance/".length()), query.get("properties"));
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String instance(JsonObject params) {
        if (!secrets.containsKey(params.get("application").getAsString())) {
            return "{\"status\":\"ERROR\"}";
        }
        Map<String, String> instance = instances.computeIfAbsent(params.get("instance_id").getAsString(),
                id -> new ConcurrentHashMap<>());
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            if (!param.getValue().isJsonNull()) {
                instance.put(param.getKey(), param.getValue().getAsString());
            }
        }
        JsonObject answer = JsonParser.parseString(OK).getAsJsonObject();
        answer.add("campaigns", campaigns);
        return answer.toString();
    }

    private String events(JsonObject body) {
        List<JsonObject> stored = events.computeIfAbsent(body.get("instance_id").getAsString(), id -> new ArrayList<>());
        synchronized (stored) {
            body.getAsJsonArray("events").forEach(event -> stored.add(event.getAsJsonObject()));
        }
        return OK;
    }

    /** Refused unless the application id and secret match. */
    private String properties(JsonObject body) {
        String application = applicationIds.get(body.get("application_id").getAsString());
        if (application == null || !secrets.get(application).equals(body.get("secret").getAsString())) {
            return null;
        }
        for (JsonElement element : body.getAsJsonArray("properties")) {
            JsonObject property = element.getAsJsonObject();
            properties.computeIfAbsent(property.get("instance_id").getAsString() + "/" + property.get("user_id").getAsString(),
                    key -> new ConcurrentHashMap<>()).put(property.get("name").getAsString(), property.get("value").getAsString());
        }
        return OK;
    }

    private String sendPush(Map<String, String> query) {
        ApiRequestParams params = new ApiRequestParams();
        params.putAll(query);
        String signature = params.remove("signature");
        String secret = secrets.get(String.valueOf(params.get("application")));
        if (secret == null) {
            return error("UNKNOWN_APPLICATION");
        } else if (!Utils.getSignature("send_push", params, secret).equals(signature)) {
            return error("INVALID_SIGNATURE");
        }
        synchronized (pushes) {
            pushes.add(params);
        }
        return OK;
    }

    private static String error(String detail) {
        return "{\"status\":{\"status\":\"ERROR\",\"detail_status\":\"" + detail + "\"}}";
    }

    private String instanceInfo(String instanceId, String names) {
        Map<String, String> instance = instances.get(instanceId);
        if (instance == null || names == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        for (String name : names.split(",")) {
            answer.addProperty(name, instance.get(name));
        }
        return answer.toString();
    }

    private static JsonObject parse(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
