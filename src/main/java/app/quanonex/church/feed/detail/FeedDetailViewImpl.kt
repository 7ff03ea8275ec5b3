/*
 * Shows one feed's details in an activity. The activity reads its content from dataSource and
 * reports back actions to delegate. onCreate inflates the layout, styles the toolbar and status
 * bar, then draws once without animation. updateUI can be called again later to redraw from
 * whatever dataSource returns at that moment. Both the toolbar home button and onBackButtonClicked
 * forward to the delegate, and navigateBack is what closes the screen.
 */
package app.quanonex.church.feed.detail

import android.view.MenuItem
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.setUseFullscreen
import app.quanonex.church.common.extension.android.setUseTintForLightStatusBar
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewFeedDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.feed.Feed

class FeedDetailViewImpl: DonkeyBaseActivity(), FeedDetailView {

    // region Lateinit variables
    private lateinit var binding: ViewFeedDetailBinding
    // endregion

    // region Protocol instance variables
    override lateinit var delegate: FeedDetailView.Delegate
    override lateinit var dataSource: FeedDetailView.DataSource
    // endregion

    // region Convenience getters
    private val isLoading: Boolean
        get() = dataSource.isLoading()
    /**
     * These getters ask dataSource again on every access rather than caching, so each updateUI
     * pass shows its current values.
     */
    private val feed: Feed?
        get() = dataSource.feed()
    // endregion
    
    // region Protocol lifecycle
    override fun onCreate() {
        super.onCreate()

        // binding must be assigned before the updateUI call below, because that call reads
        // binding's views and an unset lateinit would throw.
        binding = ViewFeedDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon = R.drawable.ic_close,
            tint = color(R.color.churchSpecificColor))

        setUseFullscreen(true)
        setUseTintForLightStatusBar(false)

        // Update UI
        updateUI(animated = false)
    }
    // endregion

    // region Options menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button, shown with the close icon, goes to the delegate instead of
            // finishing here; returning true marks the click as handled.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
    // endregion

    // region Protocol implementation
    override fun updateUI(animated: Boolean) {

        if (animated) {
            // Excluding the fancy detail view means only the other views, such as the description
            // and indicator, animate their visibility changes.
            val transition = ParallelAutoTransition().excludeTarget(binding.feedDetailfancyDetailView, true)

            beginDelayedTransition(transition)
        }

        // Fancy detail view
        with(binding.feedDetailfancyDetailView) {
            hasBackButton = true
            isSubtitleVisible = false
            isDescriptionVisible = false
            updateUI(
                title = feed?.name,
                subtitle = null,
                description = null
            )
            updateImage(feed?.image)
        }

        // Description
        val descriptionIsNotBlank = feed?.description.isNotNullOrBlank()
        with(binding.feedDetailDescriptionTextView) {
            // The description and the activity indicator use opposite values of isLoading, so
            // while loading the indicator replaces the text.
            isVisible = !isLoading
            // When descriptionIsNotBlank is false, a placeholder string is shown in grey_1 instead
            // of colorPrimary.
            text = if (descriptionIsNotBlank) feed?.description else getString(R.string.no_description_available)
            setTextColor(if (descriptionIsNotBlank) color(R.color.colorPrimary) else color(R.color.grey_1))
        }

        // Activity indicator
        binding.feedDetailActivityIndicator.isVisible = isLoading
    }
    // endregion

    // region Back button
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }
    // endregion

    // region Protocol implementation -> Navigation
    override fun navigateBack() {
        // Closes the activity with the modal pop transition.
        finish(transition = ModalPopActivityTransition)
    }
    // endregion

}
