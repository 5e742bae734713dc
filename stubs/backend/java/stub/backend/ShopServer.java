/*
 * A small working stand-in of the app's shop backend, written from the app's calls
 * (its request paths, bodies and the answers its parsers read). It serves the app config,
 * the version check and the API under /v3/api/ on 127.0.0.1 with the JDK's HTTP server, answers
 * JSON as UTF-8, and keeps its state in memory (see Store); the catalogue comes from catalogue.json.
 * The 3-D Secure bank page is imitated by a small page on the stand-in; Setcard is not rebuilt.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    /** Calls that need a signed-in user (a matching Authorization / Authorizer pair). */
    private static final List<String> USER_CALLS = Arrays.asList("mob_refresh_address_branch", "mob_profile",
            "mob_address", "mob_cart", "mob_pay", "mob_orders", "mob_reorder");
    private static final List<String> OTHER_CALLS = Arrays.asList("app_version_check", "mob_slides", "mob_product_categories",
            "mob_all_product", "mob_product", "mob_popups", "mob_branches", "mob_payment_type", "mob_locations",
            "mob_corporate", "mob_contracts", "auth", "mob_register", "gsm_verification", "mob_lostpass");

    private final HttpServer http;
    private final String host;
    private final Catalogue cat;
    private final Store store;
    private int minimumAndroidVersion = 3000019;

    private static final class Reply {
        final int code;
        final String type, location;
        final byte[] body;

        Reply(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private ShopServer(HttpServer http) {
        this.http = http;
        this.host = "http://127.0.0.1:" + http.getAddress().getPort();
        this.cat = new Catalogue(host);
        this.store = new Store(cat, host);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ShopServer server = new ShopServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String apiBase() {
        return host + "/v3/api/";
    }

    public String configUrl() {
        return host + "/app-config/";
    }

    public void setMinimumAndroidVersion(int version) {
        synchronized (store) {
            minimumAndroidVersion = version;
        }
    }

    /** Door payments whose cart total is at or above this amount are confirmed by SMS first (default 300). */
    public void setSmsCheckAbove(double amount) {
        synchronized (store) {
            store.smsCheckAbove = amount;
        }
    }

    /** The last code the SMS gateway sent to this phone, or null. */
    public String lastSmsCode(String telephone) {
        synchronized (store) {
            return store.lastCodes.get(Store.phone(telephone));
        }
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            synchronized (store) {
                reply = route(ex);
            }
        } catch (Store.Fail f) {
            reply = json(f.code, Store.status(false, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, Store.status(false, "Beklenmeyen bir hata oluştu."));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        ex.close();
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply json(JsonElement body) {
        return json(200, body);
    }

    private static Reply html(String body) {
        return new Reply(200, HTML, body.getBytes(StandardCharsets.UTF_8), null);
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        byte[] raw = readAll(ex.getRequestBody());
        if (path.equals("/app-config/") || path.equals("/app-config")) return json(config());
        if (path.equals("/reservation")) return html(reservationPage(query));
        if (path.startsWith("/images/")) return new Reply(200, "image/png", Catalogue.resource("placeholder.png"), null);
        if (!path.startsWith("/v3/api/")) throw new Store.Fail(404, "Sayfa bulunamadı.");
        String api = path.substring("/v3/api/".length());
        if (api.equals("threed/complete")) {
            query.putAll(form(new String(raw, StandardCharsets.UTF_8)));
            return new Reply(302, HTML, new byte[0], store.completeThreeD(query.get("ref")));
        }
        if (api.equals("threed/result")) return html(resultPage("success".equals(query.get("status"))));

        String[] parts = api.split("/");
        String name = parts[0];
        JsonObject body = parse(raw);
        Headers h = ex.getRequestHeaders();
        Store.User u = USER_CALLS.contains(name) ? store.authorize(h.getFirst("Authorization"), h.getFirst("Authorizer")) : null;
        switch (method + " " + name) {
            case "GET app_version_check": {
                JsonObject o = new JsonObject();
                o.addProperty("android", String.valueOf(minimumAndroidVersion));
                return json(o);
            }
            case "GET mob_slides": return json(cat.array("slides"));
            case "GET mob_product_categories": return json(cat.array("categories"));
            case "GET mob_all_product": return json(data(cat.productList()));
            case "GET mob_product": {
                JsonObject p = cat.product(number(query.get("id")));
                if (p == null) throw new Store.Fail(404, "Ürün bulunamadı.");
                return json(p);
            }
            case "GET mob_popups": return json(cat.array("popups"));
            case "GET mob_branches": return json(cat.object("branches"));
            case "GET mob_payment_type": return json(data(cat.array("payment_types")));
            case "GET mob_locations": {
                if (parts.length != 3) throw new Store.Fail(404, "Konum bulunamadı.");
                return json(cat.locations(parts[1], parts[1].equals("provinces") ? 0 : number(parts[2])));
            }
            case "POST mob_corporate": {
                JsonObject pages = cat.data.getAsJsonObject("corporate");
                String id = Store.str(body, "id");
                if (id == null || !pages.has(id)) throw new Store.Fail(404, "Sayfa bulunamadı.");
                JsonObject o = new JsonObject();
                o.add("content", pages.get(id));
                return json(o);
            }
            case "GET mob_contracts": {
                JsonObject contracts = cat.data.getAsJsonObject("contracts");
                if (parts.length != 2 || !contracts.has(parts[1])) throw new Store.Fail(404, "Sözleşme bulunamadı.");
                return html(contracts.get(parts[1]).getAsString());
            }
            case "POST auth": return json(store.login(body));
            case "POST mob_register": return json(store.register(body));
            case "POST gsm_verification": return json(store.verify(body));
            case "POST mob_lostpass": return json(store.lostPassword(body));
            case "GET mob_refresh_address_branch": return json(Store.status(true, "Adresinize en yakın şube seçildi."));
            case "GET mob_profile": return json(store.profile(u));
            case "PATCH mob_profile": return json(store.updateProfile(u, Store.token(h.getFirst("Authorization")), body));
            case "GET mob_address": return json(store.addresses(u));
            case "POST mob_address": return json(store.saveAddress(u, body));
            case "PUT mob_address": return json(store.selectAddress(u, body));
            case "PATCH mob_address": return json(store.deleteAddress(u, body));
            case "GET mob_cart": return json(store.cart(u));
            case "POST mob_cart": return json(store.addToCart(u, body));
            case "PATCH mob_cart": return json(store.removeFromCart(u, body));
            case "POST mob_pay": return json(store.pay(u, body));
            case "GET mob_orders": return json(store.orders(u));
            case "POST mob_reorder": return json(store.reorder(u, body));
            default:
                boolean known = USER_CALLS.contains(name) || OTHER_CALLS.contains(name);
                throw new Store.Fail(known ? 405 : 404, known ? "Bu işlem desteklenmiyor." : "İstek bulunamadı.");
        }
    }

    private JsonObject config() {
        JsonObject reservation = new JsonObject();
        reservation.addProperty("status", true);
        reservation.addProperty("href", host + "/reservation");
        JsonObject message = new JsonObject();
        message.addProperty("text", "");
        message.add("buttons", new JsonArray());
        message.add("status", new JsonObject());
        JsonObject maintenance = new JsonObject();
        maintenance.add("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("base_api", apiBase());
        o.add("reservation", reservation);
        o.add("maintenance", maintenance);
        return o;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    private String reservationPage(Map<String, String> q) {
        String head = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>Rezervasyon</title></head><body style='font-family:sans-serif;padding:16px'><h2>Rezervasyon</h2>";
        if (!Store.empty(q.get("name")) && !Store.empty(q.get("phone"))) {
            return head + "<p>Sayın " + escape(q.get("name")) + ", " + escape(q.getOrDefault("people", "2"))
                    + " kişilik rezervasyon talebiniz alındı. " + escape(q.get("phone")) + " numarasından sizi arayacağız.</p></body></html>";
        }
        return head + "<form method='get' action='" + host + "/reservation'>"
                + "<p>Ad Soyad <input name='name'></p><p>Telefon <input name='phone'></p>"
                + "<p>Kişi sayısı <input name='people' value='2'></p><p>Tarih <input name='date' type='date'></p>"
                + "<button type='submit'>Rezervasyon Yap</button></form></body></html>";
    }

    private static String resultPage(boolean success) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'></head><body style='font-family:sans-serif;padding:16px'><h3>"
                + (success ? "Ödemeniz alındı. Siparişiniz hazırlanıyor." : "Ödeme başarısız: kart doğrulanamadı.")
                + "</h3></body></html>";
    }

    // ---------------------------------------------------------------- request parsing

    private static JsonObject parse(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Store.Fail(400, "Geçersiz istek.");
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Store.Fail(400, "Geçersiz istek.");
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i), value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
