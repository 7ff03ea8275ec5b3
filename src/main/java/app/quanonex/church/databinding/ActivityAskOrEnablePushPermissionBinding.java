/*
 * Holds typed references to the views of the activity_ask_or_enable_push_permission layout.
 * inflate builds the view tree and hands it to bind, which looks up twenty-one child views by id,
 * one after another, and constructs the binding only once every lookup succeeds. The first missing
 * view stops the chain and raises a NullPointerException naming that id. The root must be a
 * ConstraintLayout, and getRoot and getRootLayout both expose it. All fields are final and set
 * once by the private constructor, so a binding never changes after bind returns.
 */
package app.quanonex.church.databinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAskOrEnablePushPermissionBinding {
	/**
	 * Private, so callers reach the root only through getRoot or getRootLayout; it is the view
	 * passed to bind, cast to ConstraintLayout.
	 */
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * The public views below are non-null once construction completes, because bind returns only
	 * after finding every one of them.
	 */
	public final androidx.constraintlayout.widget.ConstraintLayout askForPushPermissionContainerView;

	/**
	 * The only button bound here; nothing in this class sets a listener on it, so callers must
	 * attach one.
	 */
	public final com.google.android.material.button.MaterialButton askOrEnablePushPermissionContinueButton;

	/**
	 * Text views are bound as MaterialTextView, so a plain TextView with the same id would fail
	 * the cast in bind.
	 */
	public final com.google.android.material.textview.MaterialTextView askPushPermissionAppNameTextView;

	public final com.google.android.material.textview.MaterialTextView askPushPermissionDotTextView;

	public final androidx.appcompat.widget.AppCompatImageView askPushPermissionImageView;

	public final androidx.appcompat.widget.AppCompatImageView askPushPermissionNotificationImageView;

	/**
	 * Typed as a plain View because its lookup result is used without a cast, so any view class
	 * with this id is accepted.
	 */
	public final android.view.View askPushPermissionNotificationMarginView;

	/**
	 * A ConstraintLayout found beneath the root, bound separately from the
	 * askForPushPermissionContainerView container.
	 */
	public final androidx.constraintlayout.widget.ConstraintLayout askPushPermissionNotificationView;

	public final com.google.android.material.textview.MaterialTextView askPushPermissionNowTextView;

	public final com.google.android.material.textview.MaterialTextView askPushPermissionTitleTextView;

	/**
	 * Uses the app's own BetterNestedScrollView class, so the cast in bind fails with
	 * ClassCastException if the layout declares a different view type for this id.
	 */
	public final app.quanonex.church.common.ui.widget.BetterNestedScrollView enablePushPermissionContainerView;

	public final com.google.android.material.textview.MaterialTextView enablePushPermissionDescriptionTextView;

	/**
	 * The divider views, like the margin view, are stored uncast as plain View.
	 */
	public final android.view.View enablePushPermissionDivider1View;

	public final android.view.View enablePushPermissionDivider2View;

	/**
	 * Three numbered step pairs follow, each made of an image view and a text view bound from
	 * separate ids.
	 */
	public final androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep1ImageView;

	public final com.google.android.material.textview.MaterialTextView enablePushPermissionStep1TextView;

	public final androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep2ImageView;

	public final com.google.android.material.textview.MaterialTextView enablePushPermissionStep2TextView;

	public final androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep3ImageView;

	public final com.google.android.material.textview.MaterialTextView enablePushPermissionStep3TextView;

	/**
	 * Last lookup in bind; finding it is the final check before the binding is constructed.
	 */
	public final com.google.android.material.textview.MaterialTextView enablePushPermissionTitleTextView;

	/**
	 * Inflates without a parent, so the root gets no layout parameters from a container and is not
	 * attached anywhere; the caller must place it.
	 */
	public static app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding inflate(android.view.LayoutInflater inflater) {
		// Passes attachToParent false, so the null parent is never dereferenced.
		return app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding.inflate(inflater, null, false);
	}

	/**
	 * Returns the same object as getRootLayout, only typed as View.
	 */
	public android.view.View getRoot() {
		// Delegating means the two accessors can never return different objects.
		return this.getRootLayout();
	}

	/**
	 * Calling this with attachToParent true and a null parent fails with NullPointerException at
	 * addView, since the parent is dereferenced.
	 */
	public static app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false even when attaching, so the parent only supplies layout parameters
		// and the inflater returns the layout root itself rather than the parent.
		final android.view.View root = inflater.inflate(R.layout.activity_ask_or_enable_push_permission, parent, false);
		if(attachToParent) {
			// Added by hand after inflation so that the returned root stays the layout's own view,
			// which bind can then cast.
			parent.addView(root);
		}
		// Binding runs after attachment, so a missing-view failure leaves the inflated root
		// already inside the parent.
		return app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding.bind(root);
	}

	/**
	 * Narrow-typed accessor for the root, letting callers use ConstraintLayout methods without
	 * casting.
	 */
	public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
		return this.rootView;
	}

	/**
	 * Private: an instance can only come from bind, directly or through inflate, which guarantees
	 * every argument is non-null.
	 */
	private ActivityAskOrEnablePushPermissionBinding(
			androidx.constraintlayout.widget.ConstraintLayout rootView, 
			androidx.constraintlayout.widget.ConstraintLayout askForPushPermissionContainerView, 
			com.google.android.material.button.MaterialButton askOrEnablePushPermissionContinueButton, 
			com.google.android.material.textview.MaterialTextView askPushPermissionAppNameTextView, 
			com.google.android.material.textview.MaterialTextView askPushPermissionDotTextView, 
			androidx.appcompat.widget.AppCompatImageView askPushPermissionImageView, 
			androidx.appcompat.widget.AppCompatImageView askPushPermissionNotificationImageView, 
			android.view.View askPushPermissionNotificationMarginView, 
			androidx.constraintlayout.widget.ConstraintLayout askPushPermissionNotificationView, 
			com.google.android.material.textview.MaterialTextView askPushPermissionNowTextView, 
			com.google.android.material.textview.MaterialTextView askPushPermissionTitleTextView, 
			app.quanonex.church.common.ui.widget.BetterNestedScrollView enablePushPermissionContainerView, 
			com.google.android.material.textview.MaterialTextView enablePushPermissionDescriptionTextView, 
			android.view.View enablePushPermissionDivider1View, 
			android.view.View enablePushPermissionDivider2View, 
			androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep1ImageView, 
			com.google.android.material.textview.MaterialTextView enablePushPermissionStep1TextView, 
			androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep2ImageView, 
			com.google.android.material.textview.MaterialTextView enablePushPermissionStep2TextView, 
			androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep3ImageView, 
			com.google.android.material.textview.MaterialTextView enablePushPermissionStep3TextView, 
			com.google.android.material.textview.MaterialTextView enablePushPermissionTitleTextView) {
		// Plain field assignment in declaration order; no view is modified or given listeners
		// here.
		this.rootView = rootView;
		this.askForPushPermissionContainerView = askForPushPermissionContainerView;
		this.askOrEnablePushPermissionContinueButton = askOrEnablePushPermissionContinueButton;
		this.askPushPermissionAppNameTextView = askPushPermissionAppNameTextView;
		this.askPushPermissionDotTextView = askPushPermissionDotTextView;
		this.askPushPermissionImageView = askPushPermissionImageView;
		this.askPushPermissionNotificationImageView = askPushPermissionNotificationImageView;
		this.askPushPermissionNotificationMarginView = askPushPermissionNotificationMarginView;
		this.askPushPermissionNotificationView = askPushPermissionNotificationView;
		this.askPushPermissionNowTextView = askPushPermissionNowTextView;
		this.askPushPermissionTitleTextView = askPushPermissionTitleTextView;
		this.enablePushPermissionContainerView = enablePushPermissionContainerView;
		this.enablePushPermissionDescriptionTextView = enablePushPermissionDescriptionTextView;
		this.enablePushPermissionDivider1View = enablePushPermissionDivider1View;
		this.enablePushPermissionDivider2View = enablePushPermissionDivider2View;
		this.enablePushPermissionStep1ImageView = enablePushPermissionStep1ImageView;
		this.enablePushPermissionStep1TextView = enablePushPermissionStep1TextView;
		this.enablePushPermissionStep2ImageView = enablePushPermissionStep2ImageView;
		this.enablePushPermissionStep2TextView = enablePushPermissionStep2TextView;
		this.enablePushPermissionStep3ImageView = enablePushPermissionStep3ImageView;
		this.enablePushPermissionStep3TextView = enablePushPermissionStep3TextView;
		this.enablePushPermissionTitleTextView = enablePushPermissionTitleTextView;
	}

	/**
	 * Accepts any View, but the final construction casts it to ConstraintLayout, so a root of
	 * another type throws ClassCastException only after all lookups pass.
	 */
	public static app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding bind(android.view.View rootView) {
		// id holds the view that is being looked up, so the error names the one that is missing
		int id = R.id.askForPushPermissionContainerView;
		// Lookups with a cast throw ClassCastException when the id exists but belongs to a
		// different view class, rather than reaching the missing-view error.
		final androidx.constraintlayout.widget.ConstraintLayout askForPushPermissionContainerView = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView,id);
		// Nesting means each later lookup runs only after the earlier ones succeed; for example,
		// if askPushPermissionDotTextView is absent, the chain stops at the fourth id and the
		// views after it are never searched.
		if(askForPushPermissionContainerView != null) {
			id = R.id.askOrEnablePushPermissionContinueButton;
			final com.google.android.material.button.MaterialButton askOrEnablePushPermissionContinueButton = (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(rootView,id);
			if(askOrEnablePushPermissionContinueButton != null) {
				id = R.id.askPushPermissionAppNameTextView;
				final com.google.android.material.textview.MaterialTextView askPushPermissionAppNameTextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
				if(askPushPermissionAppNameTextView != null) {
					id = R.id.askPushPermissionDotTextView;
					final com.google.android.material.textview.MaterialTextView askPushPermissionDotTextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
					if(askPushPermissionDotTextView != null) {
						id = R.id.askPushPermissionImageView;
						final androidx.appcompat.widget.AppCompatImageView askPushPermissionImageView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView,id);
						if(askPushPermissionImageView != null) {
							id = R.id.askPushPermissionNotificationImageView;
							final androidx.appcompat.widget.AppCompatImageView askPushPermissionNotificationImageView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView,id);
							if(askPushPermissionNotificationImageView != null) {
								id = R.id.askPushPermissionNotificationMarginView;
								// No cast here, so this lookup and the two divider lookups can
								// fail only on absence, not on type.
								final android.view.View askPushPermissionNotificationMarginView = ViewBindings.findChildViewById(rootView,id);
								if(askPushPermissionNotificationMarginView != null) {
									id = R.id.askPushPermissionNotificationView;
									final androidx.constraintlayout.widget.ConstraintLayout askPushPermissionNotificationView = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView,id);
									if(askPushPermissionNotificationView != null) {
										id = R.id.askPushPermissionNowTextView;
										final com.google.android.material.textview.MaterialTextView askPushPermissionNowTextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
										if(askPushPermissionNowTextView != null) {
											id = R.id.askPushPermissionTitleTextView;
											final com.google.android.material.textview.MaterialTextView askPushPermissionTitleTextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
											if(askPushPermissionTitleTextView != null) {
												id = R.id.enablePushPermissionContainerView;
												// The ten ask-prefixed lookups end above; the eleven
												// enable-prefixed ones start here and continue the
												// same nesting.
												final app.quanonex.church.common.ui.widget.BetterNestedScrollView enablePushPermissionContainerView = (app.quanonex.church.common.ui.widget.BetterNestedScrollView) ViewBindings.findChildViewById(rootView,id);
												if(enablePushPermissionContainerView != null) {
													id = R.id.enablePushPermissionDescriptionTextView;
													final com.google.android.material.textview.MaterialTextView enablePushPermissionDescriptionTextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
													if(enablePushPermissionDescriptionTextView != null) {
														id = R.id.enablePushPermissionDivider1View;
														final android.view.View enablePushPermissionDivider1View = ViewBindings.findChildViewById(rootView,id);
														if(enablePushPermissionDivider1View != null) {
															id = R.id.enablePushPermissionDivider2View;
															final android.view.View enablePushPermissionDivider2View = ViewBindings.findChildViewById(rootView,id);
															if(enablePushPermissionDivider2View != null) {
																id = R.id.enablePushPermissionStep1ImageView;
																final androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep1ImageView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView,id);
																if(enablePushPermissionStep1ImageView != null) {
																	id = R.id.enablePushPermissionStep1TextView;
																	final com.google.android.material.textview.MaterialTextView enablePushPermissionStep1TextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
																	if(enablePushPermissionStep1TextView != null) {
																		id = R.id.enablePushPermissionStep2ImageView;
																		final androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep2ImageView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView,id);
																		if(enablePushPermissionStep2ImageView != null) {
																			id = R.id.enablePushPermissionStep2TextView;
																			final com.google.android.material.textview.MaterialTextView enablePushPermissionStep2TextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
																			if(enablePushPermissionStep2TextView != null) {
																				id = R.id.enablePushPermissionStep3ImageView;
																				final androidx.appcompat.widget.AppCompatImageView enablePushPermissionStep3ImageView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView,id);
																				if(enablePushPermissionStep3ImageView != null) {
																					id = R.id.enablePushPermissionStep3TextView;
																					final com.google.android.material.textview.MaterialTextView enablePushPermissionStep3TextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
																					if(enablePushPermissionStep3TextView != null) {
																						id = R.id.enablePushPermissionTitleTextView;
																						final com.google.android.material.textview.MaterialTextView enablePushPermissionTitleTextView = (com.google.android.material.textview.MaterialTextView) ViewBindings.findChildViewById(rootView,id);
																						if(enablePushPermissionTitleTextView != null) {
																							// Reached only when all twenty-one lookups returned
																							// non-null. Arguments follow constructor order, so
																							// adding a view means updating the field, the
																							// constructor parameter list and this call together.
																							return new app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, askForPushPermissionContainerView, askOrEnablePushPermissionContinueButton, askPushPermissionAppNameTextView, askPushPermissionDotTextView, askPushPermissionImageView, askPushPermissionNotificationImageView, askPushPermissionNotificationMarginView, askPushPermissionNotificationView, askPushPermissionNowTextView, askPushPermissionTitleTextView, enablePushPermissionContainerView, enablePushPermissionDescriptionTextView, enablePushPermissionDivider1View, enablePushPermissionDivider2View, enablePushPermissionStep1ImageView, enablePushPermissionStep1TextView, enablePushPermissionStep2ImageView, enablePushPermissionStep2TextView, enablePushPermissionStep3ImageView, enablePushPermissionStep3TextView, enablePushPermissionTitleTextView);
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup returns null, and id still holds that view's id; for example, a
		// missing askPushPermissionNowTextView puts its full resource name in the message.
		// getResourceName throws Resources.NotFoundException if the root's resources do not know
		// the id.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
