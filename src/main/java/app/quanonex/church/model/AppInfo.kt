/*
 * Bundles the current and minimum app versions, the minimum OS version and a store link.
 */
package app.quanonex.church.model

data class AppInfo(
    val currentAppVersion: SemanticVersion,
    val minimumAppVersion: SemanticVersion,
    val minimumOSVersion: SemanticVersion,
    val playStoreUrl: String,
)
