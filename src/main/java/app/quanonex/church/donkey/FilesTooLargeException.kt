/*
 * Plural form of the oversized-file error, localized from its own string resource.
 */
package app.quanonex.church.donkey

import android.content.Context

import app.quanonex.church.R

class FilesTooLargeException : DonkeyException(null) {

    override fun localizedMessage(context: Context) =
        context.getString(R.string.files_too_large_message)

}
