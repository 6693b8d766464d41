/*
 * Saved-state provider that builds a new, empty Bundle and has the activity's delegate write its
 * state into it through p().
 */
package app.util;

import android.os.Bundle;

public class f_2 implements androidx.savedstate.a_2.b_2 {
    public final h_2 a;

    public f_2(h_2 activity) {
        a = activity;
    }

    @Override
    public Bundle a() {
        Bundle outState = new Bundle();
        a.W().p(outState);
        return outState;
    }
}
