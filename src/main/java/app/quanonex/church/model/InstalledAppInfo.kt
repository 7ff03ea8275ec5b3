package app.quanonex.church.model

/**
 * Versions of the installed app and of the system it runs on.
 */
data class InstalledAppInfo(
    val osVersion: SemanticVersion,
    val appVersion: SemanticVersion,
    val code: Int,
)
