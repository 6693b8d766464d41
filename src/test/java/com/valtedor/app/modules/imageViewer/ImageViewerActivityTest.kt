/*
 * Starts ImageViewerActivity directly with three URLs and selected position 0, then lays out its
 * RecyclerView pager. The adapter is expected to hold the URLs reversed, and the pager should open
 * at size - 1 - 0 = 2, which is the tapped image's slot. The back button finishes the activity.
 */
package com.valtedor.app.modules.imageViewer

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import testsupport.AppRunner

/** The full-screen image pager, started as a group post's image tap starts it. */
@RunWith(AppRunner::class)
class ImageViewerActivityTest {

    @Test
    fun opensOnTheTappedImageOfTheReversedPager() {
        val images = arrayListOf("https://img.example/1.jpg", "https://img.example/2.jpg", "https://img.example/3.jpg")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ImageViewerActivity::class.java)
            .putExtra("images", images)
            .putExtra("selected_position", 0)
        val screen = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        val pager = screen.binding.rcvImages
        // The list is measured and laid out by hand, and the looper is idled, so the layout
        // manager can report a visible position.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(images.reversed(), screen.adapter.urls)
        // With three images, selected index 0 maps to reversed position 3 - 1 - 0 = 2.
        assertEquals(2, (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(View.VISIBLE, screen.binding.indicator.visibility)
        screen.binding.imgBack.performClick()
        assertTrue(screen.isFinishing)
    }
}
