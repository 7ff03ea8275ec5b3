/*
 * Contract between the fullscreen gallery screen and its controller: the view pulls its state
 * through DataSource, reports back clicks through Delegate, and exposes launch parameters and
 * navigation.
 */
package app.quanonex.church.fullscreenmediagallery

import app.quanonex.church.donkey.DonkeyView

interface FullscreenMediaGalleryView : DonkeyView {

    // Properties
    var dataSource: DataSource

    var delegate: Delegate

    val parameters: FullScreenMediaGalleryParameters?

    // Functions
    fun navigateBack()

    interface DataSource {
        fun selectedMediaItemIndex(): Int
        fun viewModels(): List<MediaViewModel>
        fun canDownload(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
    }
}
