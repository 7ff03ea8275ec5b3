@file:JvmName("ChurchKt")

package app.quanonex.church.model

import app.quanonex.church.BuildConfig

/**
 * The church with this id; every church of this build is a protestant one with all features on.
 */
fun String.toChurch(): Church = Church(id = this, appType = AppType.CHURCH)

/**
 * The backend's address: the system property backend.url, else the build's BACKEND_ENDPOINT.
 */
val Church.baseUrl: String get() = System.getProperty("backend.url") ?: BuildConfig.BACKEND_ENDPOINT

/**
 * Giving links of this church start with this address.
 */
val Church.givingUrl: String get() = "$baseUrl/$id"
