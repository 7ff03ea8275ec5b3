/*
 * Response body wrapper that passes through the content type and length. It counts bytes as the
 * source is read and reports whole-number percentages to a listener, along with a URL-decoded key.
 */
package app.quanonex.church.api

import java.net.URLDecoder
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    val responseBody: ResponseBody,
    val key: String,
    private val onDownloadProgressUpdatedListener: (key: String, progress: Int) -> Unit
) : ResponseBody() {

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        // Each call wraps a new counting source, so its counters start at zero.
        return CountingSource(responseBody.source()).buffer()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    inner class CountingSource(source: Source) : ForwardingSource(source) {

        private var totalBytesRead = 0L
        private var previousProgress = 0

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            totalBytesRead += if (bytesRead != -1L) bytesRead else 0
            // For example, 512 of 2048 bytes read gives 25.
            val currentProgress = (totalBytesRead.toFloat() / contentLength() * 100).toInt()

            // The listener fires only when the whole-number percentage changes, so small reads
            // within the same percent stay silent.
            if (currentProgress != previousProgress) {
                onDownloadProgressUpdatedListener(URLDecoder.decode(key, "utf-8"), currentProgress)
            }

            previousProgress = currentProgress

            return bytesRead
        }

    }

}
