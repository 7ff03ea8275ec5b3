/*
 * Binds one row of the pending-members list. Deny and approve buttons call optional callbacks the
 * owner sets. updateWith fills name, email, thumbnail and a position-based background from an
 * UnapprovedUserViewModel. highlightName then swaps in a colored copy of the name, so it must run
 * after updateWith, which writes the plain name. The Glide manager from the thumbnail load is kept
 * so prepareForReuse can clear that image.
 */
package app.quanonex.church.user.unapprovedusers

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowUnapprovedUserBinding
import app.quanonex.church.model.QueryMatch
import app.quanonex.church.model.thumbnailUrl
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.name

import com.bumptech.glide.RequestManager

class UnapprovedUserRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /**
     * Listeners are set once; they read the callback fields at click time, so the owner can
     * reassign those on each bind.
     */
    private val binding = RowUnapprovedUserBinding.bind(itemView).apply {
        denyButton.setOnClickListener { onDenyClick() }
        approveButton.setOnClickListener { onApproveClick() }
    }

    /**
     * Left unchanged when a bound user has no image.
     */
    private var requestManager: RequestManager? = null

    var onDenyUserClicked: (() -> Unit)? = null
    var onApproveUserClicked: (() -> Unit)? = null

    private fun onDenyClick() {
        onDenyUserClicked?.invoke()
    }

    private fun onApproveClick() {
        onApproveUserClicked?.invoke()
    }

    override fun prepareForReuse() {
        super.prepareForReuse()
        // Clears the old thumbnail so a recycled row shows no other user's picture.
        binding.unapprovedUserRowImageView.clear(requestManager)
    }

    fun updateWith(viewModel: UnapprovedUserViewModel) {
        val user = viewModel.user

        binding.unapprovedUserRow.background =
            getBackgroundDrawable(viewModel.isFirstInSection, viewModel.isLastInSection)

        // With no image nothing is loaded, and the view keeps what prepareForReuse left.
        user.image?.let {
            requestManager = binding.unapprovedUserRowImageView.loadThumbnail(it.thumbnailUrl, true)
        }

        binding.nameTextView.text = user.name
        binding.emailAddressTextView.text = user.emailAddress
    }

    // Colors the matched part of the name; lastIndex searches from the end of the name.
    private fun setHighlightSpan(
        span: SpannableString, term: String, actualTerm: String, lastIndex: Boolean = false
    ) {
        // Start comes from the match text, found ignoring case; length comes from the query.
        val start: Int = if (lastIndex) span.lastIndexOf(term, ignoreCase = true)
        else span.indexOf(term, ignoreCase = true)
        val end = start + actualTerm.length

        span.setSpan(
            ForegroundColorSpan(color(R.color.churchSpecificColor)),
            start,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun highlightName(
        user: MinimalUser, firstNameQueries: List<QueryMatch>, lastNameQueries: List<QueryMatch>
    ) {
        val name = SpannableString(user.name)

        // First-name matches search from the start, last-name ones from the end: in "Ann Annson",
        // "ann" is colored at 0 for a first name and at 4 for a last name.
        for (queryMatch: QueryMatch in firstNameQueries) {
            setHighlightSpan(name, queryMatch.match, queryMatch.query)
        }

        for (queryMatch: QueryMatch in lastNameQueries) {
            setHighlightSpan(name, queryMatch.match, queryMatch.query, true)
        }

        // Replaces the plain name written by updateWith.
        binding.nameTextView.text = name
    }
}
