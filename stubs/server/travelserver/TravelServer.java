/*
 * Replacement for the app's REST server, which can't be had here. It serves the endpoints that
 * the app calls, from the starting data in travel-data.json, and keeps what it is sent (users,
 * uploaded places and their images) while it runs. The app reaches it over HTTPS through the JVM's
 * proxy setting, whatever host the app names: it answers the proxy's CONNECT, then serves TLS with
 * a certificate that it makes for the app's hosts and that the JVM is set to trust.
 */
package travelserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import okio.ByteString;

public class TravelServer extends Dispatcher {

    private static final String API = "/m1/travel/api/";
    /** The hosts that the app's base URLs name. */
    private static final String[] HOSTS = {"api.travel.example", "api.worldtour.example", "travelapi.example",
            "api.example", "travel-api.example", "backend.example"};
    private static HeldCertificate certificate;

    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final JsonArray places;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<Integer, byte[]> uploadedImages = new HashMap<>();
    /** Every request, in order. */
    public final List<RecordedRequest> requests = new ArrayList<>();

    public TravelServer() {
        data = new Gson().fromJson(new InputStreamReader(
                TravelServer.class.getResourceAsStream("travel-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        places = data.getAsJsonArray("places");
    }

    /** Starts on a free port, serving TLS, and points the JVM's HTTP and HTTPS proxies at it. */
    public void start() throws Exception {
        server.setDispatcher(this);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate()).build().sslSocketFactory(), true);
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.start();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", server.getHostName());
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
        }
    }

    /** One certificate for the JVM's run, written to a trust store that the JVM's TLS then uses. */
    private static synchronized HeldCertificate certificate() throws Exception {
        if (certificate == null) {
            HeldCertificate.Builder builder = new HeldCertificate.Builder();
            for (String host : HOSTS) {
                builder.addSubjectAlternativeName(host);
            }
            certificate = builder.build();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("travelserver", certificate.certificate());
            File file = File.createTempFile("travelserver", ".p12");
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, "travelserver".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "travelserver");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return certificate;
    }

    /** Every connection is a tunnel: its CONNECT request is answered, then TLS begins. */
    @Override
    public MockResponse peek() {
        // The library's Dispatcher peek returns a response that keeps the socket open. This
        // override instead asks for TLS to begin once the answer is sent, so each CONNECT that
        // dispatch answers leads into the handshake.
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (request.getMethod().equals("CONNECT")) {
            return new MockResponse();
        }
        if (request.getHandshake() == null) {
            return error(403, "HTTPS only");
        }
        HttpUrl url = urlOf(request);
        requests.add(request);
        String path = url.encodedPath();
        String endpoint = path.substring(path.indexOf(API) + API.length());
        String lang = request.getHeader("X-localization") == null ? "en" : request.getHeader("X-localization");
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        if (!endpoint.equals("info/save")) {
            params.putAll(form(request.getBody().readUtf8()));
        }
        String imagesPath = "images/";
        if (endpoint.startsWith(imagesPath)) {
            return image(Integer.parseInt(endpoint.substring(imagesPath.length()).replace(".png", "")));
        }
        String imageBase = url.newBuilder(API + imagesPath).query(null).build().toString();
        switch (endpoint) {
            case "register":
                return register(params);
            case "login":
                return login(params);
            case "user-forgot/save":
                return forgot(params);
            case "user-reset/save":
                return reset(params);
            case "languages/get":
                return list(lang, data.get("languages"));
            case "settings/get":
                return list(lang, data.get("settings"));
            case "category/get":
                return list(lang, categories(lang, null));
            case "states/get":
                return list(lang, data.get("states"));
            case "cities/get":
                return list(lang, citiesOf(params.get("state_id")));
            case "info-list/get":
                return infoList(lang, params, imageBase);
            case "info/get":
                return info(lang, params.get("info_id"), imageBase);
            case "info/save":
                return save(request, params);
            default:
                return error(404, "Not found");
        }
    }

    /** The URL of a request: its host as the Host header names it, its path from the request line. */
    public static HttpUrl urlOf(RecordedRequest request) {
        return HttpUrl.get("https://" + request.getHeader("Host") + request.getRequestLine().split(" ")[1]);
    }

