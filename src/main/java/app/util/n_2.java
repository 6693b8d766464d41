/*
 * Runnable that shows the host's popup C anchored to view B with gravity 55 at offset 0,0, then
 * calls the host's I(). If V() is true, it fades B from alpha 0 to 1 with an animator kept in
 * host.E. Otherwise B is made visible at full alpha at once.
 */
package app.util;

import android.view.View;

// Shows the popup and fades its view in when animations are enabled
public class n_2 implements Runnable {
    public final k_2 n;

    public n_2(k_2 delegate) {
        n = delegate;
    }

    @Override
    public void run() {
        k_2 host = this.n;
        host.C.showAtLocation(host.B, 55, 0, 0);
        this.n.I();
        if (this.n.V()) {
            // Alpha goes to 0 before the animator is built, so the fade starts from invisible.
            this.n.B.setAlpha(0.0F);
            k_2 target = this.n;
            k0.s_2 animator = k0.o_2.b(target.B);
            animator.a(1.0F);
            // Stored on the host so the end callback, and other code, can find and clear the
            // running animation.
            target.E = animator;
            k0.s_2 anim = this.n.E;
            k0.u_2 callback = new k0.u_2() {
                @Override
                public void b(View view) {
                    // On end, alpha is forced to 1 and the listener detached; E is nulled so no
                    // stale animator stays on the host.
                    host.B.setAlpha(1.0F);
                    host.E.d(null);
                    host.E = null;
                }

                @Override
                public void c(View view) {
                    // B becomes visible only when the animation actually starts.
                    host.B.setVisibility(View.VISIBLE);
                }
            };
            View view = anim.a.get();
            // If the animator's view reference has been cleared, no listener is attached.
            if (view != null) {
                anim.e(view, callback);
            }
        } else {
            // Without animation, the end state is set directly.
            host.B.setAlpha(1.0F);
            host.B.setVisibility(View.VISIBLE);
        }
    }
}
