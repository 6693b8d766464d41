package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server (StandInServer).
 * Groups: the list (groups?page), a group as its user sees it (user/groups), create, edit and delete,
 * cover and avatar, join (public at once, private by request), leave, join requests for the admin,
 * members' steps, the group's challenges, posts with their images, likes and comments, and the
 * provinces the group form offers. Members are kept in Store.groupMembers, the admin first.
 */
public final class GroupEndpoints {
    private static final int GROUPS_PAGE = 15;
    private static final int CHALLENGES_PAGE = 10;

    private GroupEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.route("GET", "provinces", true, call -> provinces(store));

        server.route("GET", "groups", true, call -> {
            int page = Math.max(call.intParam("page"), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * GROUPS_PAGE; i < Math.min(page * GROUPS_PAGE, store.groups.size()); i++) {
                list.add(view(store, store.groups.get(i), call.userId));
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return data;
        });

        server.route("GET", "user/groups", true, call -> view(store, group(store, call.intParam("group_id")), call.userId));

        server.route("POST", "user/groups", true, call -> {
            JsonObject group = new JsonObject();
            int id = nextId(store.groups);
            group.addProperty("id", id);
            group.addProperty("code", 1000 + id);
            group.addProperty("link", "http://app.example/api/link/group?id=" + id);
            group.addProperty("avatar", "");
            group.addProperty("cover", "");
            fill(store, group, call, true);
            store.groups.add(group);
            store.groupMembers.put(id, new ArrayList<>(List.of(member(call.userId))));
            return view(store, group, call.userId);
        });

        server.route("PUT", "user/groups", true, call -> {
            JsonObject group = adminsGroup(store, call);
            fill(store, group, call, false);
            return view(store, group, call.userId);
        });

        server.route("DELETE", "user/groups", true, call -> {
            JsonObject group = adminsGroup(store, call);
            int id = group.get("id").getAsInt();
            store.groups.remove(group);
            store.groupMembers.remove(id);
            store.joinRequests.removeIf(request -> request.get("group_id").getAsInt() == id);
            store.posts.removeIf(post -> post.get("group_id").getAsInt() == id);
            return null;
        });

        for (String image : new String[] {"cover", "avatar"}) {
            server.route("POST", "user/group/" + image, true, call -> {
                JsonObject group = adminsGroup(store, call);
                group.addProperty(image, upload(server, call, image));
                return null;
            });
        }

        server.route("POST", "user/group/join", true, call -> {
            JsonObject group = group(store, call.intParam("group_id"));
            int status = status(store, group, call.userId);
            if (status != 2) {
                throw new StandInServer.Failure(422, status == 1 ? "شما عضو این گروه هستید" : "درخواست شما در انتظار تایید است");
            }
            if (group.get("is_public").getAsInt() == 1) {
                membersOf(store, group).add(member(call.userId));
            } else {
                JsonObject request = new JsonObject();
                request.addProperty("id", nextId(store.joinRequests));
                request.addProperty("group_id", group.get("id").getAsInt());
                request.addProperty("user_id", call.userId);
                store.joinRequests.add(request);
            }
            JsonObject data = new JsonObject();
            data.addProperty("member_request_status", status(store, group, call.userId));
            return data;
        });

        server.route("POST", "user/group/leave", true, call -> {
            JsonObject group = group(store, call.intParam("group_id"));
            if (isAdmin(store, group, call.userId)) {
                throw new StandInServer.Failure(422, "مدیر گروه نمی تواند گروه را ترک کند");
            }
            if (!membersOf(store, group).removeIf(m -> m.get("user_id").getAsInt() == call.userId)) {
                throw new StandInServer.Failure(422, "شما عضو این گروه نیستید");
            }
            return null;
        });

        server.route("GET", "user/group/requests", true, call -> {
            JsonObject group = adminsGroup(store, call);
            JsonArray list = new JsonArray();
            for (JsonObject request : store.joinRequests) {
                if (request.get("group_id").getAsInt() == group.get("id").getAsInt()) {
                    JsonObject row = person(store, request.get("user_id").getAsInt());
                    row.addProperty("id", request.get("id").getAsInt());
                    list.add(row);
                }
            }
            return list;
        });

        server.route("PUT", "user/group/request", true, call -> {
            int status = call.intParam("status");
            JsonObject request = store.joinRequests.stream()
                    .filter(r -> r.get("id").getAsInt() == call.intParam("request_id")).findFirst()
                    .orElseThrow(() -> new StandInServer.Failure(404, "درخواست پیدا نشد"));
            JsonObject group = group(store, request.get("group_id").getAsInt());
            if (!isAdmin(store, group, call.userId)) {
                throw new StandInServer.Failure(403, "فقط مدیر گروه");
            }
            if (status != 1 && status != 2) {
                throw new StandInServer.Failure(422, "status must be 1 or 2");
            }
            store.joinRequests.remove(request);
            if (status == 1) {
                membersOf(store, group).add(member(request.get("user_id").getAsInt()));
            }
            return null;
        });

        server.route("GET", "user/group/members/steps", true, call -> {
            JsonObject group = group(store, call.intParam("group_id"));
            int filter = call.intParam("date_filter");
            LocalDate from = LocalDate.now().minusDays(filter == 1 ? 0 : filter == 2 ? 6 : 29);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : membersOf(store, group)) {
                int userId = member.get("user_id").getAsInt();
                int steps = 0;
                for (JsonObject record : store.stepsOf(userId)) {
                    if (!LocalDateTime.parse(record.get("at").getAsString(), InsightEndpoints.AT).toLocalDate().isBefore(from)) {
                        steps += record.get("steps").getAsInt();
                    }
                }
                rows.add(memberRow(store, group, member, steps));
            }
            rows.sort(Comparator.comparingInt((JsonObject row) -> row.get("steps").getAsInt()).reversed());
            return rows;
        });

