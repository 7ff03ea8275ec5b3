/*
 * A deep link carrying no data, with one shared instance.
 */
package app.quanonex.church.deeplink

object UserAccessDeniedToGroupNotification : DeepLink()
