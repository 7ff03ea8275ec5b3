/*
 * Binds one list row for a user: a thumbnail, the full name and a comma-joined list of functions.
 * The deny and grant buttons are wired once in init and call whatever callbacks the owner has set.
 * There are two bind paths. An access-request model styles the row background by its position in
 * the section. An unapproved-member model toggles the divider and skips the image when the user
 * has none. Image loading is cleared in prepareForReuse.
 */
package app.quanonex.church.group.accessrequests

import android.view.View
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupAccessRequestBinding
import app.quanonex.church.group.detail.GroupDetailUnapprovedMemberViewModel
import app.quanonex.church.model.Image
import com.bumptech.glide.RequestManager

class GroupAccessRequestRowViewHolder(itemView: View) :
    BetterViewHolder(itemView) {

    /**
     * Read at click time rather than at bind time, so reassigning it later changes what an
     * existing listener calls; a null value ignores the click.
     */
    var onDenyAccessButtonClicked: (() -> Unit)? = null
    var onGrantAccessButtonClicked: (() -> Unit)? = null

    private val binding = RowGroupAccessRequestBinding.bind(itemView)

    private var requestManager: RequestManager? = null

    /*
     * Click listeners
     */

    init {
        binding.groupAccessRequestRowDenyButton.setOnClickListener {
            onDenyAccessButtonClicked?.invoke()
        }

        binding.groupAccessRequestRowGrantButton.setOnClickListener {
            onGrantAccessButtonClicked?.invoke()
        }
    }

    /*
     * Reusable
     */

    override fun prepareForReuse() {
        super.prepareForReuse()

        with(binding.groupAccessRequestRowImageView) {
            // updateImage leaves the view untouched when no URL resolves, so this clear is the
            // only image reset between bound rows.
            clear(requestManager)
        }
    }

    /*
     * Public methods
     */

    fun updateWith(viewModel: GroupAccessRequestViewModel) {
        val user = viewModel.user

        updateBackGround(viewModel)
        updateImage(user.image)
        updateName(user.firstName, user.lastName)
        updateFunctions(user.functions)
    }

    fun updateWith(viewModel: GroupDetailUnapprovedMemberViewModel) {
        val user = viewModel.user

        // Shows a divider under every row except the last one in its section.
        hasDivider = !viewModel.isLastInSection

        user.image?.let {
            updateImage(user.image)
        }

        updateName(user.firstName, user.lastName)
        updateFunctions(user.functions)
    }

    fun updateBackGround(viewModel: GroupAccessRequestViewModel) {
        // The first and last flags pick the drawable; a section with one row passes true for both.
        binding.groupAccessRequestRow.background = getBackgroundDrawable(
            viewModel.isFirstInSection,
            viewModel.isLastInSection
        )
    }

    fun updateFunctions(functions: List<String>) {
        val hasFunctions = functions.isNotEmpty()

        // GONE also removes the view's space; with no functions the text is set to "", since
        // joining an empty list gives an empty string.
        binding.groupAccessRequestFunctionsTextView.visibility = if (hasFunctions) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // For example, functions "Choir" and "Usher" become "Choir, Usher".
        binding.groupAccessRequestFunctionsTextView.text = functions.joinToString(", ")
    }

    fun updateImage(image: Image?) {

        // Without a URL the method returns before touching the view, so any image already shown
        // stays in place.
        val url = FileApiImpl.fileUrl(image?.thumbnailKey) ?: run {
            return
        }

        binding.groupAccessRequestRowImageView.loadThumbnail(url, true)
    }

    fun updateName(firstName: String?, lastName: String?) {
        // "First Last" when both names are present; only the first name when the last name is
        // null; null text whenever the first name is null, even if a last name exists.
        binding.groupAccessRequestRowNameTextView.text =
            if (firstName != null && lastName != null) {
                "$firstName $lastName"
            } else {
                firstName
            }
    }

}
