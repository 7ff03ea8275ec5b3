/*
 * Wraps one permission request as a suspend callable that returns the activity's grant result as a
 * Boolean.
 */
package app.quanonex.church.donkey

import app.quanonex.church.model.AndroidPermission

class AskPermissionCoroutine(
    private val activity: DonkeyBaseActivity,
    private val permission: AndroidPermission
) {

    suspend operator fun invoke(): Boolean = activity.requestPermission(permission)

}
