/*
 * Builds one Retrofit instance for the backend's api path and adds helpers for wrapping calls and
 * building multipart bodies. Interceptors run in the order they are added: NoContentInterceptor,
 * then AppDataInterceptor, then the optional authorization interceptor. Callers run service calls
 * inside withExceptionHandler and fill MultipartBody.Builder through the addFormData member
 * extensions, which need a BackendClient in scope.
 */
package app.quanonex.church.api

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.common.extension.java.io.mediaType
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.retrofit.toDonkeyApiException
import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import app.quanonex.church.model.toRequestBody

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.util.concurrent.TimeUnit

import retrofit2.HttpException
import retrofit2.Retrofit

import retrofit2.converter.moshi.MoshiConverterFactory

@Keep
open class BackendClient(
    val baseUrl: String,
    resources: Resources,
    authorizationInterceptor: AuthorizationInterceptor? = null,
    connectTimeoutInSeconds: Long = 30,
    writeTimeoutInSeconds: Long = 30,
    readTimeoutInSeconds: Long = 30,
) {
    @Keep
    companion object {
        /**
         * The PDF limit is one fifth of the general limit: 10000000 versus 50000000.
         */
        const val MAX_FILE_SIZE = 50000000L
        const val MAX_PDF_SIZE = 10000000L
    }

    /**
     * Recomputed from baseUrl on each read; a baseUrl of b gives b/api/, and that trailing slash
     * is what Retrofit requires of a base URL.
     */
    val apiEndpoint: String
        get() = "${baseUrl}/api/"

    /**
     * Built once in the constructor, so timeouts and interceptors are fixed afterwards;
     * withNullSerialization writes null properties as JSON null instead of dropping them.
     */
    val retrofit: Retrofit =
        Retrofit.Builder()
            .baseUrl(apiEndpoint)
            .addConverterFactory(
                MoshiConverterFactory.create(moshi).withNullSerialization()
            )
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(NoContentInterceptor())
                    .addInterceptor(AppDataInterceptor(resources))
                    .connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
                    .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeoutInSeconds, TimeUnit.SECONDS)
                    .apply {
                        // Added last, so it runs after the other two; with none given, this step
                        // is skipped.
                        authorizationInterceptor?.let { authorizationInterceptor ->
                            addInterceptor(authorizationInterceptor)
                        }
                    }
                    .build()
            )
            .build()

    suspend fun <T> withExceptionHandler(request: suspend () -> T): T =
        try {
            request.invoke()
        } catch (t: HttpException) {
            throw t.toDonkeyApiException() ?: t
        }

    /**
     * The media type comes from the item's mimeType, not from the file; toMediaType throws on a
     * malformed string.
     */
    fun createRequestBody(localImageOrVideo: LocalImageOrVideo, file: File): RequestBody =
        file.asRequestBody(localImageOrVideo.mimeType.value.toMediaType())

    fun createPartBody(formDataName: String, fileName: String, requestBody: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(formDataName, fileName, requestBody)

    fun MultipartBody.Builder.addFormDataImages(images: List<Image>) =
        apply {
            // An empty list still sends one empty images[] field, so the field is present; a
            // non-empty list sends one images[]{} part per image instead.
            if (images.isEmpty()) {
                addFormDataPart("images[]", "")
            } else {
                images.forEach { image ->
                    addFormDataPart("images[]{}", image.toRequestBody())
                }
            }
        }

    fun MultipartBody.Builder.addFormDataPdfs(remotePdfs: List<RemotePdf>) =
        apply {
            if (remotePdfs.isEmpty()) {
                // Same empty-versus-items pattern as images, using pdfs[] and pdfs[]{}.
                addFormDataPart("pdfs[]", "")
            } else {
                remotePdfs.forEach { pdf ->
                    addFormDataPart("pdfs[]{}", pdf.toRequestBody())
                }
            }
        }

    fun MultipartBody.Builder.addFormDataVideos(videos: List<Video>) =
        apply {
            if (videos.isEmpty()) {
                // Same pattern, using videos[] and videos[]{}.
                addFormDataPart("videos[]", "")
            } else {
                videos.forEach { video ->
                    addFormDataPart("videos[]{}", video.toRequestBody())
                }
            }
        }

    fun MultipartBody.Builder.addFormDataLinkPreviews(linkPreviews: List<LinkPreview>) =
        apply {
            // Unlike the lists above, an empty list adds no field; each preview is sent as its own
            // JSON string.
            linkPreviews.forEach { linkPreview ->
                addFormDataPart(
                    "linkPreviews[]{}",
                    moshi.adapter(LinkPreview::class.java).toJson(linkPreview),
                )
            }
        }

    fun MultipartBody.Builder.addFormDataImageFiles(localImageFiles: List<File>) =
        apply {
            // One imageFiles part per file, named after the file, with a media type derived from
            // the file itself.
            localImageFiles.forEach { localImageFile ->
                addPart(
                    MultipartBody.Part.createFormData(
                        "imageFiles",
                        localImageFile.name,
                        localImageFile.asRequestBody(localImageFile.mediaType)
                    ),
                )
            }
        }

    fun MultipartBody.Builder.addFormDataPdfFiles(localPdfFiles: List<LocalPdfFile>) =
        apply {
            localPdfFiles.forEach { localPdfFile ->
                addPart(
                    MultipartBody.Part.createFormData(
                        "pdfFiles",
                        localPdfFile.file.name,
                        localPdfFile.file.asRequestBody(localPdfFile.file.mediaType)
                    ),
                )
                // Each PDF part is followed at once by its thumbnail part, so pdfFiles and
                // pdfImageFiles have the same count and order.
                addPart(
                    MultipartBody.Part.createFormData(
                        "pdfImageFiles",
                        localPdfFile.thumbnailFile.name,
                        localPdfFile.thumbnailFile.asRequestBody(localPdfFile.thumbnailFile.mediaType)
                    ),
                )
            }
        }

    fun MultipartBody.Builder.addFormDataVideoFiles(localVideoFiles: List<LocalVideoFile>) =
        apply {
            localVideoFiles.forEach { localVideoFile ->
                addPart(
                    MultipartBody.Part.createFormData(
                        "videoFiles",
                        localVideoFile.file.name,
                        localVideoFile.file.asRequestBody(localVideoFile.file.mediaType)
                    ),
                )
                // Pairs each video with its thumbnail in the same way as the PDFs.
                addPart(
                    MultipartBody.Part.createFormData(
                        "videoImageFiles",
                        localVideoFile.thumbnailFile.name,
                        localVideoFile.thumbnailFile.asRequestBody(localVideoFile.thumbnailFile.mediaType)
                    ),
                )
            }
        }
}
