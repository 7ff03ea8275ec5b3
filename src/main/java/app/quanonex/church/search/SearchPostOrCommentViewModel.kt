/*
 * Search state variant for one post or comment result, paired with optional styled texts for its
 * creator name, message, PDF name and link preview.
 */
package app.quanonex.church.search

import android.text.SpannableString

import app.quanonex.church.search.models.PostOrComment

data class SearchPostOrCommentViewModel(
    val postOrComment: PostOrComment,

    val spannableCreatorName: SpannableString?,
    val spannableMessage: SpannableString?,
    val spannablePdfName: SpannableString?,

    val spannableLinkPreviewTitle: SpannableString?,
    val spannableLinkPreviewDescription: SpannableString?
): SearchViewModel()
