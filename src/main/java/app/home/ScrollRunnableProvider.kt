package app.home

import android.view.View

/**
 * Shows the scroll hint arrow only while the home content can still scroll down.
 */
class ScrollRunnableProvider(private val home: HomeFragment) : Runnable {

    override fun run() {
        val binding = home.binding ?: return
        binding.imgScrollArrow.visibility =
            if (binding.nestedScrollView.canScrollVertically(1)) View.VISIBLE else View.GONE
    }
}
