/*
 * Binds activity_giving_tax_overview, whose only required child is a BetterRecyclerView; inflate
 * builds the layout, and bind checks that single view before wrapping the ConstraintLayout root.
 */
package app.quanonex.church.databinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityGivingTaxOverviewBinding {
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	public final app.quanonex.church.common.ui.recyclerview.BetterRecyclerView givingTaxOverviewRecyclerView;

	/**
	 * Inflates with no parent, leaving the root unattached for the caller.
	 */
	public static app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding inflate(android.view.LayoutInflater inflater) {
		return app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding.inflate(inflater, null, false);
	}

	public android.view.View getRoot() {
		return this.getRootLayout();
	}

	public static app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false the returned view stays the layout root; attaching is done by
		// the addView below.
		final android.view.View root = inflater.inflate(R.layout.activity_giving_tax_overview, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding.bind(root);
	}

	public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
		return this.rootView;
	}

	private ActivityGivingTaxOverviewBinding(
			androidx.constraintlayout.widget.ConstraintLayout rootView, 
			app.quanonex.church.common.ui.recyclerview.BetterRecyclerView givingTaxOverviewRecyclerView) {
		this.rootView = rootView;
		this.givingTaxOverviewRecyclerView = givingTaxOverviewRecyclerView;
	}

	public static app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding bind(android.view.View rootView) {
		// With only one view, id never changes, so it is final and no nesting is needed.
		final int id = R.id.givingTaxOverviewRecyclerView;
		final app.quanonex.church.common.ui.recyclerview.BetterRecyclerView givingTaxOverviewRecyclerView = (app.quanonex.church.common.ui.recyclerview.BetterRecyclerView) ViewBindings.findChildViewById(rootView,id);
		if(givingTaxOverviewRecyclerView == null) {
			// Thrown before the root cast, so a missing recycler view is reported even if the root
			// also has the wrong type.
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		// A root that is not a ConstraintLayout throws ClassCastException here.
		return new app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, givingTaxOverviewRecyclerView);
	}
}
