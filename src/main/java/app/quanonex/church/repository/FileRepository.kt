/*
 * Passes cache clearing, downloads and image loads straight to FileApi. It is also a
 * main-dispatcher coroutine scope and a session observer, so the non-suspending sign-out callback
 * can start the suspending cache clear.
 */
package app.quanonex.church.repository

import android.graphics.drawable.Drawable

import app.quanonex.church.api.file.FileApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScope

import java.io.UnsupportedEncodingException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class FileRepository(private val fileApi: FileApi) : CoroutineScope by MainScope(),
    SessionRepository.Observer {

    suspend fun clearCache() {
        fileApi.clearCache()
    }

	/**
	 * The callback receives the key, so one listener can track several downloads.
	 */
	suspend fun downloadFile(
		key: String,
		downloadProgressUpdated: (key: String, progress: Int) -> Unit
	) = fileApi.downloadFile(key, downloadProgressUpdated)

	@Throws(UnsupportedEncodingException::class)
	suspend fun loadImage(key: String): Drawable = fileApi.loadImage(key)

	override fun onSignedOut() {
		launchWithSupervisorScope { clearCache() }
	}
}
