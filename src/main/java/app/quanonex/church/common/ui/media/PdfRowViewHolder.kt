/*
 * A RecyclerView holder that binds one PDF row and passes its callbacks through to the row's view.
 * Setting either callback property hands it straight to rowPdfView. updateWith sets the editable
 * flag first and then picks the update call by PDF subtype.
 */
package app.quanonex.church.common.ui.media

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPdfBinding
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf

class PdfRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowPdfBinding.bind(itemView)

    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPdfView.onPdfButtonClicked = value
        }

    var onDeletePdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPdfView.onDeletePdfButtonClicked = value
        }

    /**
     * A RemotePdf gets the inverse of editable as its second argument, and a LocalPdf takes no
     * flag. Any other Pdf subtype only has the editable flag set.
     */
    fun updateWith(pdf: Pdf, editable: Boolean = false) {
        binding.rowPdfView.isEditable = editable
        if (pdf is RemotePdf) {
            binding.rowPdfView.updateWith(pdf, !editable)
        } else if (pdf is LocalPdf) {
            binding.rowPdfView.updateWith(pdf)
        }
    }
}
