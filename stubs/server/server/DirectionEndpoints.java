package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The Direction tab's endpoints: the user's workouts (user/activities GET by page and POST to start
 * one, user/activity/favorite and unfavorite, user/activity/end to finish it; its steps, distance,
 * calories, active time and route come from the steps the pedometer sent with its activity_id) and
 * map/allNears (challenges, events and places around a point), challenges/near (by page, around the
 * user's last position sent with steps; every placed challenge while none was sent).
 */
public final class DirectionEndpoints {
    /** How far "near" reaches, in km. */
    static final double NEAR_KM = 10;
    static final int PAGE_SIZE = 10;
    public static final int RUNNING = 1;
    public static final int ENDED = 2;

    private DirectionEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("GET", "user/activities", true, call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject workout : store.activities) {
                if (workout.get("user_id").getAsInt() == call.userId) {
                    mine.add(0, workout);
                }
            }
            int page = Math.max(call.intParam("page"), 1);
            JsonArray list = new JsonArray();
            for (JsonObject workout : mine.subList(Math.min((page - 1) * PAGE_SIZE, mine.size()), Math.min(page * PAGE_SIZE, mine.size()))) {
                list.add(view(store, workout));
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return data;
        });

        server.route("POST", "user/activities", true, call -> {
            if (!call.body.has("goal") || call.intParam("goal") <= 0) {
                throw new StandInServer.Failure(422, "goal is required");
            }
            String title = call.body.has("title") ? call.body.get("title").getAsString() : null;
            return view(store, addWorkout(store, call.userId, title, call.intParam("goal")));
        });

        for (String favorite : new String[] {"favorite", "unfavorite"}) {
            server.route("POST", "user/activity/" + favorite, true, call -> {
                JsonObject workout = mine(store, call);
                workout.addProperty("is_favorite", favorite.equals("favorite"));
                return view(store, workout);
            });
        }

        server.route("PUT", "user/activity/end", true, call -> {
            JsonObject workout = mine(store, call);
            workout.addProperty("status", ENDED);
            workout.addProperty("ended_at", LocalDateTime.now().format(InsightEndpoints.AT));
            return view(store, workout);
        });

        server.route("GET", "challenges/near", true, call -> {
            JsonObject at = null;
            for (JsonObject record : store.stepsOf(call.userId)) {
                at = record.has("lat") ? record : at;
            }
            JsonArray all = at == null ? placed(store.challenges)
                    : near(store.challenges, at.get("lat").getAsDouble(), at.get("lon").getAsDouble(), c -> c);
            int page = Math.max(call.intParam("page"), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, all.size()); i++) {
                list.add(ChallengeEndpoints.view(store, all.get(i).getAsJsonObject(), call.userId));
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return data;
        });

        server.route("GET", "map/allNears", true, call -> {
            double lat = Double.parseDouble(call.query.get("lat"));
            double lon = Double.parseDouble(call.query.get("lon"));
            JsonObject data = new JsonObject();
            data.add("challenges", near(store.challenges, lat, lon, c -> ChallengeEndpoints.view(store, c, call.userId)));
            data.add("events", near(store.events, lat, lon, e -> EventEndpoints.view(store, e, call.userId)));
            data.add("places", near(store.places, lat, lon, p -> p));
            return data;
        });
    }

    /** Starts a workout for the user (a null title: "فعالیت" and its number). */
    public static JsonObject addWorkout(Store store, int userId, String title, int goal) {
        JsonObject workout = new JsonObject();
        workout.addProperty("id", store.activities.size() + 1);
        workout.addProperty("user_id", userId);
        workout.addProperty("title", title != null ? title : "فعالیت " + (store.activities.size() + 1));
        workout.addProperty("goal", goal);
        workout.addProperty("status", RUNNING);
        workout.addProperty("started_at", LocalDateTime.now().format(InsightEndpoints.AT));
        workout.addProperty("ended_at", "");
        workout.addProperty("is_favorite", false);
        store.activities.add(workout);
        return workout;
    }

    /** The caller's workout named by activity_id; 404 for another's or none. */
    private static JsonObject mine(Store store, StandInServer.Call call) {
        int id = call.intParam("activity_id");
        for (JsonObject workout : store.activities) {
            if (workout.get("id").getAsInt() == id && workout.get("user_id").getAsInt() == call.userId) {
                return workout;
            }
        }
        throw new StandInServer.Failure(404, "no such activity");
    }

    /** The workout with its counts and route from the steps sent with its id. */
    public static JsonObject view(Store store, JsonObject workout) {
        JsonObject out = workout.deepCopy();
        int userId = workout.get("user_id").getAsInt();
        int steps = 0;
        JsonArray route = new JsonArray();
        for (JsonObject record : store.stepsOf(userId)) {
            if (record.has("activity_id") && record.get("activity_id").getAsInt() == workout.get("id").getAsInt()) {
                steps += record.get("steps").getAsInt();
                if (record.has("lat")) {
                    JsonObject point = new JsonObject();
                    point.add("lat", record.get("lat"));
                    point.add("lon", record.get("lon"));
                    route.add(point);
                }
            }
        }
        JsonObject user = store.users.get(userId);
        String activeTime = InsightEndpoints.duration(InsightEndpoints.activeSeconds(steps));
        out.addProperty("steps", steps);
        out.addProperty("distance", InsightEndpoints.distanceKm(user, steps));
        out.addProperty("calories", InsightEndpoints.calories(user, steps));
        out.addProperty("active_time", activeTime);
        out.addProperty("today_active_time", activeTime);
        out.addProperty("started_at_human", workout.get("started_at").getAsString().substring(0, 16));
        out.addProperty("status_title", workout.get("status").getAsInt() == RUNNING ? "در حال انجام" : "پایان یافته");
        out.add("route", route);
        return out;
    }

    private static JsonArray placed(List<JsonObject> all) {
        return near(all, 0, 0, Double.POSITIVE_INFINITY, item -> item);
    }

    private static JsonArray near(List<JsonObject> all, double lat, double lon,
            java.util.function.Function<JsonObject, JsonObject> view) {
        return near(all, lat, lon, NEAR_KM, view);
    }

    private static JsonArray near(List<JsonObject> all, double lat, double lon, double reach,
            java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray list = new JsonArray();
        for (JsonObject item : all) {
            if (item.has("lat") && !item.get("lat").isJsonNull() && item.has("lon") && !item.get("lon").isJsonNull()
                    && km(lat, lon, item.get("lat").getAsDouble(), item.get("lon").getAsDouble()) <= reach) {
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
