/*
 * Abstract delegate type whose instances can be tracked in a static set of weak references,
 * guarded by the lock object o. s() sweeps that set under the lock, dropping the given delegate
 * and any entry whose referent has been collected. Most methods are abstract. d(), f() and x()
 * carry defaults: the given context unchanged, the value -100, and no action.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class j_2 {
    /**
     * Entries are weak, so being in this set does not keep a delegate from being garbage
     * collected; s() walks it only while holding o.
     */
    public static final q.c_2<WeakReference<j_2>> n = new q.c_2<>(0);

    /**
     * Lock shared by all instances; code that iterates or changes n should hold it so a sweep
     * cannot run at the same time.
     */
    public static final Object o = new Object();

    // Drops the given delegate and any cleared references from the active set
    public static void s(j_2 activeDelegate) {
        synchronized (o) {
            Iterator<WeakReference<j_2>> it = n.iterator();
            while (it.hasNext()) {
                j_2 delegate = it.next().get();
                // Matching is by identity, not equals(). A null get() means the delegate was
                // already collected, so the same pass also removes that stale entry.
                if (delegate == activeDelegate || delegate == null) {
                    it.remove();
                }
            }
        }
    }

    public abstract void c(View view, ViewGroup.LayoutParams params);

    /**
     * Default passes the context through unchanged; subclasses may return a different one.
     */
    public Context d(Context context) {
        return context;
    }

    public abstract <T extends View> T e(int id);

    /**
     * Default result when a subclass does not override this.
     */
    public int f() {
        return -100;
    }

    public abstract MenuInflater g();

    public abstract a_2 h();

    public abstract void i();

    public abstract void j();

    public abstract void k(Configuration newConfig);

    public abstract void l(Bundle savedInstanceState);

    public abstract void m();

    public abstract void n(Bundle savedInstanceState);

    public abstract void o();

    public abstract void p(Bundle outState);

    public abstract void q();

    public abstract void r();

    public abstract boolean t(int featureId);

    public abstract void u(int layoutResId);

    public abstract void v(View view);

    public abstract void w(View view, ViewGroup.LayoutParams params);

    /**
     * No-op unless a subclass overrides it.
     */
    public void x(int mode) {
    }

    public abstract void y(CharSequence title);
}
