/*
 * A data-free deep link; as an object, it is matched by identity or type.
 */
package app.quanonex.church.deeplink

object UserRegisteredNotification : DeepLink()
