package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Other users and what they do: a public profile (user/publicProfile), follow requests to the
 * signed-in user (user/follow/requests, .../accept, .../reject), search over the store's users,
 * events, groups, challenges and places, the user's notifications (user/notifies, user/notifies/view)
 * and reports of abuse (report/reasons, report). Following itself is in AccountEndpoints.
 */
public final class SocialEndpoints {

    private static final int PAGE_SIZE = 10;
    /** What may be reported, by the app's REPORT_TYPE: 1 event, 2 group, 4 post, 6 user, 8 place. */
    private static final String[] REASONS = {"محتوای نامناسب", "اطلاعات نادرست", "مزاحمت", "دیگر"};

    private SocialEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("GET", "user/publicProfile", true, call -> {
            JsonObject user = store.users.get(call.intParam("user_id"));
            if (user == null) {
                throw new StandInServer.Failure(404, "کاربر پیدا نشد");
            }
            int id = user.get("id").getAsInt();
            JsonObject data = AccountEndpoints.profileOf(store, user);
            boolean follows = store.followingOf(call.userId).contains(id);
            data.addProperty("is_following", follows);
            data.addProperty("following_status", follows ? 1 : store.pendingOf(call.userId).contains(id) ? 0 : 2);
            data.addProperty("following_count", store.followingOf(id).size());
            data.addProperty("followers_count", store.followersOf(id).size());
            data.addProperty("age", 0);
            data.addProperty("role", 0);
            ProfileEndpoints.addProfileData(store, id, data);
            data.add("ranks", AccountEndpoints.ranks(store, user));
            return data;
        });

        server.route("GET", "user/follow/requests", true, call -> {
            List<JsonElement> requests = new ArrayList<>();
            for (Map.Entry<Integer, java.util.Set<Integer>> entry : store.pendingFollows.entrySet()) {
                if (entry.getValue().contains(call.userId)) {
                    JsonObject requester = store.users.get(entry.getKey());
                    JsonObject item = new JsonObject();
                    item.addProperty("user_id", entry.getKey());
                    item.addProperty("user_full_name", fullName(requester));
                    item.addProperty("avatar", requester.get("avatar").getAsString());
                    item.addProperty("requested_at", "");
                    requests.add(item);
                }
            }
            return page(requests, call.intParam("page"));
        });

        server.route("PUT", "user/follow/request/accept", true, call -> {
            int requester = call.intParam("user_id");
            if (!store.pendingOf(requester).remove(call.userId)) {
                throw new StandInServer.Failure(404, "درخواستی نیست");
            }
            store.followingOf(requester).add(call.userId);
            addNotify(store, requester, "USER", call.userId, fullName(store.users.get(call.userId)) + " درخواست شما را پذیرفت");
            return null;
        });

        server.route("PUT", "user/follow/request/reject", true, call -> {
            if (!store.pendingOf(call.intParam("user_id")).remove(call.userId)) {
                throw new StandInServer.Failure(404, "درخواستی نیست");
            }
            return null;
        });

        server.route("GET", "search", true, call -> {
            String text = call.stringParam("search_clause");
            if (text == null || text.isBlank()) {
                throw new StandInServer.Failure(422, "search_clause is required");
            }
            int item = call.query.containsKey("item") ? call.intParam("item") : 0;
            JsonObject data = new JsonObject();
            JsonArray users = new JsonArray();
            for (JsonObject user : store.users.values()) {
                if ((item == 0 || item == 1) && user.get("id").getAsInt() != call.userId
                        && (fullName(user).contains(text) || user.get("code").getAsString().equalsIgnoreCase(text))) {
                    JsonObject found = new JsonObject();
                    found.addProperty("id", user.get("id").getAsInt());
                    found.addProperty("full_name", fullName(user));
                    found.addProperty("avatar", user.get("avatar").getAsString());
                    found.addProperty("description", user.get("code").getAsString());
                    users.add(found);
                }
            }
            data.add("users", users);
            data.add("events", matches(store.events, text, item, 2));
            data.add("groups", matches(store.groups, text, item, 3));
            data.add("challenges", matches(store.challenges, text, item, 4));
            data.add("places", matches(store.places, text, item, 5));
            return data;
        });

