/*
 * Creates a new LocationAdapter on each call, and it serves as the lazy initializer for
 * searchAdapter.
 */
package com.valtedor.app.modules.locationPicker

import app.adapter.LocationAdapter

object SearchAdapterFactory : (() -> LocationAdapter) {
    override fun invoke(): LocationAdapter = LocationAdapter()
}
