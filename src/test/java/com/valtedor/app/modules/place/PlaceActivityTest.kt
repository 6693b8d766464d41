/*
 * Covers PlaceActivity reached two ways, from AllPlacesActivity's list and from a place link
 * intent, with PlayServicesHost supplying the map. Places are seeded through
 * EventEndpoints.addPlace, and routes and sports JSON arrays are added onto the returned object.
 * The tests check the title binding and the map polylines drawn for each route. They also check
 * the sports dialog, the share, report and map-tap intents, and paging of the places grid.
 */
package com.valtedor.app.modules.place

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.valtedor.app.R
import com.valtedor.app.modules.allPlaces.AllPlacesActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.EventEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost

/** A place from the home "more" list or its shared link. */
@RunWith(AppRunner::class)
class PlaceActivityTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    @Test
    fun aPlaceOpensFromTheListWithItsRoutes() {
        backend.signIn()
        synchronized(backend.store) {
            // Two routes, each with an empty color string and two points; the checks below read
            // the second route's polyline for its first point and its drawn color.
            EventEndpoints.addPlace(backend.store, "Mellat park").add("routes", JsonParser.parseString(
                """[{"id":1,"title":"Lake","coins":"5","route":[{"lat":35.75,"lon":51.40},{"lat":35.76,"lon":51.41}],"stop_locations":[],"color":""},
                    {"id":2,"title":"Hill","coins":"8","route":[{"lat":35.77,"lon":51.42},{"lat":35.78,"lon":51.43}],"stop_locations":[],"color":""}]"""))
        }
        val list = backend.open(AllPlacesActivity::class.java)
        val rcv = list.findViewById<RecyclerView>(R.id.rcvPlaces)
        backend.waitFor("the list") { rcv.adapter!!.itemCount == 1 }
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 480, 800)
        rcv.getChildAt(0).performClick()

        // PlaceActivity is opened with the intent the tapped list row started, so it gets whatever
        // place id AllPlacesActivity put there.
        val screen = backend.open(PlaceActivity::class.java, shadowOf(list).nextStartedActivity)
        // The list's search icon is checked separately: its intent must carry JUST_PLACE set to
        // true.
        list.findViewById<View>(R.id.imgSearch).performClick()
        assertEquals(true, shadowOf(list).nextStartedActivity.getBooleanExtra("JUST_PLACE", false))
        backend.waitFor("the place") { screen.binding.txtEventTitle.text.toString() == "Mellat park" }
        assertEquals(View.VISIBLE, screen.binding.grpMap.visibility)
        val routes = play.map.polylines
        assertEquals(2, routes.size)
        // Polylines keep route order: index 1 starts at the second route's first point, latitude
        // 35.77.
        assertEquals(35.77, routes[1].points.first().latitude, 1e-9)
        assertEquals(Color.parseColor("#E53935"), routes[1].color)
    }

    @Test
    fun aPlaceLinkOpensItsSportsShareReportAndDirections() {
        backend.signIn()
        val id = synchronized(backend.store) {
            EventEndpoints.addPlace(backend.store, "Azadi pool").apply {
                add("sports", JsonParser.parseString("""[{"id":1,"icon":"","sport":"Swimming"},{"id":2,"icon":"","sport":"Diving"}]"""))
                add("routes", JsonParser.parseString("""[{"id":1,"title":"Gate","coins":"1","route":[{"lat":35.69,"lon":51.33}],"stop_locations":[],"color":""}]"""))
            }.get("id").asInt
        }
        // An ACTION_VIEW intent whose data Uri carries the place id as a query parameter, so the
        // screen must take the id from the link rather than from an extra.
        val screen = backend.open(PlaceActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/api/link/place?id=$id")))
        backend.waitFor("the place") { screen.binding.txtEventTitle.text.toString() == "Azadi pool" }
        assertEquals(View.VISIBLE, screen.binding.cnsStart.visibility)

        screen.binding.btnStart.performClick()
        // Start opens a dialog listing the place's sports; two were seeded, so the dialog's list
        // has two rows.
        val sports = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcvSports)
        assertEquals(2, sports.adapter!!.itemCount)
        screen.binding.imgShare.performClick()
        // Sharing goes through a chooser; the real share intent sits in EXTRA_INTENT, and its text
        // must end with the same link the screen was opened from.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("http://app.example/api/link/place?id=$id"))
        screen.binding.imgReport.performClick()
        val report = shadowOf(screen).nextStartedActivity
        // The report intent carries the place's own id as REPORTABLE_ID, plus a fixed report type.
        assertEquals(id, report.getIntExtra("REPORTABLE_ID", 0))
        assertEquals(8, report.getIntExtra("REPORT_TYPE", 0))
        // Tapping the map at the route's point starts a view intent whose query is those
        // coordinates.
        play.map.tapMap(LatLng(35.69, 51.33))
        assertEquals("https://www.google.com/maps/search/?api=1&query=35.69,51.33", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun thePlacesGridLoadsTheNextPageAtItsEnd() {
        backend.signIn()
        synchronized(backend.store) { for (i in 1..14) EventEndpoints.addPlace(backend.store, "Place $i") }
        val list = backend.open(AllPlacesActivity::class.java)
        val rcv = list.findViewById<RecyclerView>(R.id.rcvPlaces)
        // 12 a page: the second comes when the grid is scrolled to its end
        backend.waitFor("the first page") { rcv.adapter!!.itemCount == 12 }
        // With fourteen places at twelve a page, this tall grid lays out all twelve cells, so its
        // end shows and the last 2 load, giving 14.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 6000)
        backend.waitFor("both pages") { rcv.adapter!!.itemCount == 14 }
    }
}
