/*
 * Builds a JSONObject holding a single integer entry. Any JSONException from put is rethrown
 * unchanged but undeclared, so callers need no try block.
 */
package api;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static JSONObject singleIntObject(String key, int value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // The same exception object is thrown; sneakyThrow never returns.
            throw sneakyThrow(e);
        }
        return object;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
