/*
 * Builds a small first-page thumbnail for a PDF at a content URI and opens the file on the IO
 * dispatcher. A null descriptor becomes FileNotFoundException, and use closes both the descriptor
 * and the renderer.
 */
package app.quanonex.church.common.extension.android.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri

import app.quanonex.church.common.extension.android.dp

import java.io.FileNotFoundException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun thumbnailForPdf(context: Context, uri: Uri): Bitmap = withContext(Dispatchers.IO) {
    context.contentResolver.openFileDescriptor(uri, "r")?.use { pdfRendererInput ->
        PdfRenderer(pdfRendererInput).use { pdfRenderer -> pdfRenderer.thumbnail(context) }
    } ?: throw FileNotFoundException()
}

/**
 * Draws page 0 onto a white 38×55 dp bitmap, scaled to fill it, then closes the page; the renderer
 * stays open for the caller.
 */
fun PdfRenderer.thumbnail(context: Context): Bitmap {
    val width = context.resources.dp(38)
    val height = context.resources.dp(55)

    val page = openPage(0)

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(bitmap, 0f, 0f, null)
    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

    page.close()

    return bitmap
}