        server.route("GET", "user/group/challenges", true, call -> {
            int page = Math.max(call.intParam("page"), 1);
            List<JsonObject> all = challengesOf(store, group(store, call.intParam("group_id")), call.userId);
            JsonObject data = new JsonObject();
            data.add("data", StandInServer.GSON.toJsonTree(all.subList(Math.min((page - 1) * CHALLENGES_PAGE, all.size()),
                    Math.min(page * CHALLENGES_PAGE, all.size()))));
            return data;
        });

        server.route("GET", "user/group/posts", true, call -> {
            JsonObject group = group(store, call.intParam("group_id"));
            if (group.get("is_public").getAsInt() != 1 && status(store, group, call.userId) != 1) {
                throw new StandInServer.Failure(403, "این گروه خصوصی است");
            }
            if (call.query.containsKey("post_id")) {
                return postView(store, post(store, call.intParam("post_id")), call.userId);
            }
            JsonArray list = new JsonArray();
            for (int i = store.posts.size() - 1; i >= 0; i--) {
                if (store.posts.get(i).get("group_id").getAsInt() == group.get("id").getAsInt()) {
                    list.add(postView(store, store.posts.get(i), call.userId));
                }
            }
            return list;
        });

        server.route("POST", "user/group/posts", true, call -> {
            JsonObject group = group(store, call.intParam("group_id"));
            if (status(store, group, call.userId) != 1) {
                throw new StandInServer.Failure(403, "فقط اعضای گروه می توانند پست بگذارند");
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", nextId(store.posts));
            post.addProperty("group_id", group.get("id").getAsInt());
            post.addProperty("user_id", call.userId);
            post.addProperty("created_at", LocalDateTime.now().format(InsightEndpoints.AT));
            post.add("images", new JsonArray());
            post.add("likers", new JsonArray());
            post.add("comments", new JsonArray());
            writePost(post, call);
            store.posts.add(post);
            return postView(store, post, call.userId);
        });

        server.route("PUT", "user/group/posts", true, call -> {
            JsonObject post = ownPost(store, call);
            writePost(post, call);
            return postView(store, post, call.userId);
        });

        server.route("DELETE", "user/group/posts", true, call -> {
            JsonObject post = post(store, call.intParam("post_id"));
            if (post.get("user_id").getAsInt() != call.userId && !isAdmin(store, group(store, post.get("group_id").getAsInt()), call.userId)) {
                throw new StandInServer.Failure(403, "اجازه حذف این پست را ندارید");
            }
            store.posts.remove(post);
            return null;
        });

        server.route("POST", "user/group/post/images", true, call -> {
            JsonObject post = ownPost(store, call);
            int id = 1;
            for (JsonObject each : store.posts) {
                for (JsonElement image : each.getAsJsonArray("images")) {
                    id = Math.max(id, image.getAsJsonObject().get("id").getAsInt() + 1);
                }
            }
            JsonObject image = new JsonObject();
            image.addProperty("id", id);
            image.addProperty("url", upload(server, call, "image"));
            post.getAsJsonArray("images").add(image);
            return post.getAsJsonArray("images");
        });

        server.route("DELETE", "user/group/post/images", true, call -> {
            JsonObject post = ownPost(store, call);
            int imageId = call.intParam("image_id");
            if (!post.getAsJsonArray("images").asList().removeIf(image -> image.getAsJsonObject().get("id").getAsInt() == imageId)) {
                throw new StandInServer.Failure(404, "تصویر پیدا نشد");
            }
            return null;
        });

        server.route("POST", "user/group/post/likes", true, call -> {
            JsonObject post = post(store, call.intParam("post_id"));
            if (status(store, group(store, post.get("group_id").getAsInt()), call.userId) != 1) {
                throw new StandInServer.Failure(403, "فقط اعضای گروه");
            }
            List<JsonElement> likers = post.getAsJsonArray("likers").asList();
            boolean liked = !likers.removeIf(user -> user.getAsInt() == call.userId);
            if (liked) {
                post.getAsJsonArray("likers").add(call.userId);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_like", liked);
            return data;
        });

        server.route("POST", "user/group/post/comments", true, call -> {
            JsonObject post = post(store, call.intParam("post_id"));
            if (status(store, group(store, post.get("group_id").getAsInt()), call.userId) != 1) {
                throw new StandInServer.Failure(403, "فقط اعضای گروه می توانند نظر بدهند");
            }
            int id = 1;
            for (JsonObject each : store.posts) {
                for (JsonElement comment : each.getAsJsonArray("comments")) {
                    id = Math.max(id, comment.getAsJsonObject().get("id").getAsInt() + 1);
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id);
            comment.addProperty("user_id", call.userId);
            comment.addProperty("comment", text(call, "comment"));
            comment.addProperty("commented_at", LocalDateTime.now().format(InsightEndpoints.AT));
            post.getAsJsonArray("comments").add(comment);
            return null;
        });

        server.route("PUT", "user/group/post/comments", true, call -> {
            JsonObject comment = comment(store, call.intParam("comment_id"))[1];
            if (comment.get("user_id").getAsInt() != call.userId) {
                throw new StandInServer.Failure(403, "اجازه ویرایش این نظر را ندارید");
            }
            comment.addProperty("comment", text(call, "comment"));
            return null;
        });

        server.route("DELETE", "user/group/posts/{post_id}/comments/{comment_id}", true, call -> {
            JsonObject[] found = comment(store, call.intParam("comment_id"));
            if (found[0].get("id").getAsInt() != call.intParam("post_id")) {
                throw new StandInServer.Failure(404, "نظر پیدا نشد");
            }
            return deleteComment(store, found, call.userId);
        });

        server.route("DELETE", "user/group/post/comments", true, call -> deleteComment(store, comment(store, call.intParam("comment_id")), call.userId));
    }

    /** Adds a group whose admin is the given user (tests seed groups this way). */
    public static JsonObject addGroup(Store store, int adminId, String title, boolean isPublic) {
        JsonObject group = new JsonObject();
        int id = nextId(store.groups);
        group.addProperty("id", id);
        group.addProperty("title", title);
        group.addProperty("description", "");
        group.addProperty("is_public", isPublic ? 1 : 0);
        group.addProperty("code", 1000 + id);
        group.addProperty("link", "http://app.example/api/link/group?id=" + id);
        group.addProperty("avatar", "");
        group.addProperty("cover", "");
        group.addProperty("province_id", 1);
        group.addProperty("province", "تهران");
        group.addProperty("cty", "");
        group.addProperty("zone", "");
        store.groups.add(group);
        store.groupMembers.put(id, new ArrayList<>(List.of(member(adminId))));
        return group;
    }

    /** The provinces, each holding the store's cities of that province (their province_id) with their zones. */
    private static JsonArray provinces(Store store) {
        String[] titles = {"تهران", "اصفهان", "فارس"};
        JsonArray list = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject province = new JsonObject();
            province.addProperty("id", i + 1);
            province.addProperty("title", titles[i]);
            JsonArray cities = new JsonArray();
            for (JsonObject city : store.cities) {
                if (city.get("province_id").getAsInt() == i + 1) {
                    cities.add(city);
                }
            }
            province.add("cities", cities);
            list.add(province);
        }
        return list;
    }

    /** Writes the form's fields (title, description, is_public, place, location) into the group. */
    private static void fill(Store store, JsonObject group, StandInServer.Call call, boolean creating) {
        group.addProperty("title", text(call, "title"));
        group.addProperty("description", call.body.has("description") ? call.stringParam("description") : "");
        group.addProperty("is_public", call.body.has("is_public") ? call.intParam("is_public") : 1);
        for (String coordinate : new String[] {"lat", "lon"}) {
            group.add(coordinate, call.body.has(coordinate) ? call.body.get(coordinate) : group.get(coordinate));
        }
        if (!call.body.has("province_id")) {
            if (creating) {
                throw new StandInServer.Failure(422, "استان گروه را انتخاب کنید");
            }
            return;
        }
        JsonObject province = null;
        for (JsonElement each : provinces(store)) {
            if (each.getAsJsonObject().get("id").getAsInt() == call.intParam("province_id")) {
                province = each.getAsJsonObject();
            }
        }
        if (province == null) {
            throw new StandInServer.Failure(422, "unknown province_id");
        }
        group.addProperty("province_id", province.get("id").getAsInt());
        group.addProperty("province", province.get("title").getAsString());
        group.add("cty_id", null);
        group.addProperty("cty", "");
        group.add("zone_id", null);
        group.addProperty("zone", "");
        if (call.body.has("city_id")) {
            JsonObject place = new JsonObject();
            for (JsonElement city : province.getAsJsonArray("cities")) {
                if (city.getAsJsonObject().get("id").getAsInt() == call.intParam("city_id")) {
                    store.setPlace(place, call.intParam("city_id"), call.body.has("zone_id") ? call.intParam("zone_id") : null);
                }
            }
            if (!place.has("city_id")) {
                throw new StandInServer.Failure(422, "unknown city_id");
            }
            group.add("cty_id", place.get("city_id"));
            group.add("cty", place.get("city"));
            group.add("zone_id", place.get("zone_id"));
            group.add("zone", place.get("zone"));
        }
    }

    /** The group as the user sees it: membership, admin flag, members (admin first), counts. */
    static JsonObject view(Store store, JsonObject group, int userId) {
        JsonObject view = group.deepCopy();
        int status = status(store, group, userId);
        view.addProperty("is_admin", isAdmin(store, group, userId) ? 1 : 0);
        view.addProperty("membership_status", status);
        view.addProperty("is_member", status == 1);
        JsonArray members = new JsonArray();
        for (JsonObject member : membersOf(store, group)) {
            members.add(memberRow(store, group, member, store.users.get(member.get("user_id").getAsInt()).get("steps").getAsInt()));
        }
        view.add("members", members);
        int posts = 0;
        for (JsonObject post : store.posts) {
            posts += post.get("group_id").getAsInt() == group.get("id").getAsInt() ? 1 : 0;
        }
        view.addProperty("posts_count", posts);
        List<JsonObject> challenges = challengesOf(store, group, userId);
        view.addProperty("challenges_count", challenges.size());
        JsonArray active = new JsonArray();
        for (JsonObject challenge : challenges) {
            if (challenge.has("status") && challenge.get("status").getAsInt() == 1) {
                active.add(challenge);
            }
        }
        view.add("active_challenges", active);
        return view;
    }

    /** The group's challenges as the user sees each (ChallengeEndpoints.view: members_count, steps, ...). */
    private static List<JsonObject> challengesOf(Store store, JsonObject group, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject challenge : store.challenges) {
            if (challenge.has("group_id") && challenge.get("group_id").getAsInt() == group.get("id").getAsInt()) {
                list.add(ChallengeEndpoints.view(store, challenge, userId));
            }
        }
        return list;
    }

