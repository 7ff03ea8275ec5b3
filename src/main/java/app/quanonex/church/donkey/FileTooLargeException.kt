/*
 * Error for one oversized file; its localized message comes from a string resource.
 */
package app.quanonex.church.donkey

import android.content.Context

import app.quanonex.church.R

class FileTooLargeException : DonkeyException(null) {

    override fun localizedMessage(context: Context) =
        context.getString(R.string.file_too_large_message)

}
