package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer): its data, in memory.
 * Callers hold the store's lock (the server does for handlers; a
 * test that reads or seeds it from another thread synchronizes on it).
 */
public final class Store {
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    /** Users by id: the fields the API hands out (id, mobile, first_name, ...). */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** Issued tokens and their users. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** The sign-in code last sent to each mobile number. */
    public final Map<String, String> codes = new HashMap<>();
    /** Cities, each with its province (province_id, GroupEndpoints' provinces) and its zones. */
    public final List<JsonObject> cities = new ArrayList<>();
    /** Expertise categories, each with its expertises (ProfileEndpoints). */
    public final List<JsonObject> expertiseCategories = new ArrayList<>();
    /** Activity levels the profile offers. */
    public final List<JsonObject> activityRates = new ArrayList<>();
    /** Daily step goals the profile offers. */
    public final List<Integer> goals = List.of(4000, 6000, 8000, 10000, 12000);
    /** Accepted follows: follower id to the ids followed. */
    public final Map<Integer, Set<Integer>> following = new HashMap<>();
    /** Follow requests waiting for a private account: requester id to the ids asked. */
    public final Map<Integer, Set<Integer>> pendingFollows = new HashMap<>();
    /** Uploaded files by id. */
    public final Map<String, StandInServer.Part> files = new HashMap<>();
    /** What the home screen lists near the user (HomeEndpoints): groups, events, coaches, places. */
    public final List<JsonObject> groups = new ArrayList<>();
    public final List<JsonObject> events = new ArrayList<>();
    public final List<JsonObject> coaches = new ArrayList<>();
    public final List<JsonObject> places = new ArrayList<>();
    /** Group members by group id, each {user_id, joined_at}, the admin first (GroupEndpoints). */
    public final Map<Integer, List<JsonObject>> groupMembers = new HashMap<>();
    /** Requests to join a private group: {id, group_id, user_id}. */
    public final List<JsonObject> joinRequests = new ArrayList<>();
    /** Group posts: {id, group_id, user_id, title, note, links, images, likers, comments, ...}. */
    public final List<JsonObject> posts = new ArrayList<>();
    /** Event memberships by event id, then user id: {user_id, user_status, joined_at, started_at, ended_at} (EventEndpoints). */
    public final Map<Integer, Map<Integer, JsonObject>> eventMembers = new HashMap<>();
    /** Challenges the user's calendar shows (HomeEndpoints.addChallenge). */
    public final List<JsonObject> challenges = new ArrayList<>();
    /** Challenge members by challenge id: {user_id, status 1 joined / 2 running / 3 ended, steps, joined_at} (ChallengeEndpoints). */
    public final Map<Integer, List<JsonObject>> challengeMembers = new HashMap<>();
    /** Services a challenge may offer (ChallengeEndpoints). */
    public final List<JsonObject> services = new ArrayList<>();
    public final List<JsonObject> payments = new ArrayList<>();
    /**
     * Steps the user's phone sent, by user, oldest first: each {steps, at "yyyy-MM-dd HH:mm:ss"}
     * (plus activity_id when they were a workout's). Distance, calories and active time follow
     * from them (InsightEndpoints: distanceKm, calories, activeSeconds).
     */
    public final Map<Integer, List<JsonObject>> steps = new HashMap<>();
    /** Weights the user entered, by user, in the order entered: each {weight, at "yyyy-MM-dd HH:mm:ss" measured, description}. */
    public final Map<Integer, List<JsonObject>> weights = new HashMap<>();
    /** Workouts (user/activities): {id, user_id, title, goal, status, started_at, ended_at, is_favorite} (DirectionEndpoints). */
    public final List<JsonObject> activities = new ArrayList<>();
    /** Notifications by user, oldest first (SocialEndpoints.addNotify), and the reports users sent. */
    public final Map<Integer, List<JsonObject>> notifies = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();

