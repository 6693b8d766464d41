/*
 * Checks the challenge members list from end to end. Twelve members with rising step counts are
 * written into the backend's store, and the challenge screen is opened and left to load until it
 * reports them. A tap on its members row then starts the members screen from the recorded intent.
 * The list has to be measured and laid out by hand, so that its end shows and the second page
 * loads. The test then checks the order by steps, and that tapping a row opens that user's
 * profile.
 */
package com.valtedor.app.modules.challenge

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MemberStepAdapter
import com.valtedor.app.R
import com.valtedor.app.modules.userProfile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ChallengeEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** The members of a challenge, opened from the challenge screen's members row. */
@RunWith(AppRunner::class)
class ChallengeMembersActivityTest {
    /**
     * A fresh backend for each test. Its store is read by the app's requests too, so every direct
     * change to it takes the store's lock.
     */
    @get:Rule val backend = Backend()

    @Test
    fun listsTheMembersByStepsPageByPageAndOpensAProfile() {
        backend.signIn()
        val owner = backend.addUser("09120000099", "Ali", "Naderi").get("id").asInt
        val id = synchronized(backend.store) { ChallengeEndpoints.addChallenge(backend.store, 1, owner, "Park walk", 0).get("id").asInt }
        val ids = (1..12).map { i ->
            backend.addUser("0912100%04d".format(i), "Member$i", "M").get("id").asInt.also {
                // Member i gets i * 100 steps, so member 12 leads with 1200. The %04d format gives
                // each member a distinct number.
                synchronized(backend.store) { ChallengeEndpoints.addMember(backend.store, id, it, i * 100) }
            }
        }
        val challenge = backend.open(ChallengeActivity::class.java, Intent().putExtra("challenge_id", id))
        // The members row is only clicked once the count text shows all twelve, so the screen has
        // finished loading.
        backend.waitFor("the challenge") { challenge.binding.txtMembersCount.text.toString() == "12 شرکت کننده" }

        challenge.binding.cnsMembers.performClick()
        // The click only records the started intent, and Robolectric builds the members screen
        // from it.
        val screen = Robolectric.buildActivity(ChallengeMembersActivity::class.java, shadowOf(challenge).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rcvMembers)
        // ten a page: the second comes when the list's end shows
        backend.waitFor("the first page") { (list.adapter as MemberStepAdapter).steps.size == 10 }
        // A 6000-pixel-tall list fits all ten first-page rows at once, so its end is visible and
        // the next page is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // takeIf gives null until both pages are in, so waitFor keeps polling and then returns the
        // list.
        val members = backend.waitFor("both pages") { (list.adapter as MemberStepAdapter).steps.takeIf { it.size == 12 } }
        // Most steps first: ids.reversed() puts member 12, with 1200 steps, at the top.
        assertEquals(ids.reversed(), members.map { it.user_id })
        // Laid out again so the rows bound for the full twelve exist before the first child is
        // tapped.
        list.layout(0, 0, 1080, 6000)

        list.getChildAt(0).performClick()
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        // The top row belongs to the last id made, member 12.
        assertEquals(ids.last(), profile.getIntExtra("user_id", 0))
    }
}