    private static JsonObject group(Store store, int id) {
        return store.groups.stream().filter(g -> g.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new StandInServer.Failure(404, "گروه پیدا نشد"));
    }

    /** The group named by group_id, when the user is its admin. */
    private static JsonObject adminsGroup(Store store, StandInServer.Call call) {
        JsonObject group = group(store, call.intParam("group_id"));
        if (!isAdmin(store, group, call.userId)) {
            throw new StandInServer.Failure(403, "فقط مدیر گروه");
        }
        return group;
    }

    static List<JsonObject> membersOf(Store store, JsonObject group) {
        return store.groupMembers.computeIfAbsent(group.get("id").getAsInt(), id -> new ArrayList<>());
    }

    private static boolean isAdmin(Store store, JsonObject group, int userId) {
        List<JsonObject> members = membersOf(store, group);
        return !members.isEmpty() && members.get(0).get("user_id").getAsInt() == userId;
    }

    /** 1: a member, 3: a request waits, 2: neither. */
    private static int status(Store store, JsonObject group, int userId) {
        if (membersOf(store, group).stream().anyMatch(m -> m.get("user_id").getAsInt() == userId)) {
            return 1;
        }
        return store.joinRequests.stream().anyMatch(r -> r.get("group_id").getAsInt() == group.get("id").getAsInt()
                && r.get("user_id").getAsInt() == userId) ? 3 : 2;
    }