    Store() {
        cities.add(city(1, 1, "تهران", zone(1, "شمال"), zone(2, "جنوب"), zone(3, "مرکز")));
        cities.add(city(2, 2, "اصفهان", zone(4, "شمال"), zone(5, "جنوب")));
        cities.add(city(3, 3, "شیراز", zone(6, "مرکز")));
        cities.add(city(4, 1, "ری", zone(7, "مرکز")));
        activityRates.add(activityRate(1, "کم", "بیشتر نشسته"));
        activityRates.add(activityRate(2, "متوسط", "گاهی ورزش"));
        activityRates.add(activityRate(3, "زیاد", "ورزش هر روز"));
    }

    private static JsonObject city(int id, int provinceId, String title, JsonObject... zones) {
        JsonObject city = new JsonObject();
        city.addProperty("id", id);
        city.addProperty("province_id", provinceId);
        city.addProperty("title", title);
        JsonArray list = new JsonArray();
        for (JsonObject zone : zones) {
            list.add(zone);
        }
        city.add("zones", list);
        return city;
    }

    private static JsonObject zone(int id, String title) {
        JsonObject zone = new JsonObject();
        zone.addProperty("id", id);
        zone.addProperty("title", title);
        return zone;
    }

    private static JsonObject activityRate(int id, String title, String description) {
        JsonObject rate = new JsonObject();
        rate.addProperty("id", id);
        rate.addProperty("title", title);
        rate.addProperty("description", description);
        return rate;
    }

    /** Sends ("by SMS") a new six-digit sign-in code (the app's six boxes) to the number and returns it. */
    public String sendCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        return code;
    }

    public JsonObject userByMobile(String mobile) {
        for (JsonObject user : users.values()) {
            if (user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Adds a user with a mobile number and a name; the rest of the profile starts empty. */
    public JsonObject addUser(String mobile, String firstName, String lastName) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("mobile", mobile);
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", lastName);
        user.addProperty("gender", 0);
        user.addProperty("birth_date", "");
        user.addProperty("birth_date_p", "");
        user.addProperty("avatar", "");
        user.addProperty("bio", (String) null);
        user.addProperty("code", "V" + (1000 + user.get("id").getAsInt()));
        user.addProperty("height", 0);
        user.addProperty("weight", 0);
        user.addProperty("activity_rate", 0);
        user.addProperty("goal", 0);
        user.addProperty("steps", 0);
        user.addProperty("coins", 0);
        user.addProperty("private_account", false);
        setPlace(user, cities.get(0).get("id").getAsInt(), null);
        users.put(user.get("id").getAsInt(), user);
        return user;
    }

    /** Sets city_id/city, province_id and zone_id/zone; an unknown city or zone is refused. */
    public void setPlace(JsonObject user, int cityId, Integer zoneId) {
        for (JsonObject city : cities) {
            if (city.get("id").getAsInt() != cityId) {
                continue;
            }
            user.addProperty("city_id", cityId);
            user.addProperty("city", city.get("title").getAsString());
            user.add("province_id", city.get("province_id"));
            user.addProperty("zone_id", zoneId);
            user.addProperty("zone", "");
            if (zoneId == null) {
                return;
            }
            for (var zone : city.getAsJsonArray("zones")) {
                if (zone.getAsJsonObject().get("id").getAsInt() == zoneId) {
                    user.addProperty("zone", zone.getAsJsonObject().get("title").getAsString());
                    return;
                }
            }
            throw new StandInServer.Failure(422, "unknown zone_id");
        }
        throw new StandInServer.Failure(422, "unknown city_id");
    }

    /** A new token that signs the user in. */
    public String issueToken(int userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    public Integer userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public Set<Integer> followingOf(int userId) {
        return following.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    /** The users who follow this one, in the order they started following anyone. */
    public List<Integer> followersOf(int userId) {
        List<Integer> followers = new ArrayList<>();
        following.forEach((follower, followed) -> {
            if (followed.contains(userId)) {
                followers.add(follower);
            }
        });
        return followers;
    }

    public List<JsonObject> stepsOf(int userId) {
        return steps.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    public List<JsonObject> weightsOf(int userId) {
        return weights.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    public List<JsonObject> notifiesOf(int userId) {
        return notifies.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    public Set<Integer> pendingOf(int userId) {
        return pendingFollows.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }
}
