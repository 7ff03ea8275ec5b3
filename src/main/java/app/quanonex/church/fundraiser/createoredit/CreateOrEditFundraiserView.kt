/*
 * Defines the contract between the fundraiser editing page and its presenter. The page asks
 * DataSource for the current state every time it redraws, and it reports every tap, text edit and
 * picked file to Delegate. The page closes through navigateBack, which can return the id of a
 * saved fundraiser to its opener.
 */
package app.quanonex.church.fundraiser.createoredit

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.UploadInfo

interface CreateOrEditFundraiserView : DonkeyView {

    interface DataSource {
        /**
         * Decides whether the Done menu item is enabled, and is checked again each time the menu
         * is invalidated.
         */
        fun canFinish(): Boolean
        /**
         * Enables or disables the media and PDF picker buttons on every redraw.
         */
        fun canSelectMedia(): Boolean
        fun canSelectPdf(): Boolean
        fun description(): String
        fun imagesOrVideos(): List<ImageOrVideo>
        val isEditing: Boolean
        fun isLoading(): Boolean
        /**
         * Together with linkPreviewState, fills the link preview view, and can be null while no
         * preview exists.
         */
        fun linkPreviewResponse(): LinkPreviewResponse?
        fun linkPreviewState(): LinkPreviewState
        /**
         * A newly picked PDF that is not yet uploaded; it takes precedence over pdf when both are
         * present.
         */
        fun localPdf(): LocalPdf?
        fun maxPdfSize(): Long
        fun name(): String?
        fun pdf(): RemotePdf?
        fun uploadInfo(): UploadInfo
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChooseMediaButtonClicked()
        fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)
        fun onDeletePdfButtonClicked(pdf: Pdf)
        fun onDeleteWebLinkPreviewButtonClicked(webLinkPreviewResponse: LinkPreviewResponse?)
        /**
         * Called on every change to the description text field.
         */
        fun onDescriptionChanged(message: String)
        fun onFinishButtonClicked()
        fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)
        fun onLocalPdfSelected(localPdf: LocalPdf)
        fun onLocalVideosOrImagesSelected(localImagesOrVideos: List<LocalImageOrVideo>)
        fun onPdfButtonClicked(pdf: Pdf)
        fun onSelectPdfButtonClicked()
        fun onShowMoreMediaButtonClicked()
        fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse)
    }

    var dataSource: DataSource
    var delegate: Delegate

    /** What the page opens with: the new fundraiser's name, or the fundraiser to edit. */
    val parameters: CreateOrEditFundraiserParameters?

    /** Closes the page; a created or edited fundraiser's id goes back to the opener. */
    fun navigateBack(fundraiserCreated: Boolean, fundraiserId: String? = null)
}
