/*
 * Forwards a click to ImageOrVideoButton's image handler when selector is 0 and to its delete
 * handler for any other selector, passing the stored button and the clicked view.
 */
package app.quanonex.church.common.ui.media;

import android.view.View;

public final class ImageOrVideoButtonClickListener implements View.OnClickListener {
	public final int selector;
	public final ImageOrVideoButton target;

	public ImageOrVideoButtonClickListener(ImageOrVideoButton target, int selector) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch(this.selector) {
			case 0:
				ImageOrVideoButton.handleImageClick(this.target, v);
				break;
			default:
				ImageOrVideoButton.handleDeleteClick(this.target, v);
				break;
		}
	}
}
