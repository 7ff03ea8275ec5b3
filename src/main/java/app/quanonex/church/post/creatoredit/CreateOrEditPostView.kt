/*
 * Specifies how the create or edit post screen talks to its controller. The screen reads the
 * draft's contents, permissions and link preview state from DataSource. It reports every edit,
 * selection and deletion to Delegate, and is moved by the select-group and navigation calls.
 */
package app.quanonex.church.post.creatoredit

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.main.giving.selectaction.GivingAction
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.SharedGroup

interface CreateOrEditPostView : DonkeyView {

    /**
     * The Boolean can methods report which actions are allowed right now; the other members give
     * the draft as it currently stands.
     */
    interface DataSource {
        fun canFinish(): Boolean
        fun canSelectGivingAction(): Boolean
        fun canSelectMedia(): Boolean
        fun canSelectPdf(): Boolean
        fun church(): Church
        fun contentType(): PostContentType
        fun fundraiser(): PostFundraiser?
        fun group(): Group?
        fun groups(): List<Group>
        fun imagesOrVideos(): List<ImageOrVideo>
        /**
         * A property rather than a method, unlike the other members.
         */
        val isEditing: Boolean
        fun linkPreviewResponse(): LinkPreviewResponse?
        fun linkPreviewState(): LinkPreviewState
        /**
         * localPdf gives a LocalPdf and pdf a RemotePdf; either may be null.
         */
        fun localPdf(): LocalPdf?
        fun maxPdfSize(): Long
        fun message(): String?
        fun pdf(): RemotePdf?
        fun postStyle(): CreatePostStyle
        /**
         * Both the shared group and the shared post are offered as an object and, separately, as
         * an id.
         */
        fun sharedGroup(): SharedGroup?
        fun sharedGroupId(): String?
        fun sharedPost(): Post?
        fun sharedPostId(): String?
    }

    /**
     * Delete calls name the item to remove, so several images or videos can be removed one at a
     * time.
     */
    interface Delegate {
        fun onBackButtonClicked()
        fun onChooseMediaButtonClicked()
        fun onDeleteGivingViewButtonClicked()
        fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)
        /**
         * Unlike onLinkPreviewButtonClicked, this one takes a nullable response.
         */
        fun onDeleteLinkPreviewButtonClicked(linkPreview: LinkPreviewResponse?)
        fun onDeletePdfButtonClicked(pdf: Pdf)
        fun onDeleteSharedDiscoverGroupsButtonClicked()
        fun onDeleteSharedGroupButtonClicked()
        fun onDeleteSharedPostButtonClicked()
        fun onFinishButtonClicked()
        fun onGivingActionSelected(givingAction: GivingAction)
        fun onGroupSelected(group: Group)
        fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)
        fun onLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse)
        fun onLocalPdfSelected(localPdf: LocalPdf)
        /**
         * Several picked images or videos arrive in one call.
         */
        fun onLocalVideosOrImagesSelected(localImagesOrVideos: List<LocalImageOrVideo>)
        fun onMessageChanged(message: String)
        fun onPdfButtonClicked(pdf: Pdf)
        fun onSelectGivingActionButtonClicked()
        fun onSelectGroupButtonClicked()
        fun onSelectPdfButtonClicked()
        fun onShowMoreMediaButtonClicked()
    }

    var dataSource: DataSource
    var delegate: Delegate

    /** What the page opens with; read once, null after that. */
    val parameters: CreateOrEditPostParameters?

    /** Whether the group list is shown above the form. */
    val isSelectGroupVisible: Boolean

    /**
     * Pairs with isSelectGroupVisible, which tells which of the two states is current.
     */
    fun hideSelectGroup()
    fun showSelectGroup()
    fun navigateBack()
    fun navigateToSelectGivingActionPage()
}
