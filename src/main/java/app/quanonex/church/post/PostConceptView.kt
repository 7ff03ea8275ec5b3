/*
 * Shows the pending state of a post that is still a concept or being edited: a progress bar for
 * file compression and then upload, plus an error panel with delete, edit and retry buttons.
 * updateWith is the only public entry. It hides the whole view unless the post is a concept or
 * being edited, and otherwise refreshes the progress part and then the error part from the same
 * post. Button taps go out through three nullable callbacks that are read only at tap time, so
 * they may be assigned before or after updateWith.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.api.BackendClient
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.core.firstKeyOrNull
import app.quanonex.church.common.extension.core.formatShortFileSize
import app.quanonex.church.databinding.PostConceptViewBinding
import app.quanonex.church.donkey.DonkeyException
import app.quanonex.church.donkey.FileTooLargeException
import app.quanonex.church.donkey.FilesTooLargeException

class PostConceptView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PostConceptViewBinding.inflate(layoutInflater, this, true)

    var onDeletePostButtonClicked: ((Post) -> Unit)? = null
    var onEditPostButtonClicked: ((Post) -> Unit)? = null
    var onTryAgainButtonClicked: ((Post) -> Unit)? = null

    init {
        // Makes the children clip to the container's outline, so content cannot draw past the
        // background's shape.
        binding.postConceptViewContainer.clipToOutline = true
    }

    // UI

    private fun setActivityIndicator(_post: Post, _isError: Boolean) = with(binding) {
        _post.run {
            val videosCount = localVideos.count()
            val imagesCount = localImages.count()
            val pdfsCount = localPdfs.count()
            val totalNumberOfFiles = videosCount + imagesCount + pdfsCount

            // Finds the first media entry whose compression is under way (1 to 99). If there is
            // none, the key is null and the lookup below falls back to 0.
            val currentlyCompressingIndex = compressProgressByMedia
                .firstKeyOrNull { _, value ->
                    value != null && value in (1..99)
                }
            // Counts the finished files. For example, with 2 images and 1 video of which 2 are at
            // 100, compression is still running and the message reads file 3 of 3.
            val hasCompressedFiles = compressProgressByMedia.count { it.value == 100 }

            val currentTotalCompressProgress = compressProgressByMedia[currentlyCompressingIndex] ?: 0
            // Stays true whenever the map has fewer finished entries than the post has files,
            // including when some files have no entry yet.
            val isCompressing = hasCompressedFiles != totalNumberOfFiles

            postConceptActivityIndicatorView.isGone = _isError
            // While compressing, the bar shows the current file's compression percentage; after
            // that it shows the upload percentage.
            postConceptProgressIndicator.progress = if (!isCompressing) {
                uploadProgress
            } else currentTotalCompressProgress

            val isCompressingOrIsUploading = isCompressing || uploadProgress != 100
            postConceptProgressIndicator.isVisible = isCompressingOrIsUploading

            // The spinner appears only after the upload reaches 100, at which point the progress
            // bar is hidden.
            val isUploading = uploadProgress == 100
            postConceptActivityIndicator.isGone = !isUploading

            // Must run after the progress bar's visibility is set, because the explanation text
            // copies it.
            postConceptProgressExplanationTextView.isGone = !postConceptProgressIndicator.isVisible

            postConceptProgressExplanationTextView.text = if (isCompressing) {
                getString(R.string.compressing_files_message, (hasCompressedFiles + 1), totalNumberOfFiles)
            } else getString(R.string.uploading_files)
        }
    }

    /**
     * The error panel and the edit and retry buttons show only when the post has an exception.
     * Listeners are rebound on every call so that each one captures the post passed in.
     */
    private fun setError(_post: Post, _isError: Boolean) = with(binding) {
        val exception = _post.exception
        val eb = exception as? DonkeyException
        postConceptErrorView.isVisible = _isError

        postConceptErrorTitleTextView.text = eb?.localizedMessage(context) ?: getString(R.string.message_something_went_wrong)
        // For either size exception, the subtitle shows the backend's maximum file size instead of
        // the retry hint.
        postConceptErrorSubtitleTextView.text = if (exception is FilesTooLargeException || exception is FileTooLargeException) {
            getString(R.string.maximum_of, BackendClient.MAX_FILE_SIZE.formatShortFileSize(context))
        } else getString(R.string.try_again)

        // The delete button depends only on whether an existing post is being edited, not on the
        // error state.
        postConceptDeletePostButton.isGone = _post.isExistingButEditingPost
        postConceptDeletePostButton.setOnClickListener {
            onDeletePostButtonClicked?.invoke(_post)
        }
        postConceptEditPostButton.isVisible = _isError
        postConceptEditPostButton.setOnClickListener {
            onEditPostButtonClicked?.invoke(_post)
        }
        postConceptTryAgainButton.isVisible = _isError
        postConceptTryAgainButton.setOnClickListener {
            onTryAgainButtonClicked?.invoke(_post)
        }
    }

    // Public

    fun updateWith(post: Post) {
        val isShowing = post.isConcept || post.isEditing
        val isError = post.exception != null
        isVisible = isShowing
        if (isShowing) {
            setActivityIndicator(post, isError)
            setError(post, isError)
        }
    }
}
