/*
 * Wraps the server's user, follow, event, group and lookup endpoints as synchronous calls built on
 * ApiClient.TextRequest. Each method appends a path to baseUrl and passes an id in one of two
 * ways: in the query string, or as a one-field JSON body made by JsonUtils.singleIntObject. All
 * methods except checkMobile and getCities set USER_TOKEN auth, and every method then calls
 * execute. Methods that return data hand the response text to the shared ParserConfig.gson with a
 * TypeToken subclass from this package, whose captured generic type tells Gson which payload class
 * to build inside ApiResponse. The other methods ignore the text. Calls share no state beyond
 * baseUrl.
 */
package api;

import android.content.Context;
import android.net.Uri;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Challenge;
import com.valtedor.app.model.CheckMobile;
import com.valtedor.app.model.City;
import com.valtedor.app.model.Event;
import com.valtedor.app.model.FollowRequestData;
import com.valtedor.app.model.FollowResponse;
import com.valtedor.app.model.Group;
import com.valtedor.app.model.InitResponse;
import com.valtedor.app.model.WorkoutData;

import app.common.ParserConfig;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UserApi extends ApiClient {
    /**
     * This ends with a slash, so every path below is appended without a leading one, as in baseUrl
     * + "cities". The system property valtedor.api.url points it at another server (README).
     */
    public final String baseUrl = System.getProperty("valtedor.api.url", "https://fitapp.example/api/");

    /**
     * Leaves authMode at the TextRequest default. Uri.encode percent-escapes the number, so
     * "+1555" is sent as mobile=%2B1555 and its plus is not read as a space in the query.
     */
    public final ApiResponse<CheckMobile> checkMobile(String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        String strExecute = new ApiClient.TextRequest(this.baseUrl + "user/checkMobile?mobile=" + Uri.encode(mobile), methodGet, null, null, null, 28).execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        // The token's getType yields ApiResponse<? extends CheckMobile>. The cast below is
        // unchecked, so a JSON shape that does not match surfaces inside Gson and not at the cast.
        Object objB = ParserConfig.gson.fromJson(strExecute, new CheckMobileType().getType());
        return (ApiResponse) objB;
    }

    /**
     * Sends {"user_id": userId} as the body of a methodDelete request to user/follow/request and
     * ignores the reply. deletePending calls this method.
     */
    public final void sendFollowRequest(int userId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("user_id", userId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/follow/request", methodDelete, null, jSONObjectSingleIntObject.toString(), null, 20);
        // authMode is set after the request is constructed and before execute, which is how the
        // request comes to carry the user token.
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /**
     * Sends a PUT to user/event/end with {"event_id": eventId}. startEvent is the matching call on
     * user/event/start, and neither method returns the server's reply.
     */
    public final void endEvent(int eventId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("event_id", eventId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/event/end", methodPut, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /**
     * Unlike the other follow calls, this POST parses its reply into ApiResponse of
     * FollowResponse, so the caller can read the result. follow delegates here.
     */
    public final ApiResponse<FollowResponse> followUser(int userId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("user_id", userId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/follow", methodPost, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        String strExecute = textRequest.execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new FollowResponseType().getType());
        return (ApiResponse) objB;
    }

    /**
     * acceptFollowRequest and rejectFollowRequest send the same {"user_id": userId} PUT body and
     * differ only in the last path segment.
     */
    public final void acceptFollowRequest(int userId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("user_id", userId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/follow/request/accept", methodPut, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    public final void rejectFollowRequest(int userId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("user_id", userId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/follow/request/reject", methodPut, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /**
     * The id is appended as a plain decimal. For example, challengeId 42 gives
     * user/group/challenge?challenge_id=42, and a negative id is sent as -42 without any check.
     */
    public final ApiResponse<Challenge> getChallenge(int challengeId) {
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/group/challenge?challenge_id=" + challengeId, methodGet, null, null, null, 28);
        textRequest.authMode = AuthMode.USER_TOKEN;
        String strExecute = textRequest.execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new ChallengeType().getType());
        return (ApiResponse) objB;
    }

    /**
     * One of the two calls sent without setting USER_TOKEN. It takes no page argument, so the
     * whole list arrives in a single response.
     */
    public final ApiResponse<List<City>> getCities() {
        String strExecute = new ApiClient.TextRequest(this.baseUrl + "cities", methodGet, null, null, null, 28).execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new CitiesType().getType());
        return (ApiResponse) objB;
    }

    /**
     * The path has no user/ prefix, unlike the event start and end calls, but the request still
     * sets USER_TOKEN.
     */
    public final ApiResponse<Event> getEvent(int eventId) {
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "event?event_id=" + eventId, methodGet, null, null, null, 28);
        textRequest.authMode = AuthMode.USER_TOKEN;
        String strExecute = textRequest.execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new EventType().getType());
        return (ApiResponse) objB;
    }

    /**
     * page is appended unchanged, so page 3 gives user/follow/requests?page=3. No range is checked
     * here, so zero or negative values go to the server as they are.
     */
    public final ApiResponse<FollowRequestData> getFollowRequests(int page) {
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/follow/requests?page=" + page, methodGet, null, null, null, 28);
        textRequest.authMode = AuthMode.USER_TOKEN;
        String strExecute = textRequest.execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new FollowRequestDataType().getType());
        return (ApiResponse) objB;
    }

    /**
     * Reads one group from user/groups with group_id in the query. deleteGroup sends its
     * methodDelete body to the same path.
     */
    public final ApiResponse<Group> getGroup(int groupId) {
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/groups?group_id=" + groupId, methodGet, null, null, null, 28);
        textRequest.authMode = AuthMode.USER_TOKEN;
        String strExecute = textRequest.execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new GroupType().getType());
        return (ApiResponse) objB;
    }

    /**
     * Takes no arguments, so the request carries only the user token and the fixed user/init path.
     */
    public final ApiResponse<InitResponse> getInit() {
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/init", methodGet, null, null, null, 28);
        textRequest.authMode = AuthMode.USER_TOKEN;
        String strExecute = textRequest.execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new InitResponseType().getType());
        return (ApiResponse) objB;
    }

    /**
     * Parsed with WorkoutDataType. activites delegates here, so activites(2) requests
     * user/activities?page=2.
     */
    public final ApiResponse<WorkoutData> getActivities(int page) {
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/activities?page=" + page, methodGet, null, null, null, 28);
        textRequest.authMode = AuthMode.USER_TOKEN;
        String strExecute = textRequest.execute();
        ParserConfig parserConfig = ParserConfig.INSTANCE;
        Object objB = ParserConfig.gson.fromJson(strExecute, new WorkoutDataType().getType());
        return (ApiResponse) objB;
    }

    public final void startEvent(int eventId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("event_id", eventId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/event/start", methodPut, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /**
     * Sends a POST to the separate user/unfollow path instead of a delete on user/follow, and
     * discards the reply.
     */
    public final void unfollow(int userId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("user_id", userId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/unfollow", methodPost, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /**
     * The post id goes in a JSON body on a methodDelete request to user/group/posts, not in the
     * path or the query string.
     */
    public final void deletePost(int postId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("post_id", postId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/group/posts", methodDelete, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /**
     * Sends a methodDelete request to user/groups with body {"group_id": groupId}. getGroup reads
     * from the same path using a query parameter instead.
     */
    public final void deleteGroup(int groupId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("group_id", groupId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/groups", methodDelete, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /**
     * Leaving is a POST with {"group_id": groupId} to user/group/leave. Unlike deleteGroup it does
     * not use methodDelete, and its reply is discarded as well.
     */
    public final void leaveGroup(int groupId) {
        JSONObject jSONObjectSingleIntObject = JsonUtils.singleIntObject("group_id", groupId);
        ApiClient.TextRequest textRequest = new ApiClient.TextRequest(this.baseUrl + "user/group/leave", methodPost, null, jSONObjectSingleIntObject.toString(), null, 20);
        textRequest.authMode = AuthMode.USER_TOKEN;
        textRequest.execute();
    }

    /** Callers' names for followUser, sendFollowRequest and getActivities. */
    public final ApiResponse<FollowResponse> follow(int userId) {
        return followUser(userId);
    }

    public final void deletePending(int userId) {
        sendFollowRequest(userId);
    }

    public final ApiResponse<WorkoutData> activites(int page) {
        return getActivities(page);
    }

    /**
     * super(context) must run first, so ApiClient's constructor already receives the context
     * before the not-null check below can throw for a null one.
     */
    public UserApi(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
