/*
 * Sends a click to PdfView's open handler for selector 0 and to its delete handler for every other
 * value, passing the stored PdfView and the clicked view.
 */
package app.quanonex.church.common.ui.media;

import android.view.View;

public final class PdfViewClickListener implements View.OnClickListener {
	public final int selector;
	public final PdfView target;

	public PdfViewClickListener(PdfView target, int selector) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch(this.selector) {
			case 0:
				PdfView.onPdfClicked(this.target, v);
				break;
			default:
				PdfView.onDeletePdfClicked(this.target, v);
				break;
		}
	}
}
