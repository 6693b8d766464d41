/*
 * Scroll-change callback for a NestedScrollView that, on every scroll, hands the scrolled view and
 * the two indicator views given at construction to AlertController.c.
 */
package app.util;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class b_2 implements NestedScrollView.b_2 {
    public final View n;
    public final View o;

    public b_2(AlertController alertController, View topIndicator, View bottomIndicator) {
        n = topIndicator;
        o = bottomIndicator;
    }

    @Override
    public void a(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AlertController.c(v, n, o);
    }
}