    private static JsonObject member(int userId) {
        JsonObject member = new JsonObject();
        member.addProperty("user_id", userId);
        member.addProperty("joined_at", LocalDate.now().toString());
        return member;
    }

    private static JsonObject person(Store store, int userId) {
        JsonObject user = store.users.get(userId);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        for (String field : new String[] {"first_name", "last_name", "avatar"}) {
            row.add(field, user.get(field));
        }
        return row;
    }

    private static JsonObject memberRow(Store store, JsonObject group, JsonObject member, int steps) {
        int userId = member.get("user_id").getAsInt();
        JsonObject row = person(store, userId);
        boolean admin = isAdmin(store, group, userId);
        row.addProperty("is_admin", admin ? 1 : 0);
        row.addProperty("status", admin ? "مدیر" : "عضو");
        row.addProperty("steps", steps);
        row.add("joined_at", member.get("joined_at"));
        return row;
    }

    private static JsonObject post(Store store, int id) {
        return store.posts.stream().filter(p -> p.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new StandInServer.Failure(404, "پست پیدا نشد"));
    }

    /** The post named by post_id, when the user wrote it. */
    private static JsonObject ownPost(Store store, StandInServer.Call call) {
        JsonObject post = post(store, call.intParam("post_id"));
        if (post.get("user_id").getAsInt() != call.userId) {
            throw new StandInServer.Failure(403, "اجازه ویرایش این پست را ندارید");
        }
        return post;
    }

