/*
 * Part of a small working stand-in of the app's shop backend, written from the app's calls.
 * The catalogue side: reads catalogue.json from the class path (products, categories, slides,
 * popups, branches, payment types, pages, contracts, locations and the seeded users).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class Catalogue {
    final JsonObject data;

    /** host is "http://127.0.0.1:PORT"; it replaces every {host} in the data file. */
    Catalogue(String host) {
        String text = new String(resource("catalogue.json"), StandardCharsets.UTF_8).replace("{host}", host);
        data = JsonParser.parseString(text).getAsJsonObject();
    }

    static byte[] resource(String name) {
        try (InputStream in = Catalogue.class.getResourceAsStream("/stub/backend/" + name)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key).deepCopy();
    }

    JsonObject object(String key) {
        return data.getAsJsonObject(key).deepCopy();
    }

    JsonObject product(int id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list answer of mob_all_product: products without their detail-only members. */
    JsonArray productList() {
        JsonArray list = array("products");
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            p.remove("options");
            p.remove("combo_groups");
            p.remove("details");
            p.remove("image");
        }
        return list;
    }

    JsonObject paymentType(String typeValue) {
        for (JsonElement e : data.getAsJsonArray("payment_types")) {
            if (e.getAsJsonObject().get("type_value").getAsString().equals(typeValue)) return e.getAsJsonObject();
        }
        return null;
    }

    /** level is provinces / districts / neighs / streets; parent is ignored for provinces. */
    JsonArray locations(String level, int parent) {
        JsonArray children = null;
        switch (level) {
            case "provinces": children = data.getAsJsonArray("locations"); break;
            case "districts": children = childrenOf(data.getAsJsonArray("locations"), parent, "districts"); break;
            case "neighs": children = childrenOf(allOf(data.getAsJsonArray("locations"), "districts"), parent, "neighs"); break;
            case "streets": children = childrenOf(allOf(allOf(data.getAsJsonArray("locations"), "districts"), "neighs"), parent, "streets"); break;
        }
        JsonArray out = new JsonArray();
        if (children == null) return out;
        for (JsonElement e : children) {
            JsonObject item = new JsonObject();
            item.addProperty("label", e.getAsJsonObject().get("label").getAsString());
            item.addProperty("value", e.getAsJsonObject().get("value").getAsInt());
            out.add(item);
        }
        return out;
    }

    /** The four names of a province → district → neighbourhood → street chain, or null if it does not hold. */
    String[] locationNames(Integer province, Integer district, Integer neigh, Integer street) {
        if (province == null || district == null || neigh == null || street == null) return null;
        JsonObject p = find(data.getAsJsonArray("locations"), province);
        JsonObject d = p == null ? null : find(p.getAsJsonArray("districts"), district);
        JsonObject n = d == null ? null : find(d.getAsJsonArray("neighs"), neigh);
        JsonObject s = n == null ? null : find(n.getAsJsonArray("streets"), street);
        if (s == null) return null;
        return new String[]{label(p), label(d), label(n), label(s)};
    }

    private static String label(JsonObject o) {
        return o.get("label").getAsString();
    }

    private static JsonObject find(JsonArray items, int value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("value").getAsInt() == value) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray childrenOf(JsonArray items, int value, String key) {
        JsonObject parent = find(items, value);
        return parent == null ? null : parent.getAsJsonArray(key);
    }

    private static JsonArray allOf(JsonArray items, String key) {
        JsonArray all = new JsonArray();
        for (JsonElement e : items) all.addAll(e.getAsJsonObject().getAsJsonArray(key));
        return all;
    }
}