        server.route("GET", "user/notifies", true, call -> {
            List<JsonElement> list = new ArrayList<>(store.notifiesOf(call.userId));
            java.util.Collections.reverse(list);
            return page(list, call.intParam("page"));
        });

        server.route("POST", "user/notifies/view", true, call -> {
            if (!call.body.has("notifies") || !call.body.get("notifies").isJsonArray()) {
                throw new StandInServer.Failure(422, "notifies is required");
            }
            for (JsonElement id : call.body.getAsJsonArray("notifies")) {
                for (JsonObject notify : store.notifiesOf(call.userId)) {
                    if (notify.get("id").getAsInt() == id.getAsInt()) {
                        notify.addProperty("is_viewed", 1);
                    }
                }
            }
            return null;
        });

        server.route("GET", "report/reasons", true, call -> {
            int type = call.intParam("type");
            JsonArray reasons = new JsonArray();
            for (int i = 0; i < REASONS.length; i++) {
                JsonObject reason = new JsonObject();
                reason.addProperty("id", type * 100 + i + 1);
                reason.addProperty("title", REASONS[i]);
                reasons.add(reason);
            }
            return reasons;
        });

        server.route("POST", "report", true, call -> {
            int reasonId = call.intParam("report_reason_id");
            if (reasonId % 100 < 1 || reasonId % 100 > REASONS.length) {
                throw new StandInServer.Failure(422, "unknown report_reason_id");
            }
            JsonObject report = new JsonObject();
            report.addProperty("user_id", call.userId);
            report.addProperty("reportable_id", call.intParam("reportable_id"));
            report.addProperty("report_reason_id", reasonId);
            store.reports.add(report);
            return null;
        });
    }

    /** Gives the user a notification of what another did (type GROUP, EVENT, CHALLENGE or USER, and its id). */
    public static JsonObject addNotify(Store store, int userId, String type, int notifiableId, String text) {
        List<JsonObject> list = store.notifiesOf(userId);
        JsonObject notify = new JsonObject();
        notify.addProperty("id", store.notifies.values().stream().mapToInt(List::size).sum() + 1);
        notify.addProperty("text", text);
        notify.addProperty("avatar", "");
        notify.addProperty("notified_at", LocalDateTime.now().format(InsightEndpoints.AT));
        notify.addProperty("is_viewed", 0);
        notify.addProperty("notifiable_id", notifiableId);
        notify.addProperty("notifiable_type", type);
        notify.addProperty("notifiable_full_name", "USER".equals(type) ? fullName(store.users.get(notifiableId)) : "");
        list.add(notify);
        return notify;
    }

    private static String fullName(JsonObject user) {
        return user.get("first_name").getAsString() + " " + user.get("last_name").getAsString();
    }

    /** Items of a store list whose title holds the text, in the search's answer form. */
    private static JsonArray matches(List<JsonObject> items, String text, int item, int kind) {
        JsonArray found = new JsonArray();
        if (item != 0 && item != kind) {
            return found;
        }
        for (JsonObject each : items) {
            if (each.get("title").getAsString().contains(text)) {
                JsonObject copy = new JsonObject();
                for (String key : new String[] {"id", "title", "avatar", "description", "group_id", "group_title"}) {
                    copy.add(key, each.has(key) ? each.get(key) : null);
                }
                found.add(copy);
            }
        }
        return found;
    }

    /** One page of a paged answer: {current_page, data, first_page_url, from, last_page, last_page_url}. */
    private static JsonObject page(List<JsonElement> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        JsonArray data = new JsonArray();
        all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())).forEach(data::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("current_page", page);
        answer.add("data", data);
        answer.addProperty("first_page_url", "");
        answer.addProperty("from", from + 1);
        answer.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.addProperty("last_page_url", "");
        return answer;
    }
}
