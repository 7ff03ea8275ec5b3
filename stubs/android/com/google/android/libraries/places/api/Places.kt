// Stands in for com.google.android.libraries.places.api.Places (Google Places SDK, served only by Google's
// Maven repository). The app initializes it with its API key; as the place search stand-in
// (widget/Autocomplete.kt) talks to no Google service, there is nothing to set up here.
package com.google.android.libraries.places.api

import android.content.Context

object Places {
    @JvmStatic
    fun initialize(context: Context, apiKey: String) {}
}
