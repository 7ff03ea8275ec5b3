/*
 * Row for posts with a PDF, showing a single PDF in a read-only view.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostPdfBinding
import app.quanonex.church.model.Pdf
import app.quanonex.church.post.Post

class PostPdfRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostPdfView.onPdfButtonClicked = value
        }


    // ==================
    // Private properties
    // ==================

    private val binding = RowPostPdfBinding.bind(itemView)


    // ==============
    // Public methods
    // ==============

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.rowPostPdfView.prepareForReuse()
    }

    fun updateWith(post: Post) {
        val isConcept = post.isConcept
        val localPdf = post.localPdfs.firstOrNull()
        val remotePdf = post.pdfs.firstOrNull()
        binding.rowPostPdfView.isEditable = false
        // A concept post that has a local PDF shows that local file. Otherwise the first remote
        // PDF is shown, with true as the second argument. If neither case applies, no update call
        // is made on the PDF view.
        when {
            isConcept && localPdf != null -> binding.rowPostPdfView.updateWith(localPdf)
            remotePdf != null -> binding.rowPostPdfView.updateWith(remotePdf, true)
        }
    }
}
