// Stands in for com.google.android.libraries.places.api.Places (Google Places SDK, served only by Google's
// Maven repository). The app only initializes it with its API key and calls no Places API afterwards,
// so there is nothing to set up here.
package com.google.android.libraries.places.api

import android.content.Context

object Places {
    @JvmStatic
    fun initialize(context: Context, apiKey: String) {}
}