    private static void writePost(JsonObject post, StandInServer.Call call) {
        post.addProperty("title", call.stringParam("title")); // optional, as in the app's form
        post.addProperty("note", text(call, "note"));
        JsonArray links = new JsonArray();
        if (call.body.has("links")) {
            for (JsonElement link : call.body.getAsJsonArray("links")) {
                if (!link.getAsString().isBlank()) {
                    links.add(link);
                }
            }
        }
        post.add("links", links);
        post.addProperty("updated_at", LocalDateTime.now().format(InsightEndpoints.AT));
    }

    private static JsonObject postView(Store store, JsonObject post, int userId) {
        JsonObject view = post.deepCopy();
        JsonObject author = person(store, post.get("user_id").getAsInt());
        for (String field : new String[] {"first_name", "last_name", "avatar"}) {
            view.add(field, author.get(field));
        }
        JsonArray likers = view.remove("likers").getAsJsonArray();
        view.addProperty("likes_count", likers.size());
        view.addProperty("is_liked", likers.contains(new com.google.gson.JsonPrimitive(userId)));
        JsonArray comments = new JsonArray();
        for (JsonElement each : post.getAsJsonArray("comments")) {
            JsonObject comment = each.getAsJsonObject().deepCopy();
            JsonObject writer = person(store, comment.get("user_id").getAsInt());
            for (String field : new String[] {"first_name", "last_name", "avatar"}) {
                comment.add(field, writer.get(field));
            }
            comments.add(comment);
        }
        view.add("comments", comments);
        view.addProperty("comments_count", comments.size());
        return view;
    }

