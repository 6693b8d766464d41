/*
 * Signs in, opens Main, switches to the fourth bottom tab and waits for the profile's content to
 * show. The contact link must start an activity carrying the contact page in its "URL" extra. The
 * FAQ link must launch WebViewActivity, which loads the FAQ page. The back image then steps the
 * web view back while it can go back, and finishes the activity once it cannot.
 */
package com.valtedor.app.modules.webView

import android.view.View
import android.webkit.WebView
import app.adapter.TabFragmentAdapter
import app.databinding.FragmentProfileBinding
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.Backend

/** The in-app web pages, opened from the profile tab's FAQ and contact links. */
@RunWith(AppRunner::class)
class WebViewActivityTest {
    @get:Rule val backend = Backend()

    @Test
    fun faqAndContactOpenTheirPagesAndBackStepsThroughTheHistory() {
        backend.signIn()
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab4Container.performClick()
        backend.idle()
        // Binds the view of the fragment at the pager's current item, which is the profile after
        // the tab tap.
        val profile = FragmentProfileBinding.bind((main.binding.pager.adapter as TabFragmentAdapter).fragments[main.binding.pager.currentItem].requireView())
        backend.waitFor("the profile") { profile.contentLayout.visibility == View.VISIBLE }

        profile.txtContactUs.performClick()
        // Only the URL extra is checked for contact, not the started class.
        assertEquals("https://shop.example/contact-us", shadowOf(main).nextStartedActivity.getStringExtra("URL"))
        profile.txtFaq.performClick()
        val faq = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, faq.component!!.className)

        val screen = Robolectric.buildActivity(WebViewActivity::class.java, faq).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.web_view))
        assertEquals("https://shop.example/frequently-asked-questions", web.lastLoadedUrl)

        // a link followed inside the page: back returns to the FAQ first, then leaves
        web.setCanGoBack(true)
        screen.findViewById<View>(R.id.img_back).performClick()
        // The shadow counts goBack calls. The single call shows back stayed inside the page.
        assertEquals(1, web.goBackInvocations)
        assertFalse(screen.isFinishing)
        web.setCanGoBack(false)
        screen.findViewById<View>(R.id.img_back).performClick()
        // With no history left, the same tap finishes the activity instead.
        assertTrue(screen.isFinishing)
    }
}
