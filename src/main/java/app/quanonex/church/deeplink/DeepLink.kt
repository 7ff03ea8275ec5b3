/*
 * Sealed base for the deep link kinds declared in this package.
 */
package app.quanonex.church.deeplink

sealed class DeepLink
