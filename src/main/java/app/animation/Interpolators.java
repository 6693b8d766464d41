package app.animation;

import android.animation.TimeInterpolator;

/**
 * A collection of logical transformations of value over time.
 */
public class Interpolators {

    /**
     * Marker type so easing curves can be told apart from plain TimeInterpolators.
     */
    public interface Easing extends TimeInterpolator {
    }

    public static final Easing bounceOut = new Easing() {
        @Override
        public float getInterpolation(float input) {
            // The curve is evaluated at input directly, so input 0
            // gives 0 and input 1 gives 1.
            float norm = input;
            float result;
            if (norm < (1 / 2.75F)) {
                result = 7.5625F * norm * norm;
            } else if (norm < (2 / 2.75F)) {
                // The compound assignment runs before the right-hand norm is read, so both factors
                // are the shifted value; 7.5625 is 2.75 squared.
                result = 7.5625F * (norm -= (1.5F / 2.75F)) * norm + .75F;
            } else if (norm < (2.5F / 2.75F)) {
                result = 7.5625F * (norm -= (2.25F / 2.75F)) * norm + .9375F;
            } else {
                result = 7.5625F * (norm -= (2.625F / 2.75F)) * norm + .984375F;
            }
            return result;
        }
    };

    public static final Easing linear = new Easing() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };
}
