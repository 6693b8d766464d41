package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Group challenges: the challenge as the user sees it (user/group/challenge GET), its owner's create,
 * edit and delete (POST, PUT, DELETE), cover, avatar and images (multipart, DELETE images), joining
 * with coins (challenge/register), the payment page for missing coins (challenge/pay/request; the
 * billing stand-in's payments stay unpaid until a test marks one paid), starting and ending it (user/challenge/start, end; steps sent
 * meanwhile count for it, see {@link #countSteps}), its members by steps, the user's challenges and
 * the services a challenge may offer. Members are kept in Store.challengeMembers.
 */
public final class ChallengeEndpoints {
    private static final int PAGE = 10;
    /** What one missing coin costs on the payment page, in Toman. */
    private static final int TOMAN_PER_COIN = 1000;

    private ChallengeEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        if (store.services.isEmpty()) {
            store.services.add(service(1, "آب"));
            store.services.add(service(2, "پزشک"));
            store.services.add(service(3, "عکاس"));
        }

        server.route("GET", "services", true, call -> store.services);

        server.route("GET", "user/group/challenge", true, call -> view(store, find(store, call.intParam("challenge_id")), call.userId));

        server.route("POST", "user/group/challenge", true, call -> {
            int groupId = call.intParam("group_id");
            JsonObject group = store.groups.stream().filter(g -> g.get("id").getAsInt() == groupId).findFirst()
                    .orElseThrow(() -> new StandInServer.Failure(404, "گروه پیدا نشد"));
            List<JsonObject> admins = GroupEndpoints.membersOf(store, group);
            if (admins.isEmpty() || admins.get(0).get("user_id").getAsInt() != call.userId) {
                throw new StandInServer.Failure(403, "فقط مدیر گروه");
            }
            int id = nextId(store);
            JsonObject challenge = HomeEndpoints.addChallenge(store, "", "");
            challenge.addProperty("id", id);
            challenge.addProperty("group_id", groupId);
            challenge.addProperty("user_id", call.userId);
            JsonObject owner = store.users.get(call.userId);
            challenge.addProperty("user_full_name", owner.get("first_name").getAsString() + " " + owner.get("last_name").getAsString());
            challenge.addProperty("created_at_human", "امروز");
            try {
                write(store, challenge, call);
            } catch (StandInServer.Failure refused) {
                store.challenges.remove(challenge);
                throw refused;
            }
            JsonObject data = new JsonObject();
            data.addProperty("challenge_id", challenge.get("id").getAsInt());
            return data;
        });

        server.route("PUT", "user/group/challenge", true, call -> {
            write(store, own(store, call), call);
            return null;
        });

        server.route("DELETE", "user/group/challenge", true, call -> {
            JsonObject challenge = own(store, call);
            store.challenges.remove(challenge);
            store.challengeMembers.remove(challenge.get("id").getAsInt());
            return null;
        });

        for (String picture : new String[] {"cover", "avatar"}) {
            server.route("POST", "user/group/challenge/" + picture, true, call -> {
                JsonObject challenge = own(store, call);
                challenge.addProperty(picture, upload(server, call, picture));
                return null;
            });
        }

        server.route("POST", "user/group/challenge/images", true, call -> {
            JsonObject challenge = own(store, call);
            JsonArray images = challenge.getAsJsonArray("images");
            JsonObject image = new JsonObject();
            image.addProperty("id", images.size() == 0 ? 1 : images.get(images.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
            image.addProperty("url", upload(server, call, "image"));
            images.add(image);
            JsonObject data = new JsonObject();
            JsonArray url = new JsonArray();
            url.add(image);
            data.add("url", url);
            return data;
        });

        server.route("DELETE", "user/group/challenge/images", true, call -> {
            JsonArray images = own(store, call).getAsJsonArray("images");
            int imageId = call.intParam("image_id");
            for (JsonElement image : images) {
                if (image.getAsJsonObject().get("id").getAsInt() == imageId) {
                    images.remove(image);
                    return null;
                }
            }
            throw new StandInServer.Failure(404, "تصویر پیدا نشد");
        });

        server.route("POST", "challenge/register", true, call -> {
            JsonObject challenge = open(store, call);
            List<JsonObject> members = membersOf(store, challenge);
            if (member(members, call.userId) != null) {
                throw new StandInServer.Failure(422, "شما در این چالش شرکت کرده اید");
            }
            if (challenge.has("max_member") && !challenge.get("max_member").isJsonNull()
                    && members.size() >= challenge.get("max_member").getAsInt()) {
                throw new StandInServer.Failure(422, "ظرفیت چالش تکمیل است");
            }
            JsonObject user = store.users.get(call.userId);
            float price = challenge.get("price").getAsFloat();
            if (!paid(store, challenge, call.userId)) {
                if (user.get("coins").getAsFloat() < price) {
                    throw new StandInServer.Failure(422, "امتیاز شما کافی نیست");
                }
                user.addProperty("coins", user.get("coins").getAsFloat() - price);
            }
            JsonObject member = new JsonObject();
            member.addProperty("user_id", call.userId);
            member.addProperty("status", 1);
            member.addProperty("steps", 0);
            member.addProperty("joined_at", LocalDate.now().toString());
            members.add(member);
            return null;
        });

        server.route("POST", "challenge/pay/request", true, call -> {
            JsonObject challenge = open(store, call);
            return EventEndpoints.payRequest(server, call, "challenge_id", challenge.get("id").getAsInt(),
                    needToPay(challenge, store.users.get(call.userId)));
        });

        server.route("PUT", "user/challenge/start", true, call -> {
            JsonObject member = ownMembership(store, call);
            member.addProperty("status", 2);
            member.addProperty("started_at", LocalDateTime.now().format(InsightEndpoints.AT));
            return null;
        });

        server.route("PUT", "user/challenge/end", true, call -> {
            JsonObject member = ownMembership(store, call);
            if (member.get("status").getAsInt() != 2) {
                throw new StandInServer.Failure(422, "چالش شروع نشده است");
            }
            member.addProperty("status", 3);
            member.addProperty("ended_at", LocalDateTime.now().format(InsightEndpoints.AT));
            return null;
        });

        server.route("GET", "user/group/challenge/members", true, call -> {
            List<JsonObject> members = new ArrayList<>(membersOf(store, find(store, call.intParam("challenge_id"))));
            members.sort(Comparator.comparingInt((JsonObject m) -> m.get("steps").getAsInt()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject member : page(members, call.intParam("page"))) {
                JsonObject user = store.users.get(member.get("user_id").getAsInt());
                JsonObject row = new JsonObject();
                row.add("user_id", member.get("user_id"));
                for (String field : new String[] {"first_name", "last_name", "avatar"}) {
                    row.add(field, user.get(field));
                }
                row.addProperty("is_admin", 0);
                row.add("steps", member.get("steps"));
                row.add("joined_at", member.get("joined_at"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("data", rows);
            return data;
        });

        server.route("GET", "user/challenges", true, call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject challenge : store.challenges) {
                if (member(membersOf(store, challenge), call.userId) != null
                        || (challenge.has("user_id") && challenge.get("user_id").getAsInt() == call.userId)) {
                    mine.add(view(store, challenge, call.userId));
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", StandInServer.GSON.toJsonTree(page(mine, call.intParam("page"))));
            return data;
        });
    }

    /** Adds a running challenge (1400 to 1420) of the group, made by the owner, costing price coins (tests seed this way). */
    public static JsonObject addChallenge(Store store, int groupId, int ownerId, String title, int price) {
        int id = nextId(store);
        JsonObject challenge = HomeEndpoints.addChallenge(store, title, "1400/01/01 00:00");
        challenge.addProperty("id", id);
        challenge.addProperty("end_at_p", "1420/01/01 00:00");
        challenge.addProperty("group_id", groupId);
        challenge.addProperty("user_id", ownerId);
        challenge.addProperty("price", price);
        challenge.addProperty("is_free", price == 0);
        fill(challenge);
        return challenge;
    }

    /** Makes the user a member of the challenge with the steps given (tests seed this way). */
    public static JsonObject addMember(Store store, int challengeId, int userId, int steps) {
        JsonObject member = new JsonObject();
        member.addProperty("user_id", userId);
        member.addProperty("status", 1);
        member.addProperty("steps", steps);
        member.addProperty("joined_at", LocalDate.now().toString());
        store.challengeMembers.computeIfAbsent(challengeId, id -> new ArrayList<>()).add(member);
        return member;
    }

    /** user/steps/new: steps sent with the challenge the user is running count for it. */
    static void countSteps(Store store, StandInServer.Call call, int steps) {
        if (!call.body.has("challenge_id")) {
            return;
        }
        for (JsonObject challenge : store.challenges) {
            if (challenge.get("id").getAsInt() == call.intParam("challenge_id")) {
                JsonObject member = member(membersOf(store, challenge), call.userId);
                if (member != null && member.get("status").getAsInt() == 2) {
                    member.addProperty("steps", member.get("steps").getAsInt() + steps);
                }
            }
        }
    }

    /** The challenge as this user sees it: membership, own status and steps, members, price to pay. */
    static JsonObject view(Store store, JsonObject challenge, int userId) {
        fill(challenge);
        JsonObject view = challenge.deepCopy();
        List<JsonObject> members = membersOf(store, challenge);
        JsonObject me = member(members, userId);
        JsonObject user = store.users.get(userId);
        view.addProperty("is_member", me != null);
        view.addProperty("is_my_own", challenge.get("user_id").getAsInt() == userId);
        view.addProperty("user_status", me == null ? 0 : me.get("status").getAsInt());
        view.addProperty("user_started_at", me == null || !me.has("started_at") ? null : me.get("started_at").getAsString());
        view.addProperty("user_ended_at", me == null || !me.has("ended_at") ? null : me.get("ended_at").getAsString());
        view.addProperty("user_coin", user.get("coins").getAsFloat());
        view.addProperty("need_to_pay", needToPay(challenge, user));
        view.addProperty("members_count", members.size());
        view.addProperty("remain_max_member", challenge.get("max_member").isJsonNull() ? null
                : Math.max(challenge.get("max_member").getAsInt() - members.size(), 0));
        int steps = 0;
        JsonArray rows = new JsonArray();
        for (JsonObject member : members) {
            steps += member.get("steps").getAsInt();
            JsonObject person = store.users.get(member.get("user_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("user_id", member.get("user_id"));
            for (String field : new String[] {"first_name", "last_name", "avatar"}) {
                row.add(field, person.get(field));
            }
            row.addProperty("status", "عضو");
            row.add("steps", member.get("steps"));
            row.addProperty("is_admin", 0);
            row.add("joined_at", member.get("joined_at"));
            rows.add(row);
        }
        view.addProperty("steps", steps);
        view.add("members", rows);
        return view;
    }

    /** 1 before its start, 2 while it runs, 3 once it ended (Persian dates, "1403/05/12 08:00"). */
    private static int status(JsonObject challenge) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isAfter(at(challenge.get("end_at_p").getAsString()))) {
            return 3;
        }
        return now.isBefore(at(challenge.get("start_at_p").getAsString())) ? 1 : 2;
    }

    private static LocalDateTime at(String persian) {
        String[] dateTime = persian.trim().split(" ");
        String[] ymd = dateTime[0].split("/");
        String[] hm = (dateTime.length > 1 ? dateTime[1] : "0:0").split(":");
        try {
            return HomeEndpoints.gregorian(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]))
                    .atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        } catch (RuntimeException e) {
            throw new StandInServer.Failure(422, "تاریخ نادرست است: " + persian);
        }
    }

    /** Writes the form's fields (create and edit share them); refuses a missing title or date. */
    private static void write(Store store, JsonObject challenge, StandInServer.Call call) {
        String title = call.stringParam("title");
        if (title == null || title.isBlank()) {
            throw new StandInServer.Failure(422, "نام چالش را وارد کنید");
        }
        String start = call.stringParam("start_date");
        String end = call.stringParam("end_date");
        if (start == null || end == null) {
            throw new StandInServer.Failure(422, "تاریخ شروع و پایان چالش را انتخاب کنید");
        }
        String startAt = pad(start, call.stringParam("start_time"));
        String endAt = pad(end, call.stringParam("end_time"));
        if (!at(endAt).isAfter(at(startAt))) {
            throw new StandInServer.Failure(422, "پایان چالش باید بعد از شروع آن باشد");
        }
        challenge.addProperty("title", title);
        challenge.addProperty("start_at_p", startAt);
        challenge.addProperty("end_at_p", endAt);
        String description = call.stringParam("description");
        challenge.addProperty("description", description == null ? "" : description);
        challenge.addProperty("feature", call.stringParam("feature"));
        challenge.addProperty("max_member", call.body.has("max_member") ? call.intParam("max_member") : null);
        int price = call.body.has("price") ? call.intParam("price") : 0;
        challenge.addProperty("price", price);
        challenge.addProperty("is_free", price == 0);
        JsonArray coordinates = new JsonArray();
        challenge.addProperty("lat", (Number) null);
        challenge.addProperty("lon", (Number) null);
        challenge.addProperty("address", "");
        if (call.body.has("lat") && call.body.has("lon")) {
            double lat = call.body.get("lat").getAsDouble();
            double lon = call.body.get("lon").getAsDouble();
            challenge.addProperty("lat", lat);
            challenge.addProperty("lon", lon);
            challenge.addProperty("address", PlaceLookup.nearest(lat, lon).get("display_name").getAsString());
            JsonObject point = new JsonObject();
            point.addProperty("lat", lat);
            point.addProperty("lon", lon);
            coordinates.add(point);
        }
        challenge.add("coordinates", coordinates);
        JsonArray services = new JsonArray();
        if (call.body.has("services")) {
            for (JsonElement id : call.body.getAsJsonArray("services")) {
                services.add(service(store, id.getAsInt()));
            }
        }
        challenge.add("services", services);
        challenge.addProperty("status", status(challenge));
    }

    private static JsonObject service(Store store, int id) {
        for (JsonObject service : store.services) {
            if (service.get("id").getAsInt() == id) {
                return service;
            }
        }
        throw new StandInServer.Failure(422, "unknown service " + id);
    }

    /** "1403/5/2" and "8:5" as "1403/05/02 08:05". */
    private static String pad(String date, String time) {
        String[] ymd = date.trim().split("/");
        String[] hm = (time == null || time.isBlank() || time.contains("null") ? "0:0" : time.trim()).split(":");
        if (ymd.length != 3 || hm.length != 2) {
            throw new StandInServer.Failure(422, "تاریخ نادرست است: " + date + " " + time);
        }
        try {
            return String.format("%s/%02d/%02d %02d:%02d", ymd[0].trim(), Integer.parseInt(ymd[1].trim()), Integer.parseInt(ymd[2].trim()),
                    Integer.parseInt(hm[0].trim()), Integer.parseInt(hm[1].trim()));
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure(422, "تاریخ نادرست است: " + date + " " + time);
        }
    }

    /** Whether the billing stand-in marked a payment of the user for the challenge paid. */
    private static boolean paid(Store store, JsonObject challenge, int userId) {
        return store.payments.stream().anyMatch(p -> p.get("user_id").getAsInt() == userId && p.has("challenge_id")
                && p.get("challenge_id").getAsInt() == challenge.get("id").getAsInt() && p.get("paid").getAsBoolean());
    }

    private static int needToPay(JsonObject challenge, JsonObject user) {
        float missing = challenge.get("price").getAsFloat() - user.get("coins").getAsFloat();
        return missing > 0 ? (int) Math.ceil(missing) * TOMAN_PER_COIN : 0;
    }

    private static JsonObject find(Store store, int id) {
        for (JsonObject challenge : store.challenges) {
            if (challenge.get("id").getAsInt() == id) {
                fill(challenge);
                return challenge;
            }
        }
        throw new StandInServer.Failure(404, "چالش پیدا نشد");
    }

    /** Fields a challenge seeded elsewhere (HomeEndpoints.addChallenge) may lack. */
    private static void fill(JsonObject challenge) {
        Map<String, Object> defaults = Map.of("group_id", 0, "user_id", 0, "price", 0, "is_free", true,
                "end_at_p", challenge.get("start_at_p").getAsString(), "status_title", "", "user_started_at_human", "");
        defaults.forEach((key, value) -> {
            if (!challenge.has(key)) {
                challenge.add(key, StandInServer.GSON.toJsonTree(value));
            }
        });
        for (String key : new String[] {"feature", "lat", "lon", "max_member"}) {
            if (!challenge.has(key)) {
                challenge.add(key, null);
            }
        }
        challenge.addProperty("status", status(challenge));
    }

    /** The challenge named by challenge_id, when the caller made it. */
    private static JsonObject own(Store store, StandInServer.Call call) {
        JsonObject challenge = find(store, call.intParam("challenge_id"));
        if (challenge.get("user_id").getAsInt() != call.userId) {
            throw new StandInServer.Failure(403, "فقط سازنده چالش");
        }
        return challenge;
    }

    /** The challenge named by challenge_id, while it has not ended. */
    private static JsonObject open(Store store, StandInServer.Call call) {
        JsonObject challenge = find(store, call.intParam("challenge_id"));
        if (challenge.get("status").getAsInt() == 3) {
            throw new StandInServer.Failure(422, "چالش به پایان رسیده است");
        }
        return challenge;
    }

    private static JsonObject ownMembership(Store store, StandInServer.Call call) {
        JsonObject member = member(membersOf(store, open(store, call)), call.userId);
        if (member == null) {
            throw new StandInServer.Failure(403, "شما عضو این چالش نیستید");
        }
        return member;
    }

    private static List<JsonObject> membersOf(Store store, JsonObject challenge) {
        return store.challengeMembers.computeIfAbsent(challenge.get("id").getAsInt(), id -> new ArrayList<>());
    }

    private static JsonObject member(List<JsonObject> members, int userId) {
        return members.stream().filter(m -> m.get("user_id").getAsInt() == userId).findFirst().orElse(null);
    }

    private static int nextId(Store store) {
        return store.challenges.stream().mapToInt(c -> c.get("id").getAsInt()).max().orElse(0) + 1;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min((Math.max(page, 1) - 1) * PAGE, all.size());
        return all.subList(from, Math.min(from + PAGE, all.size()));
    }

    private static String upload(StandInServer server, StandInServer.Call call, String name) {
        StandInServer.Part part = call.parts.get(name);
        if (part == null || part.content.length == 0) {
            throw new StandInServer.Failure(422, name + " is required");
        }
        String id = java.util.UUID.randomUUID().toString();
        server.store.files.put(id, part);
        return server.fileUrl(id);
    }

    private static JsonObject service(int id, String title) {
        JsonObject service = new JsonObject();
        service.addProperty("id", id);
        service.addProperty("title", title);
        service.addProperty("url", "");
        service.addProperty("icon", "");
        return service;
    }
}
