/*
 * Binds one user row of a list: a thumbnail, the name, a comma-joined list of the user's
 * functions, and either a checkbox or an admin label as accessory. One of the two updateWith
 * overloads fills the row from a group-member or approved-user view model. highlightName and
 * highlightFunctions can then replace the plain name and functions text with copies whose query
 * matches are colored. prepareForReuse hides both accessories so a recycled row starts without
 * them, and updateIsChecked or updateIsGroupAdmin change a single accessory without rebinding.
 */
package app.quanonex.church.user

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowUserBinding
import app.quanonex.church.group.detail.GroupDetailMemberViewModel
import app.quanonex.church.model.QueryMatch
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel

class UserRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowUserBinding = RowUserBinding.bind(itemView)

    /**
     * Taps on the inner container are forwarded to itemView so any click handler set on the row
     * fires. A long press is forwarded only when hasOnLongClickListener is true; otherwise the
     * lambda returns false and the event is not consumed.
     */
    init {
        with(binding.userContainer) {
            setOnClickListener { itemView.callOnClick() }
            setOnLongClickListener {
                if (this@UserRowViewHolder.hasOnLongClickListener) itemView.performLongClick()
                else false
            }
        }
    }

    fun updateWith(viewModel: GroupDetailMemberViewModel) {
        val user = viewModel.user
        val isSignedInUser = viewModel.isSignedInUser
        // The signed-in member is shown as the localized "you" string alone. lastName becomes
        // null, so setName prints firstName only.
        val firstName = if (isSignedInUser) getString(R.string.you) else user.firstName
        val lastName = if (isSignedInUser) null else user.lastName

        // The last row of a section draws no divider. Both overloads set this flag on every bind,
        // so a recycled row never keeps a stale value.
        hasDivider = !viewModel.isLastInSection

        binding.userThumbnailView.updateWith(user)
        setName(firstName = firstName, lastName = lastName)
        setFunctions(user.functions)
        binding.userRowAdminTextView.visibility =
            if (viewModel.isGroupAdmin) View.VISIBLE else View.GONE
    }

    fun updateWith(viewModel: ApprovedUserViewModel) {
        val user = viewModel.user

        hasDivider = !viewModel.isLastInSection

        binding.userThumbnailView.updateWith(user)
        setName(firstName = user.firstName, lastName = user.lastName)
        setFunctions(user.functions)

        with(binding) {
            // Checkable rows use the plain white background and other rows the ripple variant. The
            // checkbox and admin label are set on every bind, so a previous user's accessory state
            // never lingers.
            userContainer.background = drawable(
                if (viewModel.isCheckable) R.drawable.shape_square_white
                else R.drawable.shape_square_white_with_ripple
            )
            userRowCheckBox.isVisible = viewModel.isCheckable
            userRowCheckBox.isChecked = viewModel.isChecked
            userRowAdminTextView.isVisible = viewModel.isGroupAdmin
        }
    }

    /**
     * Rebuilds the same comma-joined text as setFunctions and colors each match, replacing the
     * text set during binding. A later updateWith would overwrite the highlights, so this must run
     * after it.
     */
    fun highlightFunctions(user: MinimalUser, functionByQuery: List<QueryMatch>) {
        val string = SpannableString(user.functions.joinToString(", "))
        functionByQuery.forEach {
            setHighlightSpan(string, match = it.match, query = it.query)
        }
        binding.functionsTextView.text = string
    }

    /**
     * Rebuilds the full name and colors each match. First-name queries are located from the start
     * and last-name queries from the end, so for the name "Ann Hanna" and match "ann" the
     * first-name span starts at 0 and the last-name span at 5.
     */
    fun highlightName(user: MinimalUser,
                      firstNameQueries: List<QueryMatch>,
                      lastNameQueries: List<QueryMatch>) {
        val string = SpannableString(user.name)
        firstNameQueries.forEach {
            setHighlightSpan(string, match = it.match, query = it.query)
        }
        lastNameQueries.forEach {
            setHighlightSpan(string,
                    match = it.match,
                    query = it.query,
                    searchFromEnd = true)
        }
        binding.nameTextView.text = string
    }

    /**
     * Only the thumbnail and the accessories are cleared here. The name, functions and divider are
     * all overwritten by the next updateWith.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.userThumbnailView.prepareForReuse()
        resetAccessoryView()
    }

    // - PRIVATE ---------------------------------------------------------------------------------------------------- //

    private fun setFunctions(list: List<String>) {
        // An empty list hides the view and still sets its text to an empty string.
        val hasFunctions = list.isNotEmpty()
        binding.functionsTextView.isVisible = hasFunctions
        binding.functionsTextView.text = list.joinToString(", ")
    }

    /**
     * Lint is silenced because the name is built by string concatenation rather than from a
     * formatted resource.
     */
    @SuppressLint("SetTextI18n")
    private fun setName(firstName: String?,
                        lastName: String?) {
        // If either part is null, only firstName is shown, e.g. ("You", null) gives "You". A null
        // firstName leaves the view with null text.
        val name = if (firstName != null && lastName != null) {
            "$firstName $lastName"
        } else {
            firstName
        }
        binding.nameTextView.text = name
    }

    private fun setHighlightSpan(string: SpannableString,
                                 match: String,
                                 query: String,
                                 searchFromEnd: Boolean = false) {
        // Both lookups ignore case, so the match "ANN" colors "Ann" in the text. Each span covers
        // query.length characters from start.
        val start = if (searchFromEnd) {
            string.lastIndexOf(match, ignoreCase = true)
        } else {
            string.indexOf(match, ignoreCase = true)
        }
        // If the match is not found, start is -1 and the span starts at -1.
        val end = start + query.length
        string.setSpan(ForegroundColorSpan(color(R.color.churchSpecificColor)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun resetAccessoryView() {
        with(binding) {
            userRowCheckBox.isVisible = false
            userRowAdminTextView.isVisible = false
        }
    }

    /**
     * Changes one accessory in place when selection or admin state changes, without a full rebind.
     */
    fun updateIsChecked(isChecked: Boolean) {
        binding.userRowCheckBox.isChecked = isChecked
    }

    fun updateIsGroupAdmin(isGroupAdmin: Boolean) {
        binding.userRowAdminTextView.isVisible = isGroupAdmin
    }
}
