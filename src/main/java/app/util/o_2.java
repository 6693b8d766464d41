/*
 * On animation start, makes B visible, sends accessibility event 32 and asks B's parent view, if
 * it is a View, to reapply insets. On end, sets full alpha, detaches the listener from E and
 * clears E.
 */
package app.util;

import android.view.View;

// Animation listener for the popup's view
public class o_2 extends k0.u_2 {
    public final k_2 a;

    public o_2(k_2 delegate) {
        a = delegate;
    }

    @Override
    public void b(View view) {
        a.B.setAlpha(1.0F);
        a.E.d(null);
        a.E = null;
    }

    @Override
    public void c(View view) {
        a.B.setVisibility(View.VISIBLE);
        a.B.sendAccessibilityEvent(32);
        if (a.B.getParent() instanceof View) {
            View parent = (View) a.B.getParent();
            parent.requestApplyInsets();
        }
    }
}
