/*
 * Wraps one of BaseItemAnimator's pending-work steps as a Runnable: selector 0 runs moves, 1 runs
 * changes, and any other value runs additions, each on the stored list.
 */
package app.quanonex.church.common.ui.recyclerview.itemanimators;

import java.util.ArrayList;

public final class ItemAnimatorRunnable implements Runnable {
	public final int selector;
	public final BaseItemAnimator animator;
	/**
	 * A raw ArrayList handed as-is to whichever step runs.
	 */
	public final ArrayList list;

	public ItemAnimatorRunnable(BaseItemAnimator animator, ArrayList list, int selector) {
		this.selector = selector;
		this.animator = animator;
		this.list = list;
	}

	@Override public final void run() {
		switch(this.selector) {
			case 0:
				BaseItemAnimator.runPendingMoves(this.animator, this.list);
				break;
			case 1:
				BaseItemAnimator.runPendingChanges(this.animator, this.list);
				break;
			default:
				BaseItemAnimator.runPendingAdditions(this.animator, this.list);
				break;
		}
	}
}
