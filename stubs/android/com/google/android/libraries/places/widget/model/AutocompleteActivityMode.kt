// Stands in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode (Google Places SDK).
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