    /** The requests made to one endpoint, such as "info-list/get". */
    public synchronized List<RecordedRequest> requestsTo(String endpoint) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (urlOf(request).encodedPath().endsWith(API + endpoint)) {
                found.add(request);
            }
        }
        return found;
    }

    private MockResponse register(Map<String, String> params) {
        if (user("mobile_no", params.get("mobile_no")) != null) {
            return error(409, "Mobile number already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        for (String key : new String[]{"name", "mobile_no", "password", "imei_no"}) {
            user.addProperty(key, params.get(key));
        }
        users.add(user);
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return ok("Registration successfully!", shown);
    }

    private MockResponse login(Map<String, String> params) {
        JsonObject user = user("mobile_no", params.get("mobile_no"));
        if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
            // a refusal stands in the body's status, with no data
            return json(body(401, "Invalid mobile number or password", null));
        }
        JsonObject shown = new JsonObject();
        shown.add("id", user.get("id"));
        shown.add("name", user.get("name"));
        return ok("Login successfully!", shown);
    }

    private MockResponse forgot(Map<String, String> params) {
        JsonObject user = user("mobile_no", params.get("mobile_no"));
        if (user == null) {
            // as login does
            return json(body(404, "Mobile number not registered", null));
        }
        JsonObject found = new JsonObject();
        found.add("user_id", user.get("id"));
        return ok("User found", found);
    }

    private MockResponse reset(Map<String, String> params) {
        JsonObject user = user("id", params.get("user_id"));
        if (user == null) {
            return error(404, "User not found");
        }
        user.addProperty("password", params.get("password"));
        return ok("Password changed successfully!", null);
    }

    private JsonObject user(String key, String value) {
        for (JsonObject user : users) {
            if (user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonArray categories(String lang, String except) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("id").getAsString().equals(except)) {
                continue;
            }
            JsonObject titles = category.getAsJsonObject("title");
            JsonObject shown = new JsonObject();
            shown.add("id", category.get("id"));
            shown.add("title", titles.has(lang) ? titles.get(lang) : titles.get("en"));
            list.add(shown);
        }
        return list;
    }

    private JsonArray citiesOf(String stateId) {
        JsonArray list = new JsonArray();
        for (JsonElement city : data.getAsJsonArray("cities")) {
            if (city.getAsJsonObject().get("state_id").getAsString().equals(stateId)) {
                list.add(city);
            }
        }
        return list;
    }

    /** Places that match every filter given, as the page that start (from 1) and limit name. */
    private MockResponse infoList(String lang, Map<String, String> params, String imageBase) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            boolean matches = true;
            for (String filter : new String[]{"category_id", "state_id", "city_id", "is_top"}) {
                String wanted = params.get(filter);
                matches &= wanted == null || place.get(filter).getAsString().equals(wanted);
            }
            if (matches) {
                matching.add(place);
            }
        }
        int limit = Integer.parseInt(params.getOrDefault("limit", "10"));
        int from = (Integer.parseInt(params.getOrDefault("start", "1")) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + limit, matching.size()); i++) {
            page.add(summary(matching.get(i), imageBase, "id"));
        }
        JsonObject body = body(lang, page);
        body.add("related_category", categories(lang, params.get("category_id")));
        return json(body);
    }

    private MockResponse info(String lang, String infoId, String imageBase) {
        JsonObject place = place(infoId);
        if (place == null) {
            return error(404, "Record not found");
        }
        JsonArray related = new JsonArray();
        for (JsonElement other : places) {
            if (other != place && other.getAsJsonObject().get("category_id").getAsString().equals(place.get("category_id").getAsString())) {
                related.add(summary(other.getAsJsonObject(), imageBase, "content_id"));
            }
        }
        JsonObject details = new JsonObject();
        details.add("description", place.get("description"));
        details.add("related", related);
        return list(lang, details);
    }

    private JsonObject summary(JsonObject place, String imageBase, String idKey) {
        JsonObject shown = new JsonObject();
        shown.add(idKey, place.get("id"));
        shown.add("content_title", place.get("title"));
        shown.addProperty("main_image", imageBase + place.get("id").getAsString() + ".png");
        return shown;
    }

    private JsonObject place(String id) {
        for (JsonElement place : places) {
            if (place.getAsJsonObject().get("id").getAsString().equals(id)) {
                return place.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores a new place from the query values and the multipart "image" part. */
    private MockResponse save(RecordedRequest request, Map<String, String> params) {
        String contentType = request.getHeader("Content-Type");
        ByteString body = request.getBody().readByteString();
        ByteString boundary = ByteString.encodeUtf8("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9));
        int start = body.indexOf(ByteString.encodeUtf8("\r\n\r\n")) + 4;
        int end = body.indexOf(boundary, start);
        if (!body.utf8().contains("name=\"image\"") || end < 0) {
            return error(422, "Image is required");
        }
        JsonObject place = new JsonObject();
        place.addProperty("id", places.size() + 1);
        for (String key : new String[]{"category_id", "state_id", "city_id", "title", "description", "user_id"}) {
            place.addProperty(key, params.get(key));
        }
        place.addProperty("is_top", 0);
        places.add(place);
        uploadedImages.put(place.get("id").getAsInt(), body.substring(start, end).toByteArray());
        return ok("Data saved successfully!", null);
    }

    /** An uploaded place's image, or a small PNG in the colour that the data gives the place. */
    private MockResponse image(int id) {
        byte[] bytes = uploadedImages.get(id);
        JsonObject place = place(String.valueOf(id));
        if (bytes == null && place != null) {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = image.getGraphics();
            graphics.setColor(Color.decode(place.get("color").getAsString()));
            graphics.fillRect(0, 0, 32, 32);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            bytes = png.toByteArray();
        }
        if (bytes == null) {
            return error(404, "No image");
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** A list answer, with the success message in the asked language. */
    private MockResponse list(String lang, JsonElement payload) {
        return json(body(lang, payload));
    }

    private JsonObject body(String lang, JsonElement payload) {
        JsonObject messages = data.getAsJsonObject("messages");
        return body(200, messages.get(messages.has(lang) ? lang : "en").getAsString(), payload);
    }

    private static JsonObject body(int status, String message, JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        if (payload != null) {
            body.add("data", payload);
        }
        return body;
    }

    private static MockResponse ok(String message, JsonElement payload) {
        return json(body(200, message, payload));
    }

    /** A failure: its message stands in the status line and in the body. */
    private static MockResponse error(int code, String message) {
        return json(body(code, message, null)).setStatus("HTTP/1.1 " + code + " " + message);
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
