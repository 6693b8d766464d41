package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * The own profile: its part of user/init (the last seven days' steps and distance, expertises, the
 * user's groups, the unread notifications), the profile editor's fields on user/profile ({@link #saveProfile}), the expertise
 * categories (expertises/categories) and the user's followers and followings, a page at a time
 * (user/followers?page, user/followings?page).
 */
public final class ProfileEndpoints {

    /** Users on one page of the followers and followings lists. */
    static final int PAGE_SIZE = 10;

    /** Day names from Monday (DayOfWeek 1) to Sunday. */
    private static final String[] DAYS = {"دوشنبه", "سه شنبه", "چهارشنبه", "پنج شنبه", "جمعه", "شنبه", "یکشنبه"};

    private ProfileEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        store.expertiseCategories.add(category(1, "ورزش", expertise(11, "پیاده روی"), expertise(12, "دویدن"), expertise(13, "کوهنوردی")));
        store.expertiseCategories.add(category(2, "سلامت", expertise(21, "تغذیه"), expertise(22, "یوگا")));

        server.route("GET", "expertises/categories", true, call -> store.expertiseCategories);

        server.route("GET", "user/followers", true, call -> page(store, call, store.followersOf(call.userId)));

        server.route("GET", "user/followings", true, call -> page(store, call, new ArrayList<>(store.followingOf(call.userId))));
    }

    /** The profile's part of user/init; written over the fields AccountEndpoints starts empty. */
    static void addProfileData(Store store, int userId, JsonObject data) {
        JsonObject user = store.users.get(userId);
        JsonArray steps = new JsonArray();
        JsonArray distance = new JsonArray();
        int total = 0;
        LocalDate today = LocalDate.now();
        for (int back = 6; back >= 0; back--) {
            LocalDate day = today.minusDays(back);
            int sum = 0;
            for (JsonObject record : store.stepsOf(userId)) {
                if (LocalDateTime.parse(record.get("at").getAsString(), InsightEndpoints.AT).toLocalDate().equals(day)) {
                    sum += record.get("steps").getAsInt();
                }
            }
            total += sum;
            String name = DAYS[day.getDayOfWeek().getValue() - 1];
            JsonObject stepPoint = new JsonObject();
            stepPoint.addProperty("day", name);
            stepPoint.addProperty("steps", sum);
            steps.add(stepPoint);
            JsonObject distancePoint = new JsonObject();
            distancePoint.addProperty("day", name);
            distancePoint.addProperty("distance", InsightEndpoints.distanceKm(user, sum));
            distance.add(distancePoint);
        }
        data.addProperty("week_total_steps", total);
        data.addProperty("week_avg_steps", total / 7);
        data.addProperty("week_total_distance", InsightEndpoints.distanceKm(user, total));
        data.addProperty("week_avg_distance", InsightEndpoints.distanceKm(user, total) / 7);
        data.add("weekly_steps_timeline", steps);
        data.add("weekly_distance_timeline", distance);
        data.add("expertises", user.has("expertises") ? user.get("expertises").deepCopy() : new JsonArray());
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.groups) {
            for (JsonObject member : GroupEndpoints.membersOf(store, group)) {
                if (member.get("user_id").getAsInt() == userId) {
                    groups.add(GroupEndpoints.view(store, group, userId));
                }
            }
        }
        data.add("groups", groups);
        JsonArray unread = new JsonArray();
        for (JsonObject notify : store.notifiesOf(userId)) {
            if (notify.get("is_viewed").getAsInt() == 0) {
                unread.add(notify.deepCopy());
            }
        }
        data.add("notifies", unread);
    }

    /**
     * Stores the editor's fields that the request carries: names, bio, gender, birth date, city and
     * zone, private account and the expertises (posted as ids, kept as the app reads them).
     */
    static void saveProfile(Store store, JsonObject user, StandInServer.Call call) {
        for (String name : new String[] {"first_name", "last_name"}) {
            if (call.body.has(name)) {
                String value = call.stringParam(name);
                if (value == null || value.trim().isEmpty()) {
                    throw new StandInServer.Failure(422, name + " is required");
                }
                user.addProperty(name, value.trim());
            }
        }
        if (call.body.has("bio")) {
            user.addProperty("bio", call.stringParam("bio"));
        }
        if (call.body.has("gender")) {
            user.addProperty("gender", call.intParam("gender"));
        }
        if (call.body.has("birth_date")) {
            user.addProperty("birth_date", call.stringParam("birth_date"));
            user.addProperty("birth_date_p", call.stringParam("birth_date"));
        }
        if (call.body.has("city_id")) {
            store.setPlace(user, call.intParam("city_id"),
                    call.body.get("zone_id") == null || call.body.get("zone_id").isJsonNull() ? null : call.intParam("zone_id"));
        }
        if (call.body.has("private_account")) {
            user.addProperty("private_account", call.body.get("private_account").getAsBoolean());
        }
        if (call.body.has("expertises")) {
            JsonArray expertises = new JsonArray();
            for (JsonElement id : call.body.getAsJsonArray("expertises")) {
                JsonObject expertise = find(store, id.getAsInt());
                if (expertise == null) {
                    throw new StandInServer.Failure(422, "unknown expertise " + id);
                }
                expertises.add(expertise.deepCopy());
            }
            user.add("expertises", expertises);
        }
    }

    private static JsonObject find(Store store, int id) {
        for (JsonObject category : store.expertiseCategories) {
            for (JsonElement item : category.getAsJsonArray("expertises")) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One page (from 1) of the users as {data: [...]}, each row seen by the caller. */
    private static JsonObject page(Store store, StandInServer.Call call, List<Integer> ids) {
        int page = call.query.containsKey("page") ? call.intParam("page") : 1;
        if (page < 1) {
            throw new StandInServer.Failure(422, "page must be 1 or more");
        }
        List<Integer> slice = ids.subList(Math.min(ids.size(), (page - 1) * PAGE_SIZE), Math.min(ids.size(), page * PAGE_SIZE));
        JsonObject data = new JsonObject();
        data.add("data", AccountEndpoints.users(store, slice, call.userId));
        return data;
    }

    private static JsonObject category(int id, String title, JsonObject... expertises) {
        JsonObject category = expertise(id, title);
        for (JsonObject each : expertises) {
            category.getAsJsonArray("expertises").add(each);
        }
        return category;
    }

    private static JsonObject expertise(int id, String title) {
        JsonObject expertise = new JsonObject();
        expertise.addProperty("id", id);
        expertise.addProperty("title", title);
        expertise.add("expertises", new JsonArray());
        return expertise;
    }
}
