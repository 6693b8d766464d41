package app.common;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ConstructorMarker;

import colors.ColorCompat;

import com.valtedor.app.R;

import fonts.ResourcesCompat;

import java.util.Objects;

public final class ToastFactory {

    public static final ToastMaker factory = new ToastMaker((ConstructorMarker) null);

    public static final class ToastMaker {
        public ToastMaker(ConstructorMarker constructorMarker) {
        }

        // Bit 4 of i2 selects the default duration, bit 8 loads the app font.
        public static Toast makeToast(ToastMaker toastMaker, Context context, String str, int i, Typeface typeface, int i2) {
            int i3;
            Typeface font;
            // Bit 4 forces duration 0, which is Toast.LENGTH_SHORT, and discards i.
            if ((i2 & 4) != 0) {
                i3 = 0;
            } else {
                i3 = i;
            }
            if ((i2 & 8) != 0) {
                font = ResourcesCompat.getFont(context, R.font.iran_sans_fa_num);
            } else {
                font = null;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ColorCompat.getColor(context, R.color.grey800));
            // densityDpi / 160 is integer division. At 480 dpi the radius is 3 * 24 = 72 px; at
            // 240 dpi it truncates to 1 * 24 = 24 px.
            gradientDrawable.setCornerRadius((float) ((context.getResources().getDisplayMetrics().densityDpi / 160) * 24));
            // Alpha 225 of 255 leaves the background slightly see-through.
            gradientDrawable.setAlpha(225);
            View inflate = LayoutInflater.from(context).inflate(R.layout.toast_view, null, false);
            // The layout's root must itself be the TextView, since it is cast directly.
            Objects.requireNonNull(inflate, "rootView");
            TextView textView = (TextView) inflate;
            textView.setText(str);
            // -1 is 0xFFFFFFFF, opaque white.
            textView.setTextColor(-1);
            textView.setBackground(gradientDrawable);
            if (font != null) {
                textView.setTypeface(font);
            }
            Toast toast = new Toast(context);
            toast.setDuration(i3);
            toast.setView(textView);
            return toast;
        }
    }
}
