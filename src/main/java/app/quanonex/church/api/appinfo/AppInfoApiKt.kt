/*
 * Maps the response into AppInfo, wrapping each version string in a SemanticVersion and passing
 * the store URL through unchanged.
 */
@file:JvmName("AppInfoApiKt")

package app.quanonex.church.api.appinfo

import app.quanonex.church.model.AppInfo
import app.quanonex.church.model.SemanticVersion

fun AppInfoResponse.toAppInfo() = AppInfo(
    SemanticVersion(currentAppVersion),
    SemanticVersion(minimumAppVersion),
    SemanticVersion(minimumOSVersion),
    playStoreUrl,
)
