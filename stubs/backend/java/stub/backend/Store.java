/*
 * Part of a small working stand-in of the app's shop backend, written from the app's calls.
 * The state side: users, tokens, SMS verifications, addresses, carts, orders and pending 3-D
 * Secure payments, all in memory; every answer is computed from that state and the request.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    /** An error answer: {"status":false,"message":…} with a 4xx status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String name, email, phone, password;
        boolean temporary;
        String invoiceAuthor = "", invoiceTaxNo = "", invoiceTax = "", invoiceAddress = "";
        final List<Address> addresses = new ArrayList<>();
        final List<Line> cart = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
    }

    static final class Address {
        int id;
        boolean active;
        String type, doorNo, apartment, floor, room, directions;
        int province, district, neigh, street;
    }

    /** A cart line; orders keep copies. comboItems holds the shown entries (option first, or the gram). */
    static final class Line {
        int id, productId, number;
        String title, key;
        Integer gram, optionId;
        JsonArray comboItems;
        double unitPrice;

        Line copy(int newId) {
            Line l = new Line();
            l.id = newId; l.productId = productId; l.number = number; l.title = title; l.key = key;
            l.gram = gram; l.optionId = optionId; l.comboItems = comboItems.deepCopy(); l.unitPrice = unitPrice;
            return l;
        }
    }

    static final class Order {
        int id;
        String date, paymentType, address;
        double total, fee;
        final List<Line> lines = new ArrayList<>();
    }

    static final class Verification {
        String hash, purpose, phone, code;
        long deadAt;
        boolean verified;
    }

    static final class ThreeD {
        User user;
        String card;
        JsonObject type;
    }

    static final double FEE = 15.0, FEE_LIMIT = 150.0;
    private static final SecureRandom RANDOM = new SecureRandom();

    final Catalogue cat;
    final String host;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Verification> verifications = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, ThreeD> threeDs = new HashMap<>();
    int nextUserId = 1, nextAddressId = 1, nextLineId = 1, nextOrderId = 1001, nextSetcardId = 1;
    double smsCheckAbove = 300.0;

    Store(Catalogue cat, String host) {
        this.cat = cat;
        this.host = host;
        for (JsonElement e : cat.data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.name = str(o, "name_surname");
            u.email = str(o, "email");
            u.phone = str(o, "telephone");
            u.password = str(o, "password");
            for (JsonElement ae : o.getAsJsonArray("addresses")) {
                Address a = addressFrom(ae.getAsJsonObject());
                a.id = ae.getAsJsonObject().get("id").getAsInt();
                a.active = ae.getAsJsonObject().get("active").getAsInt() == 1;
                u.addresses.add(a);
                nextAddressId = Math.max(nextAddressId, a.id + 1);
            }
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
    }

    // ---------------------------------------------------------------- users and sign-in

    User authorize(String authorization, String authorizer) {
        String token = token(authorization);
        String id = authorizer != null && authorizer.startsWith("Id ") ? authorizer.substring(3).trim() : null;
        Integer uid = token == null ? null : tokens.get(token);
        if (uid == null || !String.valueOf(uid).equals(id)) {
            throw new Fail(401, "Oturumunuz sona erdi. Lütfen tekrar giriş yapınız.");
        }
        return users.get(uid);
    }

    static String token(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
    }

    private String newToken(User u) {
        String token = randomHex(32);
        tokens.put(token, u.id);
        return token;
    }

    /** A member (not a temporary user) whose email or phone is the given login. */
    private User findMember(String login) {
        if (empty(login)) return null;
        String phone = phone(login);
        for (User u : users.values()) {
            if (u.temporary) continue;
            if (login.trim().equalsIgnoreCase(u.email) || phone.equals(u.phone)) return u;
        }
        return null;
    }

    private static JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name_surname", u.name);
        o.addProperty("email", u.email == null ? "" : u.email);
        o.addProperty("telephone", u.phone);
        o.addProperty("token", token);
        o.addProperty("is_temporary", u.temporary);
        return o;
    }

    JsonObject login(JsonObject b) {
        String login = str(b, "email"), password = str(b, "password");
        if (empty(login) || empty(password)) {
            throw new Fail(400, "Lütfen e-posta adresinizi ya da telefon numaranızı ve şifrenizi giriniz.");
        }
        User u = findMember(login);
        if (u == null || !password.equals(u.password)) {
            throw new Fail(400, "E-posta adresi / telefon numarası ya da şifre hatalı.");
        }
        return userJson(u, newToken(u));
    }

    JsonObject register(JsonObject b) {
        String name = str(b, "name"), surname = str(b, "surname"), phone = phone(str(b, "telephone"));
        String email = str(b, "email"), password = str(b, "password");
        boolean full = !empty(email) || !empty(password);
        if (empty(name) || empty(surname)) throw new Fail(400, "Lütfen adınızı ve soyadınızı giriniz.");
        if (!validPhone(phone)) throw new Fail(400, "Lütfen geçerli bir cep telefonu numarası giriniz.");
        Address a = addressFrom(b);
        if (!bool(b, "kvkk")) throw new Fail(400, "Lütfen KVKK aydınlatma metnini onaylayınız.");
        if (full) {
            if (empty(email) || !email.contains("@")) throw new Fail(400, "Lütfen geçerli bir e-posta adresi giriniz.");
            if (empty(password) || password.length() < 4) throw new Fail(400, "Şifreniz en az 4 karakter olmalıdır.");
            if (findMember(email) != null) throw new Fail(400, "Bu e-posta adresi ile kayıtlı bir üyelik bulunmaktadır.");
            if (findMember(phone) != null) throw new Fail(400, "Bu telefon numarası ile kayıtlı bir üyelik bulunmaktadır.");
        }
        String purpose = "register:" + phone;
        if (!consumeVerified(purpose)) {
            return sendCode(purpose, phone, phone + " numaralı telefonunuza gönderilen doğrulama kodunu giriniz.");
        }
        User u = new User();
        u.id = nextUserId++;
        u.name = name + " " + surname;
        u.phone = phone;
        u.temporary = !full;
        u.email = full ? email.trim() : "";
        u.password = full ? password : null;
        a.id = nextAddressId++;
        a.active = true;
        a.type = full ? (empty(str(b, "address_type2")) ? "Ev" : str(b, "address_type2")) : null;
        u.addresses.add(a);
        users.put(u.id, u);
        JsonObject o = userJson(u, newToken(u));
        o.addProperty("message", full ? "Üyeliğiniz oluşturuldu. Hoş geldiniz!" : "Bilgileriniz kaydedildi. Siparişinizi verebilirsiniz.");
        return o;
    }

    JsonObject lostPassword(JsonObject b) {
        String email = str(b, "email");
        if (empty(email)) return status(false, "Lütfen e-posta adresinizi giriniz.");
        User u = findMember(email);
        if (u == null) return status(false, "Bu e-posta adresi ile kayıtlı bir üyelik bulunamadı.");
        System.out.println("[E-posta → " + u.email + "] Şifre yenileme bağlantısı gönderildi.");
        return status(true, "Şifre yenileme bağlantısı " + u.email + " adresine gönderildi.");
    }

    JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("invoice_author", u.invoiceAuthor);
        o.addProperty("invoice_tax_no", u.invoiceTaxNo);
        o.addProperty("invoice_tax", u.invoiceTax);
        o.addProperty("invoice_address", u.invoiceAddress);
        return o;
    }

    /** Refusals come back as 200 with `message` set: the app takes a non-null message as failure. */
    JsonObject updateProfile(User u, String token, JsonObject b) {
        String name = str(b, "name_surname"), email = str(b, "email"), phone = phone(str(b, "telephone"));
        if (u.password == null || !u.password.equals(str(b, "password"))) return status(false, "Şifreniz hatalı.");
        if (empty(name)) return status(false, "Lütfen adınızı ve soyadınızı giriniz.");
        if (!validPhone(phone)) return status(false, "Lütfen geçerli bir cep telefonu numarası giriniz.");
        if (empty(email) || !email.contains("@")) return status(false, "Lütfen geçerli bir e-posta adresi giriniz.");
        User other = findMember(email);
        if (other != null && other != u) return status(false, "Bu e-posta adresi başka bir üyelikte kullanılıyor.");
        other = findMember(phone);
        if (other != null && other != u) return status(false, "Bu telefon numarası başka bir üyelikte kullanılıyor.");
        if (!phone.equals(u.phone)) {
            String purpose = "profile:" + u.id + ":" + phone;
            if (!consumeVerified(purpose)) return sendCode(purpose, phone, null);
        }
        u.name = name;
        u.email = email.trim();
        u.phone = phone;
        return userJson(u, token);
    }

    // ---------------------------------------------------------------- SMS verification

    private JsonObject sendCode(String purpose, String phone, String message) {
        Verification v = new Verification();
        v.hash = randomHex(20);
        v.purpose = purpose;
        v.phone = phone;
        v.code = String.format("%06d", RANDOM.nextInt(1000000));
        v.deadAt = System.currentTimeMillis() + 3 * 60 * 1000;
        verifications.put(v.hash, v);
        lastCodes.put(phone, v.code);
        System.out.println("[SMS → " + phone + "] Doğrulama kodunuz: " + v.code);
        JsonObject data = new JsonObject();
        data.addProperty("gsm_verification_hash", v.hash);
        data.addProperty("dead_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(v.deadAt)));
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("action", "gsm_verification");
        if (message != null) o.addProperty("message", message);
        o.add("gsm_validation_data", data);
        return o;
    }

    JsonObject verify(JsonObject b) {
        Verification v = verifications.get(str(b, "gsm_verification_hash"));
        if (v == null || !v.code.equals(str(b, "code"))) throw new Fail(400, "Doğrulama kodu hatalı.");
        if (!v.verified && System.currentTimeMillis() > v.deadAt) {
            throw new Fail(400, "Doğrulama kodunun süresi doldu. Lütfen yeni kod isteyiniz.");
        }
        v.verified = true;
        return status(true, "Telefon numaranız doğrulandı.");
    }

    /** True (and the verification used up) when a code for this purpose was verified. */
    private boolean consumeVerified(String purpose) {
        boolean found = false;
        for (Verification v : verifications.values()) found |= v.verified && v.purpose.equals(purpose);
        if (found) verifications.values().removeIf(v -> v.purpose.equals(purpose));
        return found;
    }

    // ---------------------------------------------------------------- addresses

    /** Reads and checks the address keys of a body (register or address form). */
    private Address addressFrom(JsonObject b) {
        Address a = new Address();
        Integer p = integer(b, "province"), d = integer(b, "district"), n = integer(b, "neigh"), s = integer(b, "street");
        if (cat.locationNames(p, d, n, s) == null) throw new Fail(400, "Lütfen il, ilçe, mahalle ve sokak seçiniz.");
        a.province = p; a.district = d; a.neigh = n; a.street = s;
        a.doorNo = str(b, "door_no");
        if (empty(a.doorNo)) throw new Fail(400, "Lütfen kapı numarasını giriniz.");
        a.type = str(b, "address_type2");
        a.apartment = str(b, "apartment");
        a.floor = str(b, "floor");
        a.room = str(b, "room");
        a.directions = str(b, "directions");
        return a;
    }

    private String fullAddress(Address a) {
        String[] n = cat.locationNames(a.province, a.district, a.neigh, a.street);
        StringBuilder s = new StringBuilder(n[2] + " " + n[3] + " No: " + a.doorNo);
        if (!empty(a.apartment)) s.append(" ").append(a.apartment);
        if (!empty(a.floor)) s.append(" Kat: ").append(a.floor);
        if (!empty(a.room)) s.append(" Daire: ").append(a.room);
        return s.append(" ").append(n[1]).append("/").append(n[0]).toString();
    }

    private JsonObject addressJson(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("active", a.active ? 1 : 0);
        o.addProperty("address_type2", a.type);
        o.addProperty("province", a.province);
        o.addProperty("district", a.district);
        o.addProperty("neigh", a.neigh);
        o.addProperty("street", a.street);
        o.addProperty("door_no", a.doorNo);
        o.addProperty("apartment", a.apartment);
        o.addProperty("floor", a.floor);
        o.addProperty("room", a.room);
        o.addProperty("directions", a.directions);
        o.addProperty("full_address2", String.join("/", cat.locationNames(a.province, a.district, a.neigh, a.street)));
        o.addProperty("new_full_address", fullAddress(a));
        return o;
    }

    JsonArray addresses(User u) {
        JsonArray list = new JsonArray();
        for (Address a : u.addresses) list.add(addressJson(a));
        return list;
    }

    private Address address(User u, Integer id) {
        for (Address a : u.addresses) if (id != null && a.id == id) return a;
        return null;
    }

    private static Address activeAddress(User u) {
        for (Address a : u.addresses) if (a.active) return a;
        return null;
    }

    /** Adds (no id) or updates (id) an address; a new one becomes active only if none is. */
    JsonArray saveAddress(User u, JsonObject b) {
        Integer id = integer(b, "id");
        Address old = address(u, id);
        if (id != null && old == null) throw new Fail(400, "Adres bulunamadı.");
        Address a = addressFrom(b);
        if (empty(a.type)) throw new Fail(400, "Lütfen adresinize bir ad veriniz.");
        if (old != null) {
            a.id = old.id;
            a.active = old.active;
            u.addresses.set(u.addresses.indexOf(old), a);
        } else {
            a.id = nextAddressId++;
            a.active = activeAddress(u) == null;
            u.addresses.add(a);
        }
        return addresses(u);
    }

    /** Makes one address the active one; the cart is emptied, as the app warns. */
    JsonObject selectAddress(User u, JsonObject b) {
        Address a = address(u, integer(b, "id"));
        if (a == null) throw new Fail(400, "Adres bulunamadı.");
        for (Address x : u.addresses) x.active = x == a;
        u.cart.clear();
        return status(true, "Teslimat adresiniz değiştirildi.");
    }

    JsonObject deleteAddress(User u, JsonObject b) {
        Address a = address(u, integer(b, "id"));
        if (a == null) return status(false, "Adres bulunamadı.");
        if (a.active) return status(false, "Seçili teslimat adresiniz silinemez. Lütfen önce başka bir adres seçiniz.");
        u.addresses.remove(a);
        return status(true, "Adresiniz silindi.");
    }

    // ---------------------------------------------------------------- cart

    private static JsonObject comboEntry(Integer id, String title, double price) {
        JsonObject o = new JsonObject();
        if (id != null) o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("total_price", price);
        return o;
    }

    private static JsonObject byId(JsonArray items, String key, int id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * Adds a line priced like the app's product sheet: number × (combo extras + option fiyat, or the
     * base price without an option); gram lines cost gram × price / 1000 each. Identical lines merge.
     * The cart's "one more" sends only option_id for a line that has an option, so such a request
     * without combo_items tops up the first line of that product and option.
     */
    JsonObject addToCart(User u, JsonObject b) {
        Integer productId = integer(b, "product_id");
        JsonObject p = productId == null ? null : cat.product(productId);
        if (p == null) throw new Fail(400, "Ürün bulunamadı.");
        Integer gram = integer(b, "gram"), number = integer(b, "number"), optionId = integer(b, "option_id");
        JsonArray combos = b.has("combo_items") && b.get("combo_items").isJsonArray() ? b.getAsJsonArray("combo_items") : null;
        int n = number == null ? 1 : number;
        if (n < 1 || n > 100) throw new Fail(400, "Lütfen geçerli bir adet seçiniz.");
        double price = p.get("price").getAsDouble();
        Line line = new Line();
        line.productId = productId;
        line.title = p.get("name").getAsString();
        line.number = n;
        line.comboItems = new JsonArray();
        List<Integer> comboIds = new ArrayList<>();
        if (p.get("type").getAsInt() == 3) {
            int min = p.get("min_gr").getAsInt(), max = p.get("max_gr").getAsInt(), step = p.get("grx").getAsInt();
            if (gram == null || gram < min || gram > max || gram % step != 0) throw new Fail(400, "Lütfen geçerli bir gramaj seçiniz.");
            line.gram = gram;
            line.unitPrice = gram * price / 1000;
            line.comboItems.add(comboEntry(null, gram + " Gram", 0.0));
        } else {
            double base = price, extras = 0;
            JsonArray options = p.getAsJsonArray("options");
            if (optionId != null) {
                JsonObject option = byId(options, "id", optionId);
                if (option == null) throw new Fail(400, "Geçersiz ürün seçeneği.");
                double fiyat = option.get("fiyat").getAsDouble();
                if (fiyat != 0) base = fiyat;
                line.optionId = optionId;
                line.comboItems.add(comboEntry(optionId, option.get("title").getAsString(), fiyat));
            } else if (options.size() > 0) {
                throw new Fail(400, "Lütfen zorunlu alanları seçiniz.");
            }
            for (JsonElement e : combos == null ? new JsonArray() : combos) {
                JsonObject item = comboItem(p, e.getAsInt());
                if (item == null) throw new Fail(400, "Geçersiz ürün seçimi.");
                extras += item.get("extra_price").getAsDouble();
                comboIds.add(e.getAsInt());
                line.comboItems.add(comboEntry(e.getAsInt(), item.get("label").getAsString(), item.get("extra_price").getAsDouble()));
            }
            line.unitPrice = base + extras;
        }
        Collections.sort(comboIds);
        line.key = productId + "|" + gram + "|" + optionId + "|" + comboIds;
        Line same = null;
        for (Line l : u.cart) if (same == null && l.key.equals(line.key)) same = l;
        for (Line l : u.cart) {
            if (same == null && combos == null && optionId != null && l.productId == productId && optionId.equals(l.optionId)) same = l;
        }
        if (same != null) {
            same.number += n;
        } else {
            for (JsonElement g : p.getAsJsonArray("combo_groups")) {
                if (!g.getAsJsonObject().get("is_forced_group").getAsBoolean()) continue;
                boolean chosen = false;
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) chosen |= comboIds.contains(i.getAsJsonObject().get("id").getAsInt());
                if (!chosen) throw new Fail(400, "Lütfen zorunlu alanları seçiniz.");
            }
            line.id = nextLineId++;
            u.cart.add(line);
        }
        return cart(u);
    }

    private static JsonObject comboItem(JsonObject product, int id) {
        for (JsonElement g : product.getAsJsonArray("combo_groups")) {
            JsonObject item = byId(g.getAsJsonObject().getAsJsonArray("items"), "id", id);
            if (item != null) return item;
        }
        return null;
    }

    /** Takes `number` units (default 1) off line `id`; a line reaching 0 goes. */
    JsonObject removeFromCart(User u, JsonObject b) {
        Integer id = integer(b, "id"), number = integer(b, "number");
        Line line = null;
        for (Line l : u.cart) if (id != null && l.id == id) line = l;
        if (line == null) throw new Fail(400, "Sepetinizde bu ürün bulunamadı.");
        line.number -= number == null ? 1 : Math.max(1, number);
        if (line.number <= 0) u.cart.remove(line);
        return cart(u);
    }

    private static double lineTotal(Line l) {
        return round(l.number * l.unitPrice);
    }

    private static JsonObject lineJson(Line l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("product_id", l.productId);
        o.addProperty("title", l.title);
        o.addProperty("number", l.number);
        if (l.gram != null) o.addProperty("gram", l.gram);
        if (l.optionId != null) o.addProperty("option_id", l.optionId);
        o.add("combo_items", l.comboItems.deepCopy());
        o.addProperty("total_price", lineTotal(l));
        return o;
    }

    private static double subtotal(User u) {
        double sum = 0;
        for (Line l : u.cart) sum += lineTotal(l);
        return round(sum);
    }

    private static double fee(double subtotal) {
        return subtotal > 0 && subtotal < FEE_LIMIT ? FEE : 0.0;
    }

    JsonObject cart(User u) {
        double sub = subtotal(u), fee = fee(sub);
        JsonArray products = new JsonArray();
        for (Line l : u.cart) products.add(lineJson(l));
        JsonArray messages = new JsonArray();
        if (sub > 0 && fee > 0) {
            messages.add("Ücretsiz teslimat için sepetinize " + money(FEE_LIMIT - sub) + " tutarında daha ürün ekleyiniz.");
        } else if (sub > 0) {
            messages.add("Teslimatınız ücretsiz.");
        }
        JsonObject c = new JsonObject();
        c.addProperty("total_price", round(sub + fee));
        c.addProperty("fee", fee);
        c.addProperty("fee_limit", FEE_LIMIT);
        c.add("cart_messages", messages);
        JsonObject o = new JsonObject();
        o.add("products", products);
        o.add("cart", c);
        return o;
    }

    // ---------------------------------------------------------------- pay and orders

    private static JsonObject payStatus(boolean ok, String message) {
        JsonObject o = status(ok, message);
        o.addProperty("action", "status");
        return o;
    }

    JsonObject pay(User u, JsonObject b) {
        JsonObject type = cat.paymentType(str(b, "payment_type"));
        if (type == null) return payStatus(false, "Lütfen bir ödeme türü seçiniz.");
        if (!bool(b, "delivery_contract") || !bool(b, "selling_contract")) {
            return payStatus(false, "Lütfen teslimat ve mesafeli satış sözleşmelerini onaylayınız.");
        }
        if (u.cart.isEmpty()) return payStatus(false, "Sepetinizde ürün bulunmamaktadır.");
        if (activeAddress(u) == null) return payStatus(false, "Lütfen bir teslimat adresi seçiniz.");
        if (integer(b, "invoice_request") != null && integer(b, "invoice_request") == 1) {
            if (empty(str(b, "invoice_author")) || empty(str(b, "invoice_address"))) {
                return payStatus(false, "Lütfen fatura bilgilerinizi eksiksiz giriniz.");
            }
            u.invoiceAuthor = str(b, "invoice_author");
            u.invoiceTaxNo = empty(str(b, "invoice_tax_no")) ? "" : str(b, "invoice_tax_no");
            u.invoiceTax = empty(str(b, "invoice_tax")) ? "" : str(b, "invoice_tax");
            u.invoiceAddress = str(b, "invoice_address");
        }
        double total = round(subtotal(u) + fee(subtotal(u)));
        switch (type.get("id").getAsInt()) {
            case 1: {
                String card = str(b, "cc_number");
                if (empty(str(b, "cc_name")) || empty(card) || empty(str(b, "cc_month")) || empty(str(b, "cc_year")) || empty(str(b, "cc_cvc"))) {
                    return payStatus(false, "Lütfen kart bilgilerinizi eksiksiz giriniz.");
                }
                ThreeD t = new ThreeD();
                t.user = u;
                t.card = card.replaceAll("\\D", "");
                t.type = type;
                String ref = randomHex(16);
                threeDs.put(ref, t);
                JsonObject o = new JsonObject();
                o.addProperty("status", true);
                o.addProperty("action", "render");
                o.addProperty("html", threeDPage(ref, t.card, total));
                return o;
            }
            case 3: {
                JsonObject d = new JsonObject();
                d.addProperty("setcard_merchant_id", 100245);
                d.addProperty("setcard_terminal_id", 200311);
                d.addProperty("order_id", "SC" + (nextSetcardId++));
                d.addProperty("total_price", total);
                d.addProperty("store_key", "STANDIN-STORE-KEY");
                d.addProperty("return_url", host + "/v3/api/setcard/return");
                JsonObject o = new JsonObject();
                o.addProperty("status", true);
                o.addProperty("action", "data");
                o.add("data", d);
                return o;
            }
            case 5:
                if (empty(str(b, "metropol_card_number"))) return payStatus(false, "Lütfen Metropol Kart numaranızı giriniz.");
                break;
            case 7: {
                JsonObject s = b.has("sodexo") && b.get("sodexo").isJsonObject() ? b.getAsJsonObject("sodexo") : new JsonObject();
                if (empty(str(s, "gsm")) || empty(str(s, "otp"))) return payStatus(false, "Lütfen Sodexo telefon numaranızı ve mobil ödeme kodunu giriniz.");
                break;
            }
            case 17: {
                JsonObject t = b.has("tokenflex") && b.get("tokenflex").isJsonObject() ? b.getAsJsonObject("tokenflex") : new JsonObject();
                if (empty(str(t, "payment_code"))) return payStatus(false, "Lütfen TokenFlex kodunuzu giriniz.");
                break;
            }
            default: { // 8 and 9: paid at the door; large orders are confirmed by SMS first
                String purpose = "pay:" + u.id;
                if (total >= smsCheckAbove && !consumeVerified(purpose)) {
                    return sendCode(purpose, u.phone, money(total) + " tutarındaki kapıda ödemeli siparişinizi onaylamak için "
                            + u.phone + " numaralı telefonunuza gönderilen doğrulama kodunu giriniz.");
                }
            }
        }
        Order o = placeOrder(u, type);
        return payStatus(true, "Siparişiniz alındı. Sipariş numaranız: " + o.id + ".");
    }

    private Order placeOrder(User u, JsonObject type) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        double sub = subtotal(u);
        o.fee = fee(sub);
        o.total = round(sub + o.fee);
        o.paymentType = type.get("type_name").getAsString();
        o.address = fullAddress(activeAddress(u));
        o.lines.addAll(u.cart);
        u.orders.add(0, o);
        u.cart.clear();
        return o;
    }

    private String threeDPage(String ref, String card, double total) {
        String last4 = card.length() >= 4 ? card.substring(card.length() - 4) : card;
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>3D Secure</title></head><body style='font-family:sans-serif;padding:16px'>"
                + "<h3>3D Secure Doğrulama</h3><p>Kart: **** **** **** " + last4 + "</p><p>Tutar: " + money(total) + "</p>"
                + "<form method='get' action='" + host + "/v3/api/threed/complete'>"
                + "<input type='hidden' name='ref' value='" + ref + "'>"
                + "<p>Bankanızdan gelen şifre: <input name='code' inputmode='numeric'></p>"
                + "<button type='submit'>Onayla</button></form></body></html>";
    }

    /** The bank's answer to the 3-D form: the final URL carries status=success or status=failure. */
    String completeThreeD(String ref) {
        ThreeD t = ref == null ? null : threeDs.remove(ref);
        boolean ok = t != null && luhn(t.card) && !t.user.cart.isEmpty() && activeAddress(t.user) != null;
        String url = host + "/v3/api/threed/result?status=" + (ok ? "success" : "failure");
        return ok ? url + "&order_id=" + placeOrder(t.user, t.type).id : url;
    }

    static boolean luhn(String digits) {
        if (digits.length() < 12 || digits.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    JsonArray orders(User u) {
        JsonArray list = new JsonArray();
        for (Order o : u.orders) {
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id);
            j.addProperty("complete_date", o.date);
            j.addProperty("total_price", o.total);
            j.addProperty("delivery_price", o.fee);
            j.addProperty("payment_type", o.paymentType);
            j.addProperty("address", o.address);
            j.addProperty("reorder_available", true);
            j.addProperty("detailed", true);
            JsonArray products = new JsonArray();
            for (Line l : o.lines) products.add(lineJson(l));
            j.add("products", products);
            JsonObject st = new JsonObject();
            st.addProperty("message", "Sipariş Alındı");
            st.addProperty("image", host + "/images/siparis-alindi.png");
            j.add("order_status", st);
            list.add(j);
        }
        return list;
    }

    /** Puts an order's lines back into the cart; the order id comes as cart_id. */
    JsonObject reorder(User u, JsonObject b) {
        Integer id = integer(b, "cart_id");
        for (Order o : u.orders) {
            if (id == null || o.id != id) continue;
            for (Line l : o.lines) {
                Line same = null;
                for (Line c : u.cart) if (c.key.equals(l.key)) same = c;
                if (same != null) same.number += l.number;
                else u.cart.add(l.copy(nextLineId++));
            }
            return status(true, "Ürünler sepetinize eklendi.");
        }
        return status(false, "Sipariş bulunamadı.");
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) return null;
        return o.get(key).getAsString().trim();
    }

    static Integer integer(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return empty(s) ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, "Geçersiz istek.");
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equals(s) || "1".equals(s);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Digits only, in the 0XXXXXXXXXX form: "0(532) 123 4567", "+90 532…" and "532…" all give "05321234567". */
    static String phone(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        if (d.length() == 12 && d.startsWith("90")) d = "0" + d.substring(2);
        if (d.length() == 10 && d.startsWith("5")) d = "0" + d;
        return d;
    }

    private static boolean validPhone(String phone) {
        return phone.length() == 11 && phone.startsWith("05");
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(new Locale("tr", "TR"), "%.2f TL", v);
    }

    private static String randomHex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", RANDOM.nextInt(256)));
        return s.toString();
    }
}
