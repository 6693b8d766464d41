package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The Direction tab's endpoints: map/allNears (challenges, events and places around a point).
 */
final class DirectionEndpoints {
    /** How far "near" reaches, in km. */
    static final double NEAR_KM = 10;

    private DirectionEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("GET", "map/allNears", true, call -> {
            double lat = Double.parseDouble(call.query.get("lat"));
            double lon = Double.parseDouble(call.query.get("lon"));
            JsonObject data = new JsonObject();
            data.add("challenges", near(store.challenges, lat, lon, c -> c.deepCopy()));
            data.add("events", near(store.events, lat, lon, e -> EventEndpoints.view(store, e, call.userId)));
            data.add("places", near(store.places, lat, lon, p -> p));
            return data;
        });
    }

    private static JsonArray near(List<JsonObject> all, double lat, double lon,
            java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray list = new JsonArray();
        for (JsonObject item : all) {
            if (item.has("lat") && !item.get("lat").isJsonNull() && item.has("lon") && !item.get("lon").isJsonNull()
                    && km(lat, lon, item.get("lat").getAsDouble(), item.get("lon").getAsDouble()) <= NEAR_KM) {
                list.add(view.apply(item));
            }
        }
        return list;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
