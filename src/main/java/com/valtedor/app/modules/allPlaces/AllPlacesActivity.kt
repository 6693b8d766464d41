/*
 * Loads a paged list of places from the user API and shows them in a three-column grid, opening a
 * place's details on tap or a place-only search from the toolbar. onCreate wires the grid, spacing
 * and an endless scroll listener, then calls getPlacesApi for the first page. Each fetch runs on
 * the IO dispatcher, parses the JSON, then switches to Main to update the adapter. The private
 * currentPage counter is shared between fetches and only moves forward after a non-empty page. Any
 * failure goes to CoroutineErrorHandler, which receives this activity.
 */
package com.valtedor.app.modules.allPlaces

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.AuthMode
import api.PlaceDataType
import api.UserApi
import api.Request
import app.adapter.PlaceGridAdapter
import app.common.EndlessScrollListener
import app.common.SpacingItemDecoration
import app.common.ParserConfig
import app.databinding.AllPlacesBinding
import app.dispatch.SwitchingCallback
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Place
import com.valtedor.app.model.PlaceData
import com.valtedor.app.modules.place.PlaceActivity
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.utils.dpToPx
import com.valtedor.app.utils.RtlGridLayoutManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllPlacesActivity : AppCompatActivity(), View.OnClickListener, PlaceGridAdapter.OnPlaceClickListener {

    val binding by lazy {
        AllPlacesBinding.inflate(layoutInflater)
    }

    lateinit var places: List<Place>

    private val adapter by lazy { PlaceGridAdapter() }

    private val apiClient by lazy { UserApi(applicationContext) }

    fun getPlacesApi() {

        binding.progressBar.visibility = View.VISIBLE
        // The handler gets the activity so it can hide the progress bar and offer a retry after a
        // failure.
        val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler, this)

        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {

            val api = apiClient
            val request = api.Request("${api.baseUrl}places?page=$currentPage", api.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            // ensureActive rethrows as cancellation if the scope was cancelled mid-request, so a
            // closed screen does not surface the request error.
            val response = try { request.execute() } catch (e: Exception) { ensureActive(); throw e }
            val placesContainer = ParserConfig.gson.fromJson<Any>(response, PlaceDataType().type)
            // A cast here, or the data!! on the next line, throws on an unexpected shape; the
            // error then reaches the exception handler.
            placesContainer as ApiResponse<*>

            (placesContainer.data!! as PlaceData).run {
                // Views and the adapter are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    places = this@run.data
                    if (places.isNotEmpty()) {
                        // Page 1 replaces the list; later pages append. After pages 1 and 2 load,
                        // currentPage is 3.
                        if (currentPage == 1) {
                            adapter.places = places.toMutableList()
                        } else {
                            adapter.places.addAll(places)
                        }
                        adapter.notifyDataSetChanged()
                        binding.rcvPlaces.visibility = View.VISIBLE
                        binding.txtPlaceholder.visibility = View.GONE
                        currentPage++
                    } else if (currentPage == 1) {
                        binding.txtPlaceholder.visibility = View.VISIBLE
                        binding.rcvPlaces.visibility = View.GONE
                    }
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }


    override fun onPlaceClick(place: Place) = Intent(this, PlaceActivity::class.java).putExtra("PLACE_ID", place.id).run(::startActivity)

    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> onBackPressed()

            binding.imgSearch -> {
                Intent(applicationContext, SearchActivity::class.java).apply {
                    putExtra("JUST_USER", false)
                    putExtra("JUST_GROUP", false)
                    putExtra("JUST_EVENT", false)
                    putExtra("JUST_PLACE", true)
                }.let(::startActivity)
            }
        }

    }

    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        adapter.listener = this

        binding.rcvPlaces.apply {
            // The span count of 3 matches the first argument of SpacingItemDecoration.
            layoutManager = RtlGridLayoutManager(context, 3)

            val space = 16.dpToPx()
            addItemDecoration(SpacingItemDecoration(3, space, true))

            // Qualified so it reads the activity's adapter and not the RecyclerView's own adapter
            // property.
            this.adapter = (this@AllPlacesActivity).adapter

            // The cast throws if RtlGridLayoutManager is not a LinearLayoutManager.
            addOnScrollListener(EndlessScrollListener(binding.rcvPlaces.layoutManager as LinearLayoutManager, SwitchingCallback(this@AllPlacesActivity)))
        }

        binding.imgBack.setOnClickListener(this)
        binding.imgSearch.setOnClickListener(this)

        getPlacesApi()
    }
}
