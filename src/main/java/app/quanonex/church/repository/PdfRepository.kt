/*
 * Opens a PDF from a uri it already knows, or else, once storage permission is granted, downloads
 * it on the IO dispatcher, saves it through the view and opens it. While the download runs, each
 * progress report, the finished result and any failure go to every registered observer as an
 * updated copy of the RemotePdf.
 */
package app.quanonex.church.repository

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isDownloading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfRepository(private val fileRepository: FileRepository) {

    /**
     * A new set replaces this one on each add or remove, so a loop in notifyObservers keeps the
     * set it started with, and adding the same observer twice has no effect.
     */
    private var observers: Set<Observer> = setOf()

    private suspend fun downloadPdf(view: DonkeyView, remotePdf: RemotePdf) {
        return withContext(Dispatchers.IO) {
            // If isDownloading holds for the given pdf, it returns without starting a second
            // download.
            if (remotePdf.isDownloading) {
                return@withContext
            }
            try {
                val responseBody = fileRepository.downloadFile(remotePdf.key) { key, progress ->
                    if (key == remotePdf.key) {
                        notifyObservers(remotePdf.copy(downloadProgress = progress), null)
                    }
                }
                val localUri = view.saveFile(responseBody.byteStream(), remotePdf.key)
                // On success the copy carries the saved uri and progress goes back to 0, and
                // observers hear of it before the PDF is opened.
                notifyObservers(remotePdf.copy(uri = localUri, downloadProgress = 0), null)
                view.openPdf(localUri)
            } catch (e: Exception) {
                // A failure while downloading, saving or opening is passed to observers with
                // progress reset to 0 and is not rethrown.
                notifyObservers(remotePdf.copy(downloadProgress = 0), e)
            }
        }
    }

    suspend fun downloadOrOpenPdf(view: DonkeyView, remotePdf: RemotePdf) {
        // The pdf's own uri wins, and view.pdfUri is asked only when that is null; if either gives
        // a uri, no permission is asked for.
        val localUri = remotePdf.uri ?: view.pdfUri(remotePdf)
        if (localUri != null) {
            view.openPdf(localUri)
        } else {
            if (!view.askPermission(AndroidPermission.WRITE_EXTERNAL_STORAGE)) {
                view.notifyInformationMessage(InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED)
            } else {
                downloadPdf(view, remotePdf)
            }
        }
    }

    private fun notifyObservers(pdf: RemotePdf, e: Exception?) {
        observers.forEach { it.onPdfUpdated(pdf, e) }
    }

    fun addObserver(observer: Observer) {
        observers = observers + observer
    }

    fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    interface Observer {
        fun onPdfUpdated(pdf: RemotePdf, e: Exception?)
    }
}