    /** The post holding the comment and the comment. */
    private static JsonObject[] comment(Store store, int id) {
        for (JsonObject post : store.posts) {
            for (JsonElement comment : post.getAsJsonArray("comments")) {
                if (comment.getAsJsonObject().get("id").getAsInt() == id) {
                    return new JsonObject[] {post, comment.getAsJsonObject()};
                }
            }
        }
        throw new StandInServer.Failure(404, "نظر پیدا نشد");
    }

    /** Its writer or the group's admin deletes a comment. */
    private static Object deleteComment(Store store, JsonObject[] found, int userId) {
        if (found[1].get("user_id").getAsInt() != userId && !isAdmin(store, group(store, found[0].get("group_id").getAsInt()), userId)) {
            throw new StandInServer.Failure(403, "اجازه حذف این نظر را ندارید");
        }
        found[0].getAsJsonArray("comments").remove(found[1]);
        return null;
    }

    private static String upload(StandInServer server, StandInServer.Call call, String name) {
        StandInServer.Part part = call.parts.get(name);
        if (part == null || part.content.length == 0) {
            throw new StandInServer.Failure(422, name + " is required");
        }
        String id = UUID.randomUUID().toString();
        server.store.files.put(id, part);
        return server.fileUrl(id);
    }

    /** A required text field; blank is refused with the field's message. */
    private static String text(StandInServer.Call call, String name) {
        String value = call.stringParam(name);
        if (value == null || value.isBlank()) {
            throw new StandInServer.Failure(422, switch (name) {
                case "title" -> "عنوان را وارد کنید";
                case "note" -> "متن پست را وارد کنید";
                default -> "متن نظر را وارد کنید";
            });
        }
        return value;
    }

    private static int nextId(List<JsonObject> items) {
        int id = 1;
        for (JsonObject item : items) {
            id = Math.max(id, item.get("id").getAsInt() + 1);
        }
        return id;
    }
}
