/*
 * Binds the six child views of activity_giving_history to typed fields: a progress indicator, an
 * empty-state group, a recycler view and a swipe-to-refresh layout. inflate creates the layout and
 * passes its root to bind. bind finds the views by id in a nested chain and constructs the binding
 * only when all six are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.quanonex.church.databinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityGivingHistoryBinding {
	/**
	 * Holds the view given to bind, cast to ConstraintLayout; getRoot and getRootLayout both
	 * return it.
	 */
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * A framework ProgressBar, unlike the Material and app-specific widgets bound alongside it.
	 */
	public final android.widget.ProgressBar givingHistoryActivityIndicator;

	/**
	 * This container, with its image and title, forms the empty-state group; bind requires all
	 * three, and nothing here shows or hides them.
	 */
	public final androidx.constraintlayout.widget.ConstraintLayout givingHistoryEmptyStateContainer;

	public final androidx.appcompat.widget.AppCompatImageView givingHistoryEmptyStateImageView;

	public final com.google.android.material.textview.MaterialTextView givingHistoryEmptyStateTitleTextView;

	/**
	 * App-specific BetterRecyclerView; the cast in bind fails if the view with this id is not an
	 * instance of that class.
	 */
	public final app.quanonex.church.common.ui.recyclerview.BetterRecyclerView givingHistoryRecyclerView;

	public final app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout givingHistorySwipeToRefreshLayout;

	/**
	 * Parentless inflation: the root is not attached and gets no container layout parameters.
	 */
	public static app.quanonex.church.databinding.ActivityGivingHistoryBinding inflate(android.view.LayoutInflater inflater) {
		return app.quanonex.church.databinding.ActivityGivingHistoryBinding.inflate(inflater, null, false);
	}

	public android.view.View getRoot() {
		return this.getRootLayout();
	}

	public static app.quanonex.church.databinding.ActivityGivingHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so the inflater returns the layout root rather than the parent,
		// which is what bind needs.
		final android.view.View root = inflater.inflate(R.layout.activity_giving_history, parent, false);
		// With attachToParent true the parent must be non-null, or addView throws
		// NullPointerException.
		if(attachToParent) {
			parent.addView(root);
		}
		// Called after any addView, so a failed lookup still leaves the root attached to the
		// parent.
		return app.quanonex.church.databinding.ActivityGivingHistoryBinding.bind(root);
	}

	public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
		return this.rootView;
	}

	private ActivityGivingHistoryBinding(
			androidx.constraintlayout.widget.ConstraintLayout rootView, 
			android.widget.ProgressBar givingHistoryActivityIndicator, 
			androidx.constraintlayout.widget.ConstraintLayout givingHistoryEmptyStateContainer, 
			androidx.appcompat.widget.AppCompatImageView givingHistoryEmptyStateImageView, 
			com.google.android.material.textview.MaterialTextView givingHistoryEmptyStateTitleTextView, 
			app.quanonex.church.common.ui.recyclerview.BetterRecyclerView givingHistoryRecyclerView, 
			app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout givingHistorySwipeToRefreshLayout) {
		this.rootView = rootView;
		this.givingHistoryActivityIndicator = givingHistoryActivityIndicator;
		this.givingHistoryEmptyStateContainer = givingHistoryEmptyStateContainer;
		this.givingHistoryEmptyStateImageView = givingHistoryEmptyStateImageView;
		this.givingHistoryEmptyStateTitleTextView = givingHistoryEmptyStateTitleTextView;
		this.givingHistoryRecyclerView = givingHistoryRecyclerView;
		this.givingHistorySwipeToRefreshLayout = givingHistorySwipeToRefreshLayout;
	}

	/**
	 * Lookup order follows field order; a root that is not a ConstraintLayout is only detected by
	 * the cast when the binding is constructed.
	 */
	public static app.quanonex.church.databinding.ActivityGivingHistoryBinding bind(android.view.View rootView) {
		// id holds the view that is being looked up, so the error names the one that is missing
		int id = R.id.givingHistoryActivityIndicator;
		final android.widget.ProgressBar givingHistoryActivityIndicator = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView,id);
		// If the indicator is missing, no other lookup runs and id still holds
		// givingHistoryActivityIndicator when the error is built.
		if(givingHistoryActivityIndicator != null) {
			id = R.id.givingHistoryEmptyStateContainer;
			final androidx.constraintlayout.widget.ConstraintLayout givingHistoryEmptyStateContainer = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView,id);
			if(givingHistoryEmptyStateContainer != null) {
				id = R.id.givingHistoryEmptyStateImageView;
				final androidx.appcompat.widget.AppCompatImageView givingHistoryEmptyStateImageView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView,id);
				if(givingHistoryEmptyStateImageView != null) {
					id = R.id.givingHistoryEmptyStateTitleTextView;
					final com.google.android.material.textview.MaterialTextView givingHistoryEmptyStateTitleTextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
					if(givingHistoryEmptyStateTitleTextView != null) {
						id = R.id.givingHistoryRecyclerView;
						final app.quanonex.church.common.ui.recyclerview.BetterRecyclerView givingHistoryRecyclerView = (app.quanonex.church.common.ui.recyclerview.BetterRecyclerView) ViewBindings.findChildViewById(rootView,id);
						if(givingHistoryRecyclerView != null) {
							id = R.id.givingHistorySwipeToRefreshLayout;
							final app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout givingHistorySwipeToRefreshLayout = (app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView,id);
							if(givingHistorySwipeToRefreshLayout != null) {
								// The only path that returns; every earlier branch falls through
								// to the throw.
								return new app.quanonex.church.databinding.ActivityGivingHistoryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, givingHistoryActivityIndicator, givingHistoryEmptyStateContainer, givingHistoryEmptyStateImageView, givingHistoryEmptyStateTitleTextView, givingHistoryRecyclerView, givingHistorySwipeToRefreshLayout);
							}
						}
					}
				}
			}
		}
		// id names the view whose lookup failed, for example givingHistoryRecyclerView when only
		// that view is absent.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
