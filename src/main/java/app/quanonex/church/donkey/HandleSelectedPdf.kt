/*
 * Passes the PDF that getLocalPdf returns to onPdfSelected, stopping quietly when it is null.
 */
package app.quanonex.church.donkey

import android.net.Uri

suspend fun DonkeyBaseActivity.handleSelectedPdf(pdfUri: Uri) {
    val pdf = getLocalPdf(pdfUri) ?: return
    onPdfSelected(pdf)
}
