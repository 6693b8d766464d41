/*
 * Holds one static shared instance and a mutable list of listeners, each exposing a single
 * onUpdate callback.
 */
package app.createpost.handlers;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRegistry {
    public static CallbackRegistry instance;
    public List<Callback> listeners = new ArrayList<>();

    public interface Callback {
        void onUpdate();
    }
}
