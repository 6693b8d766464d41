package app.home

import android.view.animation.Animation

/**
 * Plays the coins pulse again a moment after it ends, for as long as the home view exists.
 */
class CoinsAnimationListener(private val home: HomeFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val coins = home.binding?.cnsCoins ?: return
        coins.postDelayed({
            if (home.binding?.cnsCoins === coins) coins.startAnimation(animation)
        }, PAUSE_MS)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    private companion object {
        const val PAUSE_MS = 3000L
    }
}
