package app.quanonex.church.main.mychurch

import android.net.Uri
import app.quanonex.church.model.RemotePdf

/**
 * Function object forwarding a remote PDF to the view to get its Uri.
 */
internal class PdfUriReference(private val receiver: MyChurchView) : (RemotePdf) -> Uri? {
    override fun invoke(p1: RemotePdf): Uri? = receiver.pdfUri(p1)
}
