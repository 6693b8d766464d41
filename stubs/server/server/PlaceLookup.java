package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer serves it at /geocoding/).
 * Stand-in of the place lookup service the location picker asks (Nominatim's /reverse and /search,
 * format=json, answers without the API's envelope), over the small list of places it holds:
 * reverse names the nearest place, search lists the places whose name holds the text.
 */
public final class PlaceLookup {
    private static final List<JsonObject> PLACES = List.of(
            place(1, 35.7219, 51.3347, "پارک ملت", "ونک", "تهران", "تهران"),
            place(2, 35.7575, 51.4100, "پارک آب و آتش", "عباس آباد", "تهران", "تهران"),
            place(3, 35.6997, 51.3380, "برج آزادی", "آزادی", "تهران", "تهران"),
            place(4, 35.8016, 51.4337, "بوستان جوانمردان", "تجریش", "تهران", "تهران"),
            place(5, 32.6546, 51.6680, "میدان نقش جهان", "نقش جهان", "اصفهان", "اصفهان"),
            place(6, 29.6236, 52.5433, "باغ ارم", "ارم", "شیراز", "فارس"));

    private PlaceLookup() {
    }

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/geocoding/".length());
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String body;
        try {
            if (path.equals("reverse")) {
                // Reverse lookup picks the nearest of the six held places, however far away the
                // point is, where Nominatim looks the point up in OpenStreetMap data.
                body = StandInServer.GSON.toJson(nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))));
            } else if (path.equals("search")) {
                // Search looks only for the text inside the six held places' display names, where
                // Nominatim searches all OpenStreetMap data. Other query parameters, such as limit
                // and accept-language, are ignored here, though Nominatim applies them.
                String text = query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonObject place : PLACES) {
                    if (!text.isEmpty() && place.get("display_name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(place);
                    }
                }
                body = StandInServer.GSON.toJson(found);
            } else {
                status = 404;
                body = "{\"error\":\"Not found\"}";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":\"lat and lon are required\"}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The held place nearest to the point. */
    public static JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject place : PLACES) {
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLon = (place.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best.deepCopy();
    }

    private static JsonObject place(int id, double lat, double lon, String road, String suburb, String city, String state) {
        JsonObject address = new JsonObject();
        address.addProperty("road", road);
        address.addProperty("suburb", suburb);
        address.addProperty("city", city);
        address.addProperty("state", state);
        address.addProperty("country", "ایران");
        address.addProperty("country_code", "ir");
        JsonObject place = new JsonObject();
        place.addProperty("place_id", id);
        place.addProperty("lat", lat);
        place.addProperty("lon", lon);
        place.addProperty("display_name", road + "، " + suburb + "، " + city + "، " + state + "، ایران");
        place.add("address", address);
        return place;
    }
}
