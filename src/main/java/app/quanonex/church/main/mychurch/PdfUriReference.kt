/*
 * Wraps MyChurchView.pdfUri as a function value that resolves a remote PDF to a Uri, or to null.
 */
package app.quanonex.church.main.mychurch

import android.net.Uri
import app.quanonex.church.model.RemotePdf

internal class PdfUriReference(private val receiver: MyChurchView) : (RemotePdf) -> Uri? {
    override fun invoke(pdf: RemotePdf): Uri? = receiver.pdfUri(pdf)
}
