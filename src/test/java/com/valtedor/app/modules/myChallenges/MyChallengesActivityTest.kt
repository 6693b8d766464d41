/*
 * Drives MyChallengesActivity against the Backend rule's store and checks three things. The
 * adapter fills in pages, a tapped row starts ChallengeActivity for a result, and an OK result
 * makes the list load again. Twelve challenges owned by another user are seeded with the signed-in
 * user as member, plus one without that membership that must never appear. The test reads only the
 * adapter's challenges list and the started intent. It relies on the screen requesting its second
 * page once the last row is laid out.
 */
package com.valtedor.app.modules.myChallenges

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GroupChallengeAdapter
import com.valtedor.app.R
import com.valtedor.app.modules.challenge.ChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.ChallengeEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** The user's challenges, opened from the profile tab. */
@RunWith(AppRunner::class)
class MyChallengesActivityTest {
    @get:Rule val backend = Backend()

    @Test
    fun listsMyChallengesPageByPageOpensOneAndReloadsOnReturn() {
        val me = backend.signIn().get("id").asInt
        val owner = backend.addUser("09120000099", "Ali", "Naderi").get("id").asInt
        synchronized(backend.store) {
            // Each challenge is created first and its returned id is then used to add the
            // signed-in user as member, so exactly these twelve are the user's.
            for (i in 1..12) ChallengeEndpoints.addMember(backend.store, ChallengeEndpoints.addChallenge(backend.store, 1, owner, "Walk $i", 0).get("id").asInt, me, 0)
            ChallengeEndpoints.addChallenge(backend.store, 1, owner, "Not mine", 0)
        }
        val screen = backend.open(MyChallengesActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rcvChallenges)
        // ten a page: the second comes when the list's end shows
        val adapter = list.adapter as GroupChallengeAdapter
        backend.waitFor("the first page") { adapter.challenges.size == 10 }
        // An 8000-pixel tall viewport is enough to lay out all ten rows of the first page, so the
        // list's end becomes visible and the count goes from 10 to 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        backend.waitFor("both pages") { adapter.challenges.size == 12 }
        assertEquals((1..12).map { "Walk $it" }, adapter.challenges.map { it.title })
        // Lays the list out again so rows exist for the twelve-item adapter before a child is
        // clicked.
        list.layout(0, 0, 1080, 8000)

        list.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ChallengeActivity::class.java.name, opened.component!!.className)
        // The first row must map to challenge_id 1, the id of the first challenge added above.
        assertEquals(1, opened.getIntExtra("challenge_id", 0))

        // the challenge was renamed there: the list loads again from its first page
        synchronized(backend.store) { backend.store.challenges[0].addProperty("title", "Lake walk") }
        // The store is changed before the result arrives, so the new title can only come from a
        // fresh load triggered by RESULT_OK on the intent the screen itself started.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null)
        backend.waitFor("the reloaded list") { adapter.challenges.firstOrNull()?.title == "Lake walk" }
    }
}
