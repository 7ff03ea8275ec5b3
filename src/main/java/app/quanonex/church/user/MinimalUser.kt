/*
 * Holds a user's id and names, with optional e-mail, image, functions and about text that default
 * to empty or null.
 */
package app.quanonex.church.user

import app.quanonex.church.model.Image

data class MinimalUser(
    val id: String,
    val emailAddress: String = "",
    val firstName: String,
    val lastName: String,
    val image: Image? = null,
    val functions: List<String> = emptyList(),
    val about: String? = null,
)
