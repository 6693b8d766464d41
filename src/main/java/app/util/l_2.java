/*
 * Window-insets listener in which the delegate's X() computes a new top inset. When that differs
 * from the current top, the insets are rebuilt with the new top and the original left, right and
 * bottom, using a builder chosen by API level. The result is then dispatched to the view through
 * k0.o_2.o.
 */
package app.util;

import android.os.Build;
import android.view.View;

public class l_2 implements k0.k_2 {
    public final k_2 a;

    public l_2(k_2 delegate) {
        a = delegate;
    }

    @Override
    public k0.w_2 a(View v, k0.w_2 insets) {
        int top = insets.e();
        int newTop = a.X(insets, null);
        // Rebuild the insets with the top value adjusted by the delegate
        if (top != newTop) {
            int left = insets.c();
            int right = insets.d();
            int bottom = insets.b();
            int sdkInt = Build.VERSION.SDK_INT;
            k0.w_2.e_2 builder;
            // Builder class follows the running SDK. For example, API 29 uses c_2, API 30 or later
            // uses d_2, and anything older uses b_2.
            if (sdkInt >= 30) {
                builder = new k0.w_2.d_2(insets);
            } else if (sdkInt >= 29) {
                builder = new k0.w_2.c_2(insets);
            } else {
                builder = new k0.w_2.b_2(insets);
            }
            builder.d(d0.c_2.a(left, newTop, right, bottom));
            insets = builder.b();
        }
        // When the top is unchanged, the original insets object is passed through as is.
        return k0.o_2.o(v, insets);
    }
}
