/*
 * Watches edited text for its first web link that is not an email, fetches a preview for it
 * through LinkPreviewApi, and reports every state change to the delegate. textChanged stores the
 * detected link and invokes the debounced getLinkPreview. getLinkPreview cancels any running fetch
 * and then starts a new child job for the request. The coroutines launched on the given scope
 * share detectedLinkUrl, hasDeletedLinkPreview, state and linkPreviewResponse. Once the user
 * deletes a preview, new links are ignored until the text holds no link at all.
 */
package app.quanonex.church.linkpreview

import androidx.core.util.PatternsCompat
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.core.isEmail
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.core.matches
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class LinkPreviewHandler(private val linkPreviewApi: LinkPreviewApi = AndroidLinkPreviewApi(), private val coroutineScope: CoroutineScope) {

    internal var detectedLinkUrl: String? = null
    /**
     * Set by linkPreviewDeleted. It stops both detection and fetching until textChanged finds no
     * link and clears it.
     */
    internal var hasDeletedLinkPreview: Boolean = false
    private var linkPreviewJob: Job? = null
    var linkPreviewResponse: LinkPreviewResponse? = null
    var state: LinkPreviewState = LinkPreviewState.UNKNOWN
    var delegate: Delegate? = null

    internal val debounceLinkPreviewHandler = debounceHandler(300, coroutineScope) {
        getLinkPreview()
    }

    /**
     * Joins after cancelling, so the old fetch has finished before the caller changes state.
     */
    internal suspend fun cancelCurrentWebLinkPreview() {
        linkPreviewJob?.cancelAndJoin()
        linkPreviewJob = null
    }

    private fun originalUrlToUrlWithProtocolIfNeeded(originalUrl: String): String {
        var url = originalUrl
        if (url.startsWith("http://")) {
            url = url.replaceFirst("http", "https")
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url
        }
        return url
    }

    private fun getLinkPreview() {
        coroutineScope.launchWithSupervisorScope {
            if (hasDeletedLinkPreview) return@launchWithSupervisorScope
            detectedLinkUrl?.let { detectedLinkUrl ->
                val url = originalUrlToUrlWithProtocolIfNeeded(detectedLinkUrl)
                // The previous fetch is cancelled and awaited before LOADING is reported, so its
                // result cannot arrive after LOADING.
                cancelCurrentWebLinkPreview()
                state = LinkPreviewState.LOADING
                // LOADING is reported together with the previous response, which is still set at
                // this point.
                delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
                linkPreviewJob = launchWithSupervisorScopeAndReturnJob {
                    try {
                        // The API receives both the link as typed and its https form.
                        linkPreviewResponse = linkPreviewApi.getLinkPreview(detectedLinkUrl, url)
                        state = if (linkPreviewResponse == null) LinkPreviewState.FAILED else LinkPreviewState.SUCCEEDED
                        delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        state = LinkPreviewState.FAILED
                        delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
                    }
                }
            }
        }
    }

    /**
     * Restores a known state and response without fetching. It leaves detectedLinkUrl and the
     * deleted flag as they are.
     */
    fun initialise(state: LinkPreviewState, linkPreviewResponse: LinkPreviewResponse?) {
        this.state = state
        this.linkPreviewResponse = linkPreviewResponse
        // Reports the given state and response to the delegate.
        delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
    }

    fun linkPreviewDeleted() {
        hasDeletedLinkPreview = true
        // Uses plain cancel without joining, because cancelAndJoin is a suspend call and this
        // function does not suspend.
        linkPreviewJob?.cancel()
        linkPreviewResponse = null
        state = LinkPreviewState.UNKNOWN
        delegate?.onLinkPreviewUpdated(state, null)
    }

    fun textChanged(text: String) {
        coroutineScope.launchWithSupervisorScope {
            // Picks the first token that is not an email and matches AUTOLINK_WEB_URL. Tokens are
            // split only on spaces and newlines.
            val detectedLinkUrl = text.split(" ", "\n")
                    .filter { !it.isEmail }
                    .filter { it.matches(PatternsCompat.AUTOLINK_WEB_URL) }
                    .firstOrNull()
            // Also returns when both values are null, so the reset below runs only at the moment
            // the link disappears.
            if (detectedLinkUrl == this@LinkPreviewHandler.detectedLinkUrl) return@launchWithSupervisorScope
            if (detectedLinkUrl != null) {
                // After a deletion the new link is not stored at all, so it is picked up only
                // after the text has lost every link.
                if (hasDeletedLinkPreview) return@launchWithSupervisorScope
                this@LinkPreviewHandler.detectedLinkUrl = detectedLinkUrl
                debounceLinkPreviewHandler()
                return@launchWithSupervisorScope
            }
            // No link left in the text: drop the current preview
            cancelCurrentWebLinkPreview()
            this@LinkPreviewHandler.detectedLinkUrl = null
            linkPreviewResponse = null
            hasDeletedLinkPreview = false
            state = LinkPreviewState.UNKNOWN
            delegate?.onLinkPreviewUpdated(state, null)
        }
    }

    interface Delegate {
        fun onLinkPreviewUpdated(state: LinkPreviewState, linkPreviewResponse: LinkPreviewResponse?)
    }
}
