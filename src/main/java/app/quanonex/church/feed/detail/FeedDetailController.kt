/*
 * Runs the feed detail screen by acting as the view's data source and delegate. It carries the
 * feed id and the last loaded feed through saved state as a string and JSON, and fetches the feed
 * on the IO dispatcher once the view is created. The view pulls the feed and loading flag back
 * after each notifyDataChanged.
 */
package app.quanonex.church.feed.detail

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.feed.Feed
import app.quanonex.church.feed.FeedRepository
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class FeedDetailController(
    private val view: FeedDetailView,
    private val feedRepository: FeedRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    FeedDetailView.DataSource,
    FeedDetailView.Delegate {

    // Data source
    var feed: Feed? = null

    // State
    var feedId: String? = null
    private var isLoading: Boolean = false

    init {
        // Both roles point back to this controller, so view queries and back clicks reach the
        // fields below.
        view.dataSource = this
        view.delegate = this
    }

    // region Setup

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // The id is saved with putCharSequence and read back with a String cast, which holds
        // because a String is what gets stored.
        feedId = if (bundle.containsKey("feedId")) bundle.get("feedId") as String else null
        feed = if (bundle.containsKey("feed")) {
            // A stored null string or a null parse result leaves feed null. Parse exceptions are
            // printed and then rethrown, so the restore fails.
            bundle.getString("feed", null)?.let { json ->
                try {
                    moshi.adapter(Feed::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        } else null
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val feedId = feedId
        // Removing the key when the value is null makes onViewRestore treat it as absent and
        // restore null.
        if (feedId == null) {
            state.bundle.remove("feedId")
        } else {
            state.bundle.putCharSequence("feedId", feedId)
        }
        val feed = feed
        if (feed == null) {
            state.bundle.remove("feed")
        } else {
            state.bundle.putString("feed", moshi.adapter(Feed::class.java).toJson(feed))
        }
    }

    override fun onViewCreate() {
        super.onViewCreate()
        loadFeedIfPossible()
    }
    // endregion

    // region Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }
    // endregion

    // region Loading

    private fun loadFeedIfPossible() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // A loaded feed's id takes priority over feedId. If neither is set, nothing loads and
            // the loading flag never changes.
            val id = feed?.id ?: feedId ?: return@launchWithSupervisorScope

            setLoading(true)
            try {
                // The new feed reaches the view only through notifyDataChanged in
                // setLoading(false). If the fetch fails, the previous feed stays in place.
                feed = feedRepository.getFeed(id = id)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            setLoading(false)
        }
    }
    // endregion

    // region DataSource

    override fun feed(): Feed? {
        return feed
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    // endregion

    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        view.notifyDataChanged()
    }
}
