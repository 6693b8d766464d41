/*
 * Reverse geocodes a map point for LocationPickerActivity. The coordinate and response options go
 * into a query string, and a GET is sent through locationHelper's TextRequest. The JSON reply is
 * parsed into a Location with the shared Gson instance. The code then switches to the main thread
 * to show the pin label and fill the location name field.
 */
package geocoding

import android.net.Uri
import android.view.View
import api.AuthMode
import api.TextRequest
import api.LocationResponseType
import app.common.ParserConfig
import com.google.android.gms.maps.model.LatLng
import com.valtedor.app.model.Location
import com.valtedor.app.modules.locationPicker.LocationPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocationPickerActivity.reverseGeocode(latLng: LatLng) {
	val builder = Uri.Builder()
	builder.appendQueryParameter("lat", latLng.latitude.toString())
	builder.appendQueryParameter("lon", latLng.longitude.toString())
	builder.appendQueryParameter("accept-language", "fa")
	builder.appendQueryParameter("addressdetails", "1")
	builder.appendQueryParameter("email", "contact@app.example")
	builder.appendQueryParameter("format", "json")
	val data = locationHelper.TextRequest(
			url = System.getProperty("valtedor.geocoding.url", "https://nominatim.openstreetmap.org/") + "reverse" + builder,
			method = locationHelper.methodGet
	).let {
		it.authMode = null
		it
	}.execute()
	val location = ParserConfig.gson.fromJson(data, LocationResponseType().type) as Location
	withContext(Dispatchers.Main) {
		binding.cnsPinText.visibility = View.VISIBLE
		val add = location.address
		with(add) {
			// Show the first non-empty address part, from most to least specific.
			val displayAddress = listOf(road, suburb, village, neighbourhood, hamlet, city, district, state, country, country_code).firstOrNull {
				!it.isNullOrEmpty()
			}

			// If every part is null or empty, the field keeps its previous text.
			displayAddress?.let {
				binding.txtLocationName.setText(it)
			}
		}
	}
}
