/*
 * Carries the page to return to, which is passed to the activity as JSON.
 */
package app.quanonex.church.notifications.askorenablepushpermission

import app.quanonex.church.model.Page

data class AskOrEnablePushPermissionParameters(
    val pageToReturnTo: Page
)
