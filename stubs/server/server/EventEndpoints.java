package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Events, places and coaches: the paged lists (events, places, coachs), an event or a place as its
 * user sees it (event, place), joining (event/register, paid with coins or an online payment),
 * the online payment request (event/pay/request: the billing stand-in, unpaid until a test marks
 * the payment paid), starting and ending (user/event/start, user/event/end, which set and clear the
 * user's current_event_id) and the user's own events (user/events). An event's steps, calories and
 * distance are those of the steps the user sent with its event_id.
 */
public final class EventEndpoints {

    private static final int PAGE_SIZE = 12;
    /** A member's user_status: joined, started, ended (EventActivity offers Start for 1 and 3). */
    private static final int JOINED = 1;
    private static final int STARTED = 2;
    private static final int ENDED = 3;

    private EventEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("GET", "events", true, call -> page(store, store.events, call));

        server.route("GET", "event", true, call -> view(store, event(store, call.intParam("event_id")), call.userId));

        server.route("GET", "user/events", true, call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject event : store.events) {
                if (members(store, event).containsKey(call.userId)) {
                    mine.add(event);
                }
            }
            return page(store, mine, call);
        });

        server.route("POST", "event/register", true, call -> {
            JsonObject event = event(store, call.intParam("event_id"));
            Map<Integer, JsonObject> members = members(store, event);
            if (members.containsKey(call.userId)) {
                throw new StandInServer.Failure(422, "already registered");
            }
            JsonObject remain = view(store, event, call.userId);
            if (!remain.get("remain_max_member").isJsonNull() && remain.get("remain_max_member").getAsInt() <= 0) {
                throw new StandInServer.Failure(422, "the event is full");
            }
            if (!remain.get("is_free").getAsBoolean() && !paid(store, event, call.userId)) {
                JsonObject user = store.users.get(call.userId);
                float price = event.get("price").getAsFloat();
                if (user.get("coins").getAsFloat() < price) {
                    throw new StandInServer.Failure(422, "not enough coins");
                }
                user.addProperty("coins", user.get("coins").getAsFloat() - price);
            }
            join(store, event.get("id").getAsInt(), call.userId);
            return null;
        });

        server.route("POST", "event/pay/request", true, call -> {
            JsonObject event = event(store, call.intParam("event_id"));
            return payRequest(server, call, "event_id", event.get("id").getAsInt(), event.get("price").getAsFloat());
        });

        server.route("PUT", "user/event/start", true, call -> {
            JsonObject member = member(store, call);
            member.addProperty("user_status", STARTED);
            member.addProperty("started_at", LocalDateTime.now().format(InsightEndpoints.AT));
            member.add("ended_at", null);
            store.users.get(call.userId).addProperty("current_event_id", call.intParam("event_id"));
            return null;
        });

        server.route("PUT", "user/event/end", true, call -> {
            JsonObject member = member(store, call);
            if (member.get("user_status").getAsInt() != STARTED) {
                throw new StandInServer.Failure(422, "the event was not started");
            }
            member.addProperty("user_status", ENDED);
            member.addProperty("ended_at", LocalDateTime.now().format(InsightEndpoints.AT));
            store.users.get(call.userId).addProperty("current_event_id", 0);
            return null;
        });

        server.route("GET", "places", true, call -> {
            int page = Math.max(call.intParam("page"), 1);
            JsonObject data = new JsonObject();
            data.add("data", StandInServer.GSON.toJsonTree(slice(store.places, page)));
            return data;
        });

        server.route("GET", "place", true, call -> {
            int id = call.intParam("place_id");
            for (JsonObject place : store.places) {
                if (place.get("id").getAsInt() == id) {
                    return place;
                }
            }
            throw new StandInServer.Failure(404, "no such place");
        });

        server.route("GET", "coachs", true, call -> {
            int page = Math.max(call.intParam("page"), 1);
            JsonObject data = new JsonObject();
            data.add("data", StandInServer.GSON.toJsonTree(slice(store.coaches, page)));
            return data;
        });
    }

    /** Makes the user a member of the event (joined, not started). */
    public static JsonObject join(Store store, int eventId, int userId) {
        JsonObject member = new JsonObject();
        member.addProperty("user_id", userId);
        member.addProperty("user_status", JOINED);
        member.addProperty("joined_at", LocalDateTime.now().format(InsightEndpoints.AT));
        member.add("started_at", null);
        member.add("ended_at", null);
        members(store, event(store, eventId)).put(userId, member);
        return member;
    }

    /** Adds a place with no images, services, sports, routes or people yet. */
    public static JsonObject addPlace(Store store, String title) {
        JsonObject place = new JsonObject();
        place.addProperty("id", store.places.size() + 1);
        place.addProperty("title", title);
        for (String text : new String[] {"description", "address", "avatar", "cover"}) {
            place.addProperty(text, "");
        }
        place.add("feature", null);
        place.add("lat", null);
        place.add("lon", null);
        for (String list : new String[] {"images", "services", "sports", "routes", "peoples"}) {
            place.add(list, new JsonArray());
        }
        place.addProperty("peoples_count", 0);
        store.places.add(place);
        return place;
    }

    /** Lists a user as a coach. */
    public static JsonObject addCoach(Store store, JsonObject user) {
        JsonObject coach = new JsonObject();
        coach.addProperty("id", user.get("id").getAsInt());
        coach.addProperty("full_name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        coach.addProperty("avatar", user.get("avatar").getAsString());
        store.coaches.add(coach);
        return coach;
    }

    private static JsonObject page(Store store, List<JsonObject> events, StandInServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject event : slice(events, Math.max(call.intParam("page"), 1))) {
            list.add(view(store, event, call.userId));
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    private static List<JsonObject> slice(List<JsonObject> all, int page) {
        return all.subList(Math.min((page - 1) * PAGE_SIZE, all.size()), Math.min(page * PAGE_SIZE, all.size()));
    }

    private static JsonObject event(Store store, int id) {
        for (JsonObject event : store.events) {
            if (event.get("id").getAsInt() == id) {
                return event;
            }
        }
        throw new StandInServer.Failure(404, "no such event");
    }

    private static Map<Integer, JsonObject> members(Store store, JsonObject event) {
        return store.eventMembers.computeIfAbsent(event.get("id").getAsInt(), id -> new LinkedHashMap<>());
    }

    /** The caller's membership of the event in the body; 404 when not registered (the scanner's dialog). */
    private static JsonObject member(Store store, StandInServer.Call call) {
        JsonObject member = members(store, event(store, call.intParam("event_id"))).get(call.userId);
        if (member == null) {
            throw new StandInServer.Failure(404, "not registered in this event");
        }
        return member;
    }

    private static boolean paid(Store store, JsonObject event, int userId) {
        for (JsonObject payment : store.payments) {
            if (payment.get("user_id").getAsInt() == userId && payment.has("event_id")
                    && payment.get("event_id").getAsInt() == event.get("id").getAsInt() && payment.get("paid").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The event with the fields its user sees: defaults for what was not seeded, membership, members and steps. */
    static JsonObject view(Store store, JsonObject event, int userId) {
        JsonObject out = event.deepCopy();
        defaults(out, "status", 1);
        defaults(out, "price", 0);
        defaults(out, "is_scan_require", 0);
        defaults(out, "user_id", 0);
        for (String text : new String[] {"end_at_p", "remain_time", "feature", "lat", "lon", "max_member"}) {
            if (!out.has(text)) {
                out.add(text, text.contains("_at_") || text.startsWith("remain") ? StandInServer.GSON.toJsonTree("") : null);
            }
        }
        Map<Integer, JsonObject> members = members(store, event);
        JsonObject mine = members.get(userId);
        JsonObject user = store.users.get(userId);
        out.addProperty("is_free", out.get("price").getAsFloat() <= 0);
        out.addProperty("user_coin", user.get("coins").getAsFloat());
        out.addProperty("is_member", mine != null);
        out.addProperty("user_status", mine == null ? 0 : mine.get("user_status").getAsInt());
        out.addProperty("is_finished", mine != null && mine.get("user_status").getAsInt() == ENDED);
        out.add("user_started_at", mine == null ? null : mine.get("started_at"));
        out.add("user_ended_at", mine == null ? null : mine.get("ended_at"));
        out.addProperty("members_count", members.size());
        out.add("remain_max_member", out.get("max_member").isJsonNull() ? null
                : StandInServer.GSON.toJsonTree(out.get("max_member").getAsInt() - members.size()));
        JsonArray list = new JsonArray();
        for (JsonObject member : members.values()) {
            JsonObject who = store.users.get(member.get("user_id").getAsInt());
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", who.get("id").getAsInt());
            entry.addProperty("first_name", who.get("first_name").getAsString());
            entry.addProperty("last_name", who.get("last_name").getAsString());
            entry.addProperty("status", String.valueOf(member.get("user_status").getAsInt()));
            entry.addProperty("steps", stepsFor(store, event, who.get("id").getAsInt()));
            entry.addProperty("is_admin", 0);
            entry.addProperty("joined_at", member.get("joined_at").getAsString());
            entry.addProperty("avatar", who.get("avatar").getAsString());
            list.add(entry);
        }
        out.add("members", list);
        int steps = stepsFor(store, event, userId);
        out.addProperty("steps", steps);
        out.addProperty("calories", InsightEndpoints.calories(user, steps));
        out.addProperty("distance", InsightEndpoints.distanceKm(user, steps));
        return out;
    }

    private static void defaults(JsonObject event, String name, int value) {
        if (!event.has(name)) {
            event.addProperty(name, value);
        }
    }

    /** Steps the user sent for this event (user/steps/new with its event_id). */
    private static int stepsFor(Store store, JsonObject event, int userId) {
        int sum = 0;
        for (JsonObject record : store.stepsOf(userId)) {
            if (record.has("event_id") && record.get("event_id").getAsInt() == event.get("id").getAsInt()) {
                sum += record.get("steps").getAsInt();
            }
        }
        return sum;
    }

    /**
     * The billing stand-in's payment request: an unpaid payment of the amount for the event or
     * challenge (key), and the payment page's address; only a test marks a payment paid.
     */
    static JsonObject payRequest(StandInServer server, StandInServer.Call call, String key, int id, Number amount) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", server.store.payments.size() + 1);
        payment.addProperty("user_id", call.userId);
        payment.addProperty(key, id);
        payment.addProperty("amount", amount);
        payment.addProperty("paid", false);
        server.store.payments.add(payment);
        JsonObject data = new JsonObject();
        data.addProperty("url", server.baseUrl() + "payment/" + payment.get("id").getAsInt());
        return data;
    }
}
