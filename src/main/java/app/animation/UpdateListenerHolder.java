package app.animation;

import android.animation.ValueAnimator;

/**
 * Holds a {@link ValueAnimator.AnimatorUpdateListener}.
 */
public class UpdateListenerHolder {

    /**
     * Public and non-final, so callers may replace the held listener after construction; null is
     * not rejected.
     */
    public ValueAnimator.AnimatorUpdateListener listener;

    /**
     * @param listener This is the {@link ValueAnimator.AnimatorUpdateListener} to be held.
     */
    public UpdateListenerHolder(final ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }
}
