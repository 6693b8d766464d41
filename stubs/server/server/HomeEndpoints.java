package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The Home tab and its shortcuts: the home part of user/init (near groups, events, coaches, places,
 * today's steps by hour), steps sent by the pedometer (user/steps/new), the month calendar of the
 * user's events and challenges by Persian date (user/calendar?year&amp;month), self-declared activity
 * (user/selfDeclaration) and weight entry (user/weight).
 */
public final class HomeEndpoints {

    /** Steps a self-declared minute counts for: walking at two steps a second. */
    private static final int STEPS_PER_MINUTE = 120;

    private HomeEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("POST", "user/steps/new", true, call -> {
            int newSteps = call.intParam("new_steps");
            if (newSteps <= 0) {
                throw new StandInServer.Failure(422, "new_steps must be positive");
            }
            JsonObject record = new JsonObject();
            record.addProperty("steps", newSteps);
            record.addProperty("at", LocalDateTime.now().format(InsightEndpoints.AT));
            Integer activityId = call.body.has("activity_id") ? call.intParam("activity_id") : null;
            if (activityId != null) {
                record.addProperty("activity_id", activityId);
            }
            if (call.body.has("event_id")) {
                record.addProperty("event_id", call.intParam("event_id"));
            }
            if (call.body.has("lat") && call.body.has("lon")) {
                record.add("lat", call.body.get("lat"));
                record.add("lon", call.body.get("lon"));
            }
            store.stepsOf(call.userId).add(record);
            ChallengeEndpoints.countSteps(store, call, newSteps);
            JsonObject user = addSteps(store, call.userId, newSteps);
            int today = stepsOn(store, call.userId, LocalDate.now());
            int activitySteps = 0;
            for (JsonObject each : store.stepsOf(call.userId)) {
                if (activityId != null && each.has("activity_id") && each.get("activity_id").getAsInt() == activityId) {
                    activitySteps += each.get("steps").getAsInt();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("all_recorded_steps", today);
            data.addProperty("coins", user.get("coins").getAsFloat());
            data.addProperty("new_steps", newSteps);
            data.addProperty("user_id", call.userId);
            data.addProperty("today_active_time", InsightEndpoints.duration(InsightEndpoints.activeSeconds(today)));
            data.addProperty("today_calories", InsightEndpoints.calories(user, today));
            data.addProperty("today_distance", InsightEndpoints.distanceKm(user, today));
            data.add("today_steps_timeline", todayTimeline(store, call.userId));
            data.addProperty("activity_steps", activitySteps);
            data.addProperty("calories", InsightEndpoints.calories(user, activitySteps));
            data.addProperty("distance", InsightEndpoints.distanceKm(user, activitySteps));
            data.addProperty("active_time", InsightEndpoints.duration(InsightEndpoints.activeSeconds(activitySteps)));
            return data;
        });

        server.route("POST", "user/selfDeclaration", true, call -> {
            int minutes = call.intParam("active_time");
            if (minutes <= 0) {
                throw new StandInServer.Failure(422, "active_time must be positive");
            }
            int steps = minutes * STEPS_PER_MINUTE;
            JsonObject record = new JsonObject();
            record.addProperty("steps", steps);
            record.addProperty("at", LocalDateTime.now().format(InsightEndpoints.AT));
            record.addProperty("self_declared", true);
            store.stepsOf(call.userId).add(record);
            JsonObject user = addSteps(store, call.userId, steps);
            JsonObject data = new JsonObject();
            data.addProperty("active_time", InsightEndpoints.duration(minutes * 60));
            data.addProperty("calories", InsightEndpoints.calories(user, steps));
            data.addProperty("distance", InsightEndpoints.distanceKm(user, steps));
            data.addProperty("steps", steps);
            data.addProperty("user_id", call.userId);
            return data;
        });

        server.route("POST", "user/weight", true, call -> {
            float weight = call.body.has("weight") ? call.body.get("weight").getAsFloat() : 0f;
            if (weight <= 0) {
                throw new StandInServer.Failure(422, "weight is required");
            }
            String date = call.stringParam("date");
            String time = call.stringParam("time");
            if (date == null || time == null) {
                throw new StandInServer.Failure(422, "date and time are required");
            }
            int[] ymd = numbers(date, "/", 3);
            int[] hm = numbers(time, ":", 2);
            LocalDateTime at = gregorian(ymd[0], ymd[1], ymd[2]).atTime(hm[0], hm[1]);
            JsonObject entry = new JsonObject();
            entry.addProperty("weight", weight);
            entry.addProperty("at", at.format(InsightEndpoints.AT));
            entry.addProperty("description", call.stringParam("description"));
            store.weightsOf(call.userId).add(entry);
            // the user's weight is the latest measure, which need not be the one entered last
            List<JsonObject> weights = InsightEndpoints.byMeasuredTime(store.weightsOf(call.userId));
            store.users.get(call.userId).addProperty("weight", Math.round(weights.get(weights.size() - 1).get("weight").getAsFloat()));
            return null;
        });

        server.route("GET", "user/calendar", true, call -> {
            int year = call.intParam("year");
            int month = call.intParam("month");
            Map<Integer, JsonObject> days = new LinkedHashMap<>();
            collect(days, store.events, "events", year, month);
            collect(days, store.challenges, "challenges", year, month);
            JsonArray list = new JsonArray();
            days.values().forEach(list::add);
            return list;
        });
    }

    /** The home screen's part of user/init; written over the fields AccountEndpoints starts empty. */
    static void addHomeData(Store store, int userId, JsonObject data) {
        data.add("near_groups", StandInServer.GSON.toJsonTree(store.groups));
        data.add("events", StandInServer.GSON.toJsonTree(store.events));
        data.add("coachs", StandInServer.GSON.toJsonTree(store.coaches));
        data.add("near_places", StandInServer.GSON.toJsonTree(store.places));
        data.add("today_steps_timeline", todayTimeline(store, userId));
    }

    /** Adds an event on a Persian date ("1403/05/12") that every user sees near them. */
    public static JsonObject addEvent(Store store, String title, String startAtP) {
        JsonObject event = item(store.events.size() + 1, title, startAtP);
        event.addProperty("end_at_p", startAtP);
        event.addProperty("remain_time", "");
        store.events.add(event);
        return event;
    }

    /** Adds a challenge on a Persian date ("1403/05/12"). */
    public static JsonObject addChallenge(Store store, String title, String startAtP) {
        JsonObject challenge = item(store.challenges.size() + 1, title, startAtP);
        challenge.addProperty("end_at_p", startAtP);
        challenge.addProperty("status_title", "");
        store.challenges.add(challenge);
        return challenge;
    }

    private static JsonObject item(int id, String title, String startAtP) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("start_at_p", startAtP);
        item.addProperty("avatar", "");
        item.addProperty("cover", "");
        item.addProperty("address", "");
        item.addProperty("description", "");
        item.addProperty("created_at_human", "");
        item.addProperty("user_full_name", "");
        item.addProperty("qr_code", "");
        item.addProperty("user_started_at_human", "");
        for (String list : new String[] {"images", "awards", "services", "members", "coordinates", "routes"}) {
            item.add(list, new JsonArray());
        }
        return item;
    }

    private static JsonObject addSteps(Store store, int userId, int steps) {
        JsonObject user = store.users.get(userId);
        user.addProperty("steps", user.get("steps").getAsInt() + steps);
        // a coin for every hundred steps
        user.addProperty("coins", user.get("coins").getAsFloat() + steps / 100f);
        return user;
    }

    private static int stepsOn(Store store, int userId, LocalDate day) {
        int sum = 0;
        for (JsonObject record : store.stepsOf(userId)) {
            if (LocalDateTime.parse(record.get("at").getAsString(), InsightEndpoints.AT).toLocalDate().equals(day)) {
                sum += record.get("steps").getAsInt();
            }
        }
        return sum;
    }

    /** Today's steps by hour, {time "HH:00", steps}, for each hour up to now. */
    private static JsonArray todayTimeline(Store store, int userId) {
        int[] hours = new int[24];
        LocalDate today = LocalDate.now();
        for (JsonObject record : store.stepsOf(userId)) {
            LocalDateTime at = LocalDateTime.parse(record.get("at").getAsString(), InsightEndpoints.AT);
            if (at.toLocalDate().equals(today)) {
                hours[at.getHour()] += record.get("steps").getAsInt();
            }
        }
        JsonArray timeline = new JsonArray();
        for (int hour = 0; hour <= LocalDateTime.now().getHour(); hour++) {
            JsonObject point = new JsonObject();
            point.addProperty("time", String.format("%02d:00", hour));
            point.addProperty("steps", hours[hour]);
            timeline.add(point);
        }
        return timeline;
    }

    /** Groups the items whose start_at_p lies in the Persian month by day, under the given key. */
    private static void collect(Map<Integer, JsonObject> days, List<JsonObject> items, String key, int year, int month) {
        for (JsonObject item : items) {
            int[] ymd = numbers(item.get("start_at_p").getAsString().split(" ")[0], "/", 3);
            if (ymd[0] != year || ymd[1] != month) {
                continue;
            }
            JsonObject day = days.computeIfAbsent(ymd[2], d -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("day", d);
                entry.add("events", new JsonArray());
                entry.add("challenges", new JsonArray());
                return entry;
            });
            day.getAsJsonArray(key).add(item.deepCopy());
        }
    }

    private static int[] numbers(String text, String separator, int count) {
        String[] pieces = text.trim().split(separator);
        if (pieces.length != count) {
            throw new StandInServer.Failure(422, "bad date or time: " + text);
        }
        int[] values = new int[count];
        try {
            for (int i = 0; i < count; i++) {
                values[i] = Integer.parseInt(pieces[i].trim());
            }
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure(422, "bad date or time: " + text);
        }
        return values;
    }

    /** The Gregorian day of a Persian (solar hijri) date; 1 Farvardin 1403 is 20 March 2024. */
    static LocalDate gregorian(int year, int month, int day) {
        // days since 1 Farvardin 1 (arithmetic 33-year leap cycle)
        long days = 365L * (year - 1) + Math.floorDiv(8L * year + 21, 33) - Math.floorDiv(8L + 21, 33)
                + (month <= 7 ? 31L * (month - 1) : 186L + 30L * (month - 7)) + day - 1;
        return LocalDate.of(622, 3, 21).plusDays(days);
    }
}
