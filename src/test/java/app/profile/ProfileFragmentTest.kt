package app.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import app.adapter.TabFragmentAdapter
import app.databinding.FragmentProfileBinding
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.GroupEndpoints
import testsupport.AppRunner
import testsupport.Backend
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The own profile (MainActivity's last bottom-bar tab) against the stand-in server. */
@RunWith(AppRunner::class)
class ProfileFragmentTest {
    @get:Rule val backend = Backend()

    private fun openProfile(): Pair<MainActivity, FragmentProfileBinding> {
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab4Container.performClick()
        backend.idle()
        val page = (main.binding.pager.adapter as TabFragmentAdapter).fragments[main.binding.pager.currentItem] as ProfileFragment
        val view = FragmentProfileBinding.bind(page.requireView())
        backend.waitFor("the profile") { view.contentLayout.visibility == View.VISIBLE }
        return main to view
    }

    @Test
    fun showsTheServersUser() {
        val me = backend.signIn()
        val fan = backend.addUser("09120000002", "Ali", "Moradi")
        synchronized(backend.store) {
            val id = me.get("id").asInt
            me.addProperty("bio", "Walker")
            backend.store.setPlace(me, 2, 4)
            backend.store.followingOf(fan.get("id").asInt).add(id)
            backend.store.stepsOf(id).add(JsonObject().apply {
                addProperty("steps", 7000)
                addProperty("at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
            })
            GroupEndpoints.addGroup(backend.store, id, "Runners", true)
        }

        val (_, view) = openProfile()

        assertEquals("Sara Rad", view.tvName.text.toString())
        assertEquals("اصفهان ، شمال", view.tvLocation.text.toString())
        assertEquals("شناسه : " + me.get("code").asString, view.txtId.text.toString())
        assertEquals("1", view.tvFollowersCount.text.toString())
        assertEquals("0", view.tvFollowingCount.text.toString())
        assertEquals("Walker", view.tvBio.text.toString())
        assertEquals("7000", view.tvWeekTotalSteps.text.toString())
        val week = view.chartSteps.data.getDataSetByIndex(0)
        assertEquals(7, week.entryCount)
        assertEquals(7000f, week.getEntryForIndex(6).y)
        assertEquals("1", view.tvGroupsCount.text.toString())
        assertEquals("1", view.txtZoneRating.text.toString())
    }

    @Test
    fun logoutClearsTheTokenAndReturnsToSplash() {
        backend.signIn()
        val (main, view) = openProfile()

        view.txtLogout.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).performClick()

        assertNull(backend.context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null))
        val next: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
    }
}
