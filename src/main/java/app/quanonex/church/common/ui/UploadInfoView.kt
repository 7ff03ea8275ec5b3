/*
 * Shows the progress of compressing and then uploading files. Assigning uploadInfo re-renders the
 * inflated layout: it picks the compress or upload progress value, the explanation text and which
 * indicator to show. When neither compressing nor uploading, the progress bar and text are hidden
 * and the indeterminate activity indicator shows instead.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.databinding.UploadInfoViewBinding
import app.quanonex.church.model.UploadInfo
import app.quanonex.church.model.isCompressing
import app.quanonex.church.model.isUploading

class UploadInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = UploadInfoViewBinding.inflate(layoutInflater, this, true)

    /**
     * The UI only refreshes on assignment; the constructor never calls updateUI, so the layout's
     * own initial state shows until the first assignment.
     */
    var uploadInfo = UploadInfo()
        set(value) {
            field = value
            updateUI()
        }

    private val numberOfCompressedFiles get() = uploadInfo.numberOfCompressedFiles

    private val numberOfFilesToCompress get() = uploadInfo.numberOfFilesToCompress

    /**
     * The +1 shows the file now being compressed, counted from 1: with 2 of 5 done, the arguments
     * are "3" and "5". The text is empty when idle.
     */
    private val progressExplanation
        get() = if (isCompressing) getString(
            R.string.compressing_files_message,
            (numberOfCompressedFiles + 1).toString(),
            numberOfFilesToCompress.toString()
        ) else if (isUploading) getString(R.string.uploading_files) else ""

    private val isCompressing get() = uploadInfo.isCompressing

    private val isUploading get() = uploadInfo.isUploading

    private fun updateUI() {
        // Compressing wins over uploading if both flags are true.
        binding.uploadInfoProgressIndicator.progress = if (isCompressing) {
            uploadInfo.compressProgress
        } else {
            uploadInfo.uploadProgress
        }

        val isVisible = isCompressing || isUploading

        binding.uploadInfoProgressIndicator.isVisible = isVisible
        // This is always the inverse of the progress bar, so exactly one indicator is visible.
        binding.uploadInfoActivityIndicator.isVisible = !binding.uploadInfoProgressIndicator.isVisible
        binding.uploadInfoProgressExplanationTextView.isVisible = isVisible
        binding.uploadInfoProgressExplanationTextView.text = progressExplanation
    }
}
