/*
 * Keeps a floating view lined up with an anchor view while one of three screens scrolls. Each
 * public constructor stores one screen and fixes a kind code (0, 1 or 2), and onScrollChanged
 * reads only the field that matches that code, so the other lateinit fields are never touched. On
 * every scroll it takes the anchor's window y, subtracts half the anchor's measured height and
 * half the bar height, and writes the result as the floating view's top margin, never below zero.
 * The floating view must sit in a LinearLayout.
 */
package app.challenge

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.place.PlaceActivity

/**
 * The private primary constructor means a kind code can only come from the public constructors,
 * each of which also sets the matching screen field.
 */
class ActivityScrollListener private constructor(
    private val kind: Int,
) : ViewTreeObserver.OnScrollChangedListener {

    private lateinit var activity: ChallengeActivity
    private lateinit var eventActivity: EventActivity
    private lateinit var placeActivity: PlaceActivity

    constructor(challengeActivity: ChallengeActivity) : this(0) {
        activity = challengeActivity
    }

    constructor(eventActivity: EventActivity) : this(1) {
        this.eventActivity = eventActivity
    }

    constructor(placeActivity: PlaceActivity) : this(2) {
        this.placeActivity = placeActivity
    }

    override fun onScrollChanged() {
        when (kind) {
            0 -> {
                // Example: anchor at window y 500, measured height 100, toolbar 56 gives 500 - 50
                // - 28 = 422. Once the anchor scrolls up to y 40, the result is 40 - 50 - 28 =
                // -38, which becomes a margin of 0.
                val y = IntArray(2).also {
                    activity.binding.anchorView.getLocationInWindow(it)
                }[1] - activity.binding.anchorView.measuredHeight / 2 - activity.toolbarHeight / 2
                // Assigning layoutParams back, rather than only changing the existing object,
                // makes the view request a new layout so the margin takes effect.
                activity.binding.floatingView.layoutParams = (activity.binding.floatingView.layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = if (y >= 0) {
                        y
                    } else {
                        0
                    }
                }
            }

            1 -> {
                val y = IntArray(2).also {
                    eventActivity.binding.anchorView.getLocationInWindow(it)
                }[1] - eventActivity.binding.anchorView.measuredHeight / 2 - eventActivity.toolbarHeight / 2
                eventActivity.binding.floatingView.layoutParams = (eventActivity.binding.floatingView.layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = if (y >= 0) {
                        y
                    } else {
                        0
                    }
                }

            }

            else -> {
                val y = IntArray(2).also {
                    placeActivity.binding.anchorView.getLocationInWindow(it)
                }[1] - placeActivity.binding.anchorView.measuredHeight / 2 - placeActivity.actionBarHeight / 2
                placeActivity.binding.floatingView.layoutParams = (placeActivity.binding.floatingView.layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = if (y >= 0) {
                        y
                    } else {
                        0
                    }
                }
            }
        }
    }
}
