/*
 * Sends a long click to one of five static handlers chosen by selector. The untyped target is cast
 * to the type that handler needs, and the handler's result is returned as the consumed flag
 * Android expects.
 */
package app.quanonex.church.common.ui.iban;

import android.view.View;

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder;
import app.quanonex.church.main.calendar.detail.EventDetailViewImpl;
import app.quanonex.church.post.PostToolbarView;
import app.quanonex.church.welcome.WelcomeViewImpl;

import handlers.ClickHandler;

public final class IbanLongClickListener implements View.OnLongClickListener {
	public final int selector;
	/**
	 * Must match the selector; for example, selector 2 needs an EventDetailViewImpl, or the cast
	 * in onLongClick throws ClassCastException.
	 */
	public final Object target;

	public IbanLongClickListener(int selector, Object target) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final boolean onLongClick(View v) {
		switch(this.selector) {
			case 0:
				return IbanEditText.selectAllOnLongClick((IbanEditText) this.target, v);
			case 1:
				return BetterViewHolder.onItemLongClick((ClickHandler) this.target, v);
			case 2:
				return EventDetailViewImpl.handleLongClick((EventDetailViewImpl) this.target, v);
			case 3:
				return PostToolbarView.onLikeLongClicked((PostToolbarView) this.target, v);
			default:
				return WelcomeViewImpl.onChurchImageLongClick((WelcomeViewImpl) this.target, v);
		}
	}
}
