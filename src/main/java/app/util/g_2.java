/*
 * Context-available callback that calls the activity delegate's i() first, then l() with the state
 * stored under "androidx:appcompat".
 */
package app.util;

import android.content.Context;

public class g_2 implements a.b_2 {
    public final h_2 a;

    public g_2(h_2 activity) {
        a = activity;
    }

    @Override
    public void a(Context context) {
        j_2 delegate = a.W();
        delegate.i();
        delegate.l(a.q_3.b.a("androidx:appcompat"));
    }
}
