package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Sign-in and the user's own data: user/checkMobile (sends the SMS code), user/login,
 * user/register, cities, user/init, user/profile, user/avatar, and following another user
 * (user/follow, user/unfollow, user/follow/request).
 */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("GET", "user/checkMobile", false, call -> {
            String mobile = required(call.stringParam("mobile"), "mobile");
            store.sendCode(mobile);
            JsonObject user = store.userByMobile(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("user_exist", user != null);
            data.addProperty("user_id", user == null ? 0 : user.get("id").getAsInt());
            data.addProperty("mobile", mobile);
            return data;
        });

        server.route("POST", "user/login", false, call -> {
            JsonObject user = store.users.get(call.intParam("user_id"));
            if (user == null) {
                throw new StandInServer.Failure(404, "کاربر پیدا نشد");
            }
            checkCode(store, user.get("mobile").getAsString(), call.intParam("verify_code"));
            JsonObject data = profileOf(store, user);
            data.addProperty("token", store.issueToken(user.get("id").getAsInt()));
            data.addProperty("today_steps", 0);
            data.addProperty("today_calories", 0f);
            data.addProperty("today_distance", 0f);
            data.addProperty("today_active_time", "0");
            data.add("today_steps_timeline", new JsonArray());
            return data;
        });

        server.route("POST", "user/register", false, call -> {
            String mobile = required(call.stringParam("mobile"), "mobile");
            if (store.userByMobile(mobile) != null) {
                throw new StandInServer.Failure(422, "این شماره قبلا ثبت نام کرده است");
            }
            checkCode(store, mobile, call.intParam("verify_code"));
            JsonObject user = store.addUser(mobile, required(call.stringParam("first_name"), "first_name"),
                    required(call.stringParam("last_name"), "last_name"));
            store.setPlace(user, call.intParam("city_id"), call.body.has("zone_id") && !call.body.get("zone_id").isJsonNull()
                    ? call.intParam("zone_id") : null);
            user.addProperty("gender", call.intParam("gender"));
            String birthDate = required(call.stringParam("birth_date"), "birth_date");
            user.addProperty("birth_date", birthDate);
            user.addProperty("birth_date_p", birthDate);
            user.addProperty("referral_code", call.stringParam("referral_code"));
            JsonObject data = profileOf(store, user);
            data.addProperty("token", store.issueToken(user.get("id").getAsInt()));
            return data;
        });

        server.route("GET", "cities", false, call -> store.cities);

        server.route("GET", "user/init", true, call -> {
            JsonObject user = store.users.get(call.userId);
            JsonObject data = profileOf(store, user);
            data.addProperty("week_total_steps", 0);
            data.addProperty("week_avg_steps", 0);
            data.addProperty("week_total_distance", 0f);
            data.addProperty("week_avg_distance", 0f);
            data.add("expertises", new JsonArray());
            data.add("followers", users(store, store.following.entrySet().stream()
                    .filter(e -> e.getValue().contains(call.userId)).map(e -> e.getKey()).toList(), call.userId));
            data.add("following", users(store, store.followingOf(call.userId), call.userId));
            data.add("today_steps_timeline", new JsonArray());
            data.add("weekly_steps_timeline", new JsonArray());
            data.add("weekly_distance_timeline", new JsonArray());
            data.add("notifies", new JsonArray());
            data.add("near_groups", new JsonArray());
            data.add("events", new JsonArray());
            data.add("groups", new JsonArray());
            data.add("goals", StandInServer.GSON.toJsonTree(store.goals));
            data.add("activity_rates", StandInServer.GSON.toJsonTree(store.activityRates));
            data.addProperty("is_following", false);
            data.add("ranks", ranks(store, user));
            data.add("coachs", new JsonArray());
            data.add("near_places", new JsonArray());
            HomeEndpoints.addHomeData(store, call.userId, data);
            ProfileEndpoints.addProfileData(store, call.userId, data);
            return data;
        });

        server.route("POST", "user/profile", true, call -> {
            JsonObject user = store.users.get(call.userId);
            user.addProperty("height", call.intParam("height"));
            user.addProperty("weight", call.intParam("weight"));
            for (String optional : new String[] {"activity_rate", "goal"}) {
                if (call.body.has(optional) && !call.body.get(optional).isJsonNull()) {
                    user.addProperty(optional, call.intParam(optional));
                }
            }
            ProfileEndpoints.saveProfile(store, user, call);
            return profileOf(store, user);
        });

        server.route("POST", "user/avatar", true, call -> {
            StandInServer.Part avatar = call.parts.get("avatar");
            if (avatar == null || avatar.content.length == 0) {
                throw new StandInServer.Failure(422, "avatar is required");
            }
            String id = UUID.randomUUID().toString();
            store.files.put(id, avatar);
            store.users.get(call.userId).addProperty("avatar", server.fileUrl(id));
            return null;
        });

        server.route("POST", "user/follow", true, call -> {
            int target = call.intParam("user_id");
            JsonObject other = store.users.get(target);
            if (other == null) {
                throw new StandInServer.Failure(404, "کاربر پیدا نشد");
            }
            JsonObject data = new JsonObject();
            if (other.get("private_account").getAsBoolean()) {
                store.pendingOf(call.userId).add(target);
                data.addProperty("follow_request_status", 0);
            } else {
                store.followingOf(call.userId).add(target);
                data.addProperty("follow_request_status", 1);
            }
            return data;
        });

        server.route("POST", "user/unfollow", true, call -> {
            store.followingOf(call.userId).remove(call.intParam("user_id"));
            return null;
        });

        server.route("DELETE", "user/follow/request", true, call -> {
            if (!store.pendingOf(call.userId).remove(call.intParam("user_id"))) {
                throw new StandInServer.Failure(404, "درخواستی نیست");
            }
            return null;
        });
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new StandInServer.Failure(422, name + " is required");
        }
        return value;
    }

    /** The code must be the one last sent to the number; it is used up by a good match. */
    private static void checkCode(Store store, String mobile, int code) {
        String sent = store.codes.get(mobile);
        if (sent == null || !sent.equals(String.valueOf(code))) {
            throw new StandInServer.Failure(422, "کد تایید نادرست است");
        }
        store.codes.remove(mobile);
    }

    /** The user's fields plus the titles the app shows for them. */
    static JsonObject profileOf(Store store, JsonObject user) {
        JsonObject data = user.deepCopy();
        String rateTitle = "";
        for (JsonObject rate : store.activityRates) {
            if (rate.get("id").getAsInt() == user.get("activity_rate").getAsInt()) {
                rateTitle = rate.get("title").getAsString();
            }
        }
        data.addProperty("activity_rate_title", rateTitle);
        data.addProperty("weight_status", weightStatus(user.get("height").getAsInt(), user.get("weight").getAsInt()));
        return data;
    }

    /** From the body mass index; empty until height and weight are known. */
    private static String weightStatus(int heightCm, int weightKg) {
        if (heightCm <= 0 || weightKg <= 0) {
            return "";
        }
        double bmi = weightKg / Math.pow(heightCm / 100.0, 2);
        return bmi < 18.5 ? "کمبود وزن" : bmi < 25 ? "نرمال" : bmi < 30 ? "اضافه وزن" : "چاقی";
    }

    static JsonArray users(Store store, Iterable<Integer> ids, int viewer) {
        JsonArray list = new JsonArray();
        for (int id : ids) {
            JsonObject user = store.users.get(id);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", id);
            item.addProperty("first_name", user.get("first_name").getAsString());
            item.addProperty("avatar", user.get("avatar").getAsString());
            item.addProperty("following_date", "");
            item.addProperty("zone", user.get("zone").getAsString());
            item.addProperty("city", user.get("city").getAsString());
            boolean follows = store.followingOf(viewer).contains(id);
            item.addProperty("is_following", follows);
            item.addProperty("private_account", user.get("private_account").getAsBoolean());
            item.addProperty("following_status", follows ? 1 : store.pendingOf(viewer).contains(id) ? 0 : 2);
            list.add(item);
        }
        return list;
    }

    /**
     * The user's place by the steps sent (Store.steps) among the users of the same zone, city,
     * province and the whole country: this week (from Saturday), the last 30 days and the last 365 days.
     */
    static JsonObject ranks(Store store, JsonObject user) {
        LocalDate today = LocalDate.now();
        JsonObject ranks = new JsonObject();
        ranks.add("current_week", ranksSince(store, user, today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SATURDAY))));
        ranks.add("current_month", ranksSince(store, user, today.minusDays(29)));
        ranks.add("current_year", ranksSince(store, user, today.minusDays(364)));
        return ranks;
    }

    private static JsonObject ranksSince(Store store, JsonObject user, LocalDate from) {
        JsonObject time = new JsonObject();
        time.add("zone", rank(store, user, "zone_id", from));
        time.add("city", rank(store, user, "city_id", from));
        time.add("province", rank(store, user, "province_id", from));
        time.add("country", rank(store, user, null, from));
        return time;
    }

    private static int stepsSince(Store store, int userId, LocalDate from) {
        int sum = 0;
        for (JsonObject record : store.stepsOf(userId)) {
            if (!LocalDateTime.parse(record.get("at").getAsString(), InsightEndpoints.AT).toLocalDate().isBefore(from)) {
                sum += record.get("steps").getAsInt();
            }
        }
        return sum;
    }

    private static JsonObject rank(Store store, JsonObject user, String scope, LocalDate from) {
        int steps = stepsSince(store, user.get("id").getAsInt(), from);
        int place = 1;
        int count = 0;
        for (JsonObject other : store.users.values()) {
            if (scope != null && !String.valueOf(other.get(scope)).equals(String.valueOf(user.get(scope)))) {
                continue;
            }
            count++;
            if (stepsSince(store, other.get("id").getAsInt(), from) > steps) {
                place++;
            }
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("max", count);
        rank.addProperty("min", 1);
        rank.addProperty("rank", place);
        return rank;
    }
}
