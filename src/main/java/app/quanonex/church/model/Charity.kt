package app.quanonex.church.model

import android.content.res.Resources
import app.quanonex.church.R

/**
 * A charity to give to; a stopped charity is no longer active.
 */
data class Charity(
    val id: String,
    val name: String,
    val description: String = "",
    val isActive: Boolean = true,
) {
    /** A charity without a name is the church's general fund. */
    fun getName(resources: Resources) = name.ifBlank { resources.getString(R.string.default_charity_name) }
}
