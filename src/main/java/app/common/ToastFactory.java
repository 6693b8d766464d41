/*
 * Builds a Toast whose custom view is the toast_view layout's TextView, styled with white text,
 * the app font when it loads, and a rounded, slightly translucent grey800 background; callers
 * still have to call show().
 */
package app.common;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valtedor.app.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.Objects;

public final class ToastFactory {

        /** A short toast in the app font. */
        public static Toast makeToast(Context context, String str) {
            return makeToast(context, str, Toast.LENGTH_SHORT);
        }

        /**
         * i3 goes straight to setDuration, e.g. Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
         */
        public static Toast makeToast(Context context, String str, int i3) {
            Typeface font = ResourcesCompat.getFont(context, R.font.iran_sans_fa_num);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.grey800));
            // densityDpi / 160f is the density factor. At 480 dpi the radius is 3 * 24 = 72 px; at
            // 240 dpi it is 1.5 * 24 = 36 px.
            gradientDrawable.setCornerRadius((context.getResources().getDisplayMetrics().densityDpi / 160f) * 24);
            // 225 out of 255, about 88% opaque.
            gradientDrawable.setAlpha(225);
            View inflate = LayoutInflater.from(context).inflate(R.layout.toast_view, null, false);
            Objects.requireNonNull(inflate, "rootView");
            // The layout's root must itself be a TextView, or this cast throws ClassCastException.
            TextView textView = (TextView) inflate;
            textView.setText(str);
            // -1 is 0xFFFFFFFF, opaque white.
            textView.setTextColor(-1);
            textView.setBackground(gradientDrawable);
            // getFont may return null, in which case the default typeface stays.
            if (font != null) {
                textView.setTypeface(font);
            }
            Toast toast = new Toast(context);
            toast.setDuration(i3);
            toast.setView(textView);
            return toast;
        }
}
