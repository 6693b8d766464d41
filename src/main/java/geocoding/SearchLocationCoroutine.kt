/*
 * Runs a free-text place search for LocationPickerActivity, limited to country code ir, with
 * Persian names and address details. The GET response is parsed into a list of Location. On the
 * main thread the progress bar is then hidden, the result card shown and the list stored in the
 * activity's locations field. The adapter reads the results from that field.
 */
package geocoding

import android.net.Uri
import android.view.View
import api.AuthMode
import api.TextRequest
import api.LocationListResponseType
import app.common.ParserConfig
import com.valtedor.app.model.Location
import com.valtedor.app.modules.locationPicker.LocationPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocationPickerActivity.searchLocation(query: String) {
	val builder = Uri.Builder()
	builder.appendQueryParameter("q", query)
	builder.appendQueryParameter("countrycodes", "ir")
	builder.appendQueryParameter("accept-language", "fa")
	builder.appendQueryParameter("addressdetails", "1")
	builder.appendQueryParameter("email", "contact@app.example")
	builder.appendQueryParameter("format", "json")
	val data = locationHelper.TextRequest(
			url = System.getProperty("valtedor.geocoding.url", "https://nominatim.openstreetmap.org/") + "search" + builder,
			method = locationHelper.methodGet
	).let {
		it.authMode = null
		it
	}.execute()
	val location = ParserConfig.gson.fromJson(data, LocationListResponseType().type) as List<Location>
	withContext(Dispatchers.Main) {
		binding.progressBar.visibility = View.GONE
		binding.crdSearchResult.visibility = View.VISIBLE
		locations = location
		binding.vSearchBackground.visibility = View.VISIBLE
		val mLocations: List<Location>? = locations
		// A null or empty result shows the placeholder group instead of the list.
		if (mLocations.isNullOrEmpty()) {
			binding.grpSearchPlaceholder.visibility = View.VISIBLE
			binding.rcvSearchResult.visibility = View.GONE
		} else {
			binding.rcvSearchResult.visibility = View.VISIBLE
			binding.grpSearchPlaceholder.visibility = View.GONE
			val searchAdapter = searchAdapter
			// The !! rests on the non-empty check of mLocations, the local copy read just above.
			searchAdapter.locations = locations!!
			searchAdapter.notifyDataSetChanged()
		}
	}
}
