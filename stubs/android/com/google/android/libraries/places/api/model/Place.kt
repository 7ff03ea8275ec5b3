// Stands in for com.google.android.libraries.places.api.model.Place (Google Places SDK): a place found by
// the place search, with the fields the app reads.
package com.google.android.libraries.places.api.model

class Place(val name: String?, val address: String?) {
    /**
     * Only NAME and ADDRESS exist here; the SDK's Place.Field has many more.
     */
    enum class Field { NAME, ADDRESS }
}
