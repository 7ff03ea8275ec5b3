/*
 * Signals a denied Android permission and builds its user-facing message from a localized string
 * resource.
 */
package app.quanonex.church.donkey

import android.content.Context
import app.quanonex.church.R

class AndroidPermissionDenied : DonkeyException() {
  override fun localizedMessage(context: Context): String =
    context.getString(R.string.message_permission_denied)
}
