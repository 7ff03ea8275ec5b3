/*
 * Forwards a click to GivingShareSheet's copy handler for selector 0 and to its download handler
 * for any other selector, passing the stored sheet and the clicked view.
 */
package app.quanonex.church.common.ui.sheet;

import android.view.View;

public final class GivingShareSheetClickListener implements View.OnClickListener {
	public final int selector;
	public final GivingShareSheet target;

	public GivingShareSheetClickListener(GivingShareSheet target, int selector) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch(this.selector) {
			case 0:
				GivingShareSheet.onCopyButtonClick(this.target, v);
				break;
			default:
				GivingShareSheet.onDownloadButtonClick(this.target, v);
				break;
		}
	}
}
