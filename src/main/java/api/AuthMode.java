package api;

/**
 * Which token a request carries (ApiClient.getToken): USER_TOKEN the stored user token,
 * USER_OR_NO_TOKEN the same when one is stored.
 */
public enum AuthMode {
    USER_TOKEN,
    USER_OR_NO_TOKEN
}
