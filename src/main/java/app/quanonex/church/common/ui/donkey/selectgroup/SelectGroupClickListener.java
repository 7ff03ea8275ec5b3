/*
 * Routes a click to one of six row view-holder handlers, picked by a selector fixed at
 * construction, and passes the stored target view and the clicked view through unchanged.
 */
package app.quanonex.church.common.ui.donkey.selectgroup;

import android.view.View;

import app.quanonex.church.events.EventRowViewHolder;
import app.quanonex.church.main.giving.charity.list.CharityRowViewHolder;
import app.quanonex.church.main.giving.selectaction.SelectGivingActionRowViewHolder;
import app.quanonex.church.user.UserRowViewHolder;
import app.quanonex.church.user.detail.ProfileItemViewHolder;

public final class SelectGroupClickListener implements View.OnClickListener {
	/**
	 * Selects the handler: 0 to 4 map to fixed cases, and any other value, including negatives,
	 * falls through to the profile-item handler.
	 */
	public final int selector;
	public final View target;

	public SelectGroupClickListener(View target, int selector) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch(this.selector) {
			case 0:
				SelectGroupRowViewHolder.onRowClick(this.target, v);
				break;
			case 1:
				EventRowViewHolder.forwardItemClick(this.target, v);
				break;
			case 2:
				CharityRowViewHolder.onContainerClick(this.target, v);
				break;
			case 3:
				SelectGivingActionRowViewHolder.clickItemView(this.target, v);
				break;
			case 4:
				UserRowViewHolder.performItemClick(this.target, v);
				break;
			default:
				ProfileItemViewHolder.onContainerClick(this.target, v);
				break;
		}
	}
}
