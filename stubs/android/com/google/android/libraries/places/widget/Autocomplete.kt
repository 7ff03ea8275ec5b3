// Stands in for com.google.android.libraries.places.widget.Autocomplete (Google Places SDK, served only by
// Google's Maven repository). The real intent opens Google's place search; here it names no activity,
// and the place comes back from the result intent's "address" and "name" extras, put there by
// whoever plays the place search (a test).
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    class IntentBuilder(private val mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        /**
         * The mode is never read here, while the SDK's builder uses it to choose full-screen or
         * overlay search.
         */
        fun build(context: Context): Intent =
            Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE").putExtra("fields", fields.map { it.name }.toTypedArray())
    }

    @JvmStatic
    fun getPlaceFromIntent(intent: Intent) = Place(intent.getStringExtra("name"), intent.getStringExtra("address"))
}
