/*
 * Holds the raw app-info fields as plain strings before mapping to AppInfo.
 */
package app.quanonex.church.api.appinfo

data class AppInfoResponse(
    val currentAppVersion: String,
    val minimumAppVersion: String,
    val minimumOSVersion: String,
    val playStoreUrl: String,
)
