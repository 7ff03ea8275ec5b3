/*
 * Wraps Glide for the app's image loading. glide() hands out a RequestManager with a 30-second
 * HTTP timeout, but only while the context can still host a load. The ImageView extensions then
 * build a drawable request from that manager, add transformations, an optional fade and an
 * optional listener, and start it into the view. The listener helpers turn Glide's RequestListener
 * into Kotlin lambdas, and the suspend loadImage overloads use them to make a submitted request
 * return a value to a coroutine. Errors while building a request are printed and give null instead
 * of being thrown.
 */
package app.quanonex.church.common.extension.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.ui.RoundedCorners
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.LocalImageOrVideo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Cancels any pending load for this view; an exception from clear is printed, not rethrown, and
 * clearDrawable = false keeps the current picture on screen.
 */
internal fun ImageView.clear(requestManager: RequestManager?, clearDrawable: Boolean = true) {
    try {
        requestManager?.clear(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (clearDrawable) {
        this.setImageDrawable(null)
    }
}

/**
 * Gives null for a null context or an Activity that is destroyed or finishing, so every caller
 * stops early; each call sets 30000 ms as the default timeout for HttpGlideUrlLoader requests.
 */
internal fun glide(context: Context?): RequestManager? {
    return if (context != null && context.isValidContextForGlide()) {
        Glide.with(context).also { requestManager ->
            requestManager.applyDefaultRequestOptions(
                RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, 30000) // 30 s
            )
        }
    } else {
        null
    }
}

/**
 * Load and show the image associated with the [model] inside the [ImageView].
 * @return The [RequestManager] associated with the Glide image request.
 */
fun ImageView.loadImage(
    model: Any?,
    radius: CornerRadius? = null,
    transformation: BitmapTransformation? = null,
    crossFade: Boolean = false,
    onLoadFailed: ((GlideException) -> Unit)? = null,
    onResourceReady: (() -> Boolean)? = null,
): RequestManager? {
    return try {
        val requestManager = glide(context) ?: return null

        var options = RequestOptions()
        // MultiTransformation applies its arguments in order, so the custom transformation runs
        // first and the rounded corners are cut from its output.
        if (transformation != null && radius != null) {
            options = options.transform(MultiTransformation(transformation, RoundedCorners(radius)))
        } else if (radius != null) {
            options = options.transform(RoundedCorners(radius))
        } else if (transformation != null) {
            options = options.transform(transformation)
        }
        var builder = requestManager.asDrawable()
            .load(model)
            .apply(options)

        if (crossFade) {
            // With cross-fade disabled on the factory, only the incoming drawable animates; the
            // previous drawable is not faded out underneath it.
            builder = builder.transition(
                withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build())
            )
        }
        // A listener is attached only when a callback exists. A missing onResourceReady yields
        // false, so Glide still sets the drawable; returning true means the caller handles display
        // and the view is not updated.
        if (onResourceReady != null || onLoadFailed != null) {
            builder = builder.setRequestListener(
                onResourceReady = { onResourceReady?.invoke() ?: false },
                onLoadFailed = { error -> onLoadFailed?.invoke(error) }
            )
        }
        builder.into(this)
        // The manager is returned so the caller can pass it to clear() later.
        requestManager
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun ImageView.loadLocalImageOrVideo(localImageOrVideo: LocalImageOrVideo) {
    try {
        val requestManager = glide(context) ?: return

        // override(size) with one value bounds both width and height, so the thumbnail is decoded
        // at this square size instead of full resolution.
        val size = dimen(R.dimen.thumbnail_size)
        val uri = localImageOrVideo.uri

        requestManager
            .asDrawable()
            .load(uri)
            .override(size)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Load and show the image associated with the [model] inside the [ImageView].
 * @return The [RequestManager] associated with the Glide image request.
 */
fun ImageView.loadThumbnail(
    model: Any?,
    crossFade: Boolean = false,
    loadFailedHandler: ((GlideException) -> Unit)? = null
): RequestManager? {
    return try {
        val requestManager = glide(context) ?: return null

        // Thumbnails are always circle-cropped; there are no corner or transformation options
        // here.
        var builder = requestManager.asDrawable()
            .load(model)
            .circleCrop()

        if (crossFade) {
            builder = builder.transition(
                withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build())
            )
        }
        // Only failure is hooked, so on success Glide shows the drawable as usual.
        loadFailedHandler?.let {
            builder = builder.onLoadFailed(it)
        }
        builder.into(this)
        requestManager
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun <T : Any> RequestBuilder<T>.onLoadFailed(onLoadFailed: (GlideException) -> Unit): RequestBuilder<T> {
    return addListener(object : RequestListener<T> {

        override fun onLoadFailed(
            glideException: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            // A null exception is replaced with a generic one so the callback always gets a value;
            // returning true tells Glide the failure is handled, which skips the target's own
            // failure handling.
            onLoadFailed.invoke(glideException ?: GlideException("Loading the image failed."))
            return true
        }

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide deliver the resource to the target normally.
            return false
        }
    })
}

fun <T : Any> RequestBuilder<T>.setRequestListener(
    onResourceReady: (T) -> Boolean,
    onLoadFailed: (GlideException) -> Unit
): RequestBuilder<T> {
    return addListener(object : RequestListener<T> {

        override fun onLoadFailed(
            glideException: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            onLoadFailed.invoke(glideException ?: GlideException("Loading the image failed."))
            return true
        }

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The caller's Boolean is passed straight back: true consumes the resource and the
            // target is not updated.
            return onResourceReady.invoke(resource)
        }
    })
}

/**
 * submit() without a size loads the original size. The coroutine resumes once, with the bitmap on
 * success or with the GlideException on failure; returning true marks the resource as handled.
 */
suspend fun RequestManager.loadImage(uri: Uri): Bitmap = suspendCoroutine { continuation ->
    asBitmap()
        .load(uri)
        .setRequestListener(
            onResourceReady = { bitmap ->
                continuation.resume(bitmap)
                true
            },
            onLoadFailed = { error ->
                continuation.resumeWithException(error)
            }
        )
        .submit()
}

/**
 * Same bridge as the Uri overload, but yields a Drawable and takes a GlideUrl, so any headers set
 * on that GlideUrl travel with the request.
 */
suspend fun RequestManager.loadImage(url: GlideUrl): Drawable = suspendCoroutine { continuation ->
    asDrawable()
        .load(url)
        .setRequestListener(
            onResourceReady = { drawable ->
                continuation.resume(drawable)
                true
            },
            onLoadFailed = { error ->
                continuation.resumeWithException(error)
            }
        )
        .submit()
}

private fun Context.isValidContextForGlide(): Boolean {
    // Only Activities are checked; any other Context, such as an application context, is always
    // accepted.
    if (this is Activity) {
        if (this.isDestroyed || this.isFinishing) {
            return false
        }
    }
    return true
}
