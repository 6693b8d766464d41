/*
 * Resizes a content view once another view has laid out. On its first layout change it unregisters
 * itself. If the content's measured height is below the observed view's, the fragment binding's
 * cnsContent gets that height.
 */
package app.home

import android.view.View

/**
 * Stretches cnsContent to the height of the observed view once it is laid out
 */
internal class CnsContentLayoutListener(
    private val content: View,
    private val home: HomeFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)

        if (content.measuredHeight < v.measuredHeight) {
            val scrollChild = home.binding!!.cnsContent
            val params = scrollChild.layoutParams
            params.height = v.measuredHeight
            scrollChild.layoutParams = params
        }
    }
}
