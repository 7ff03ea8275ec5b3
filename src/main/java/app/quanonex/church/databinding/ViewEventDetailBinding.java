/*
 * Gives typed access to the views of the view_event_detail layout. inflate builds the view tree
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up
 * every required child by ID in a fixed order, records the ID it is seeking before each lookup,
 * and throws with that ID's resource name as soon as one is absent. Only when every lookup
 * succeeds does the private constructor store the results in public final fields. The root
 * CoordinatorLayout is held twice, as the private root and as contentCoordinator, and included
 * sub-layouts are wrapped in their own binding objects instead of being stored as raw views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the view_event_detail layout.
 */
public final class ViewEventDetailBinding {
    /**
     * The root view.
     */
    private final CoordinatorLayout rootView;
    /**
     * Wraps the included blocking-indicator layout. bind builds it from the raw child view found
     * under the blockingActivityIndicator ID, so callers reach that layout's views through this
     * object.
     */
    public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;
    public final MaterialTextView calendarTextView;
    /**
     * Not a separate child: bind passes the root view here, so this field and getCoordinatorRoot
     * return the same CoordinatorLayout instance.
     */
    public final CoordinatorLayout contentCoordinator;
    public final ConstraintLayout dateTimeContainer;
    /**
     * Each of the four divider fields wraps its own included layout found under its own ID. The
     * four are bound independently, so a missing dividerView3 fails binding even when the other
     * three exist.
     */
    public final DividerBinding dividerView1;
    public final DividerBinding dividerView2;
    public final DividerBinding dividerView3;
    public final DividerBinding dividerView4;
    /**
     * endDateTimeContainer and startDateTimeContainer are both LinearLayouts looked up under
     * separate IDs. The binding sets neither their visibility nor their contents; that is left to
     * the code using it.
     */
    public final LinearLayout endDateTimeContainer;
    public final MaterialTextView eventDateToTextView;
    public final AppCompatImageView eventDetailDateImageView;
    public final MaterialTextView eventDetailDateTextView;
    public final LinearLayout eventDetailDateTimeContainer;
    public final ConstraintLayout eventDetailDescriptionContainer;
    public final AppCompatImageView eventDetailDescriptionImageView;
    public final BetterTextView eventDetailDescriptionTextView;
    public final MaterialTextView eventDetailEndDateTimeTextView;
    public final MaterialTextView eventDetailFromTextView;
    public final MaterialTextView eventDetailGroupNameTextView;
    public final MaterialTextView eventDetailIsAllDayTextView;
    public final ConstraintLayout eventDetailLocationContainer;
    public final AppCompatImageView eventDetailLocationImageView;
    public final MaterialTextView eventDetailLocationTextView;
    /**
     * Declared as the app's own recycler view type, so the view under this ID in the layout must
     * be of that class or a subclass for bind to succeed.
     */
    public final EasyRecyclerView eventDetailPdfRecyclerView;
    public final MaterialTextView eventDetailStartDateTimeTextView;
    public final SwipeRefreshLayout eventDetailSwipeRefreshLayout;
    public final MaterialTextView eventDetailTimeTextView;
    public final MaterialTextView eventDetailTitleTextView;
    /**
     * Every field references a view owned by the inflated tree. The binding only holds these
     * references: it sets no text, visibility or listeners on any of them.
     */
    public final LinearLayout startDateTimeContainer;

    /**
     * A factory method for inflating the layout with the given {@link LayoutInflater}.
     *
     * @param inflater A {@link LayoutInflater} instance.
     *
     * @return A {@link ViewEventDetailBinding} instance.
     */
    public static ViewEventDetailBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the layout's root gets no layout
        // params from a parent and is not added anywhere. The caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    /**
     * A factory method for inflating the layout with the given {@link LayoutInflater}.
     * The inflated view can be added to the given {@link ViewGroup}, else the view can be retrieved
     * using the {@link ViewEventDetailBinding#getRoot()} method.
     *
     * @param inflater A {@link LayoutInflater} instance.
     * @param parent A {@link ViewGroup} instance.
     * @param attachToParent Indicates whether the inflated view should be added to the given
     *        ViewGroup.
     *
     * @return A {@link ViewEventDetailBinding} instance.
     */
    public static ViewEventDetailBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates with attachToRoot false, even when the caller asks to attach. Passing
        // parent still lets the inflater build layout params from it, and inflate then returns the
        // layout's own root instead of parent, which is the view bind needs to cast and search.
        View view = inflater.inflate(R.layout.view_event_detail, parent, false);

        // When attachToParent is true, parent must be non-null. The one-argument overload never
        // enters this branch because it passes false.
        if (attachToParent) {
            // The view is added before binding runs, so if bind throws for a missing child, the
            // inflated tree is already attached to parent.
            parent.addView(view);
        }

        // Returns whatever bind builds. A layout missing any required ID makes this call throw
        // rather than return a partly filled binding.
        return bind(view);
    }

    /**
     * Getter for the root view.
     *
     * @return A {@link View} instance.
     */
    public View getRoot() {
        // Delegates so that getRoot and getCoordinatorRoot can never disagree. This View-typed
        // version serves callers that only need a generic view, such as a content view setter.
        return getCoordinatorRoot();
    }

    /**
     * Getter for the root view.
     *
     * @return A {@link CoordinatorLayout} instance.
     */
    public CoordinatorLayout getCoordinatorRoot() {
        // Set once in the constructor and never reassigned, so the same root is returned for the
        // life of the binding.
        return this.rootView;
    }

    /**
     * Initializes a newly created view based binding class instance.
     */
    private ViewEventDetailBinding(
        CoordinatorLayout rootView, 
        ViewBlockingActivityIndicatorBinding blockingActivityIndicator, 
        MaterialTextView calendarTextView, 
        CoordinatorLayout contentCoordinator, 
        ConstraintLayout dateTimeContainer, 
        DividerBinding dividerView1, 
        DividerBinding dividerView2, 
        DividerBinding dividerView3, 
        DividerBinding dividerView4, 
        LinearLayout endDateTimeContainer, 
        MaterialTextView eventDateToTextView, 
        AppCompatImageView eventDetailDateImageView, 
        MaterialTextView eventDetailDateTextView, 
        LinearLayout eventDetailDateTimeContainer, 
        ConstraintLayout eventDetailDescriptionContainer, 
        AppCompatImageView eventDetailDescriptionImageView, 
        BetterTextView eventDetailDescriptionTextView, 
        MaterialTextView eventDetailEndDateTimeTextView, 
        MaterialTextView eventDetailFromTextView, 
        MaterialTextView eventDetailGroupNameTextView, 
        MaterialTextView eventDetailIsAllDayTextView, 
        ConstraintLayout eventDetailLocationContainer, 
        AppCompatImageView eventDetailLocationImageView, 
        MaterialTextView eventDetailLocationTextView, 
        EasyRecyclerView eventDetailPdfRecyclerView, 
        MaterialTextView eventDetailStartDateTimeTextView, 
        SwipeRefreshLayout eventDetailSwipeRefreshLayout, 
        MaterialTextView eventDetailTimeTextView, 
        MaterialTextView eventDetailTitleTextView, 
        LinearLayout startDateTimeContainer
    ) {
        // Stores references without checks. Values are non-null only because bind, the only caller
        // of this private constructor, verifies each one before calling it.
        this.rootView = rootView;
        this.blockingActivityIndicator = blockingActivityIndicator;
        this.calendarTextView = calendarTextView;
        // Receives the same object as rootView from bind, so both fields point at the layout's
        // root.
        this.contentCoordinator = contentCoordinator;
        this.dateTimeContainer = dateTimeContainer;
        // The four divider bindings are distinct objects, each tied to the view found under its
        // own ID, even if the included layouts look alike.
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.dividerView3 = dividerView3;
        this.dividerView4 = dividerView4;
        this.endDateTimeContainer = endDateTimeContainer;
        this.eventDateToTextView = eventDateToTextView;
        this.eventDetailDateImageView = eventDetailDateImageView;
        this.eventDetailDateTextView = eventDetailDateTextView;
        this.eventDetailDateTimeContainer = eventDetailDateTimeContainer;
        this.eventDetailDescriptionContainer = eventDetailDescriptionContainer;
        this.eventDetailDescriptionImageView = eventDetailDescriptionImageView;
        this.eventDetailDescriptionTextView = eventDetailDescriptionTextView;
        this.eventDetailEndDateTimeTextView = eventDetailEndDateTimeTextView;
        this.eventDetailFromTextView = eventDetailFromTextView;
        this.eventDetailGroupNameTextView = eventDetailGroupNameTextView;
        this.eventDetailIsAllDayTextView = eventDetailIsAllDayTextView;
        this.eventDetailLocationContainer = eventDetailLocationContainer;
        this.eventDetailLocationImageView = eventDetailLocationImageView;
        this.eventDetailLocationTextView = eventDetailLocationTextView;
        this.eventDetailPdfRecyclerView = eventDetailPdfRecyclerView;
        this.eventDetailStartDateTimeTextView = eventDetailStartDateTimeTextView;
        this.eventDetailSwipeRefreshLayout = eventDetailSwipeRefreshLayout;
        this.eventDetailTimeTextView = eventDetailTimeTextView;
        this.eventDetailTitleTextView = eventDetailTitleTextView;
        this.startDateTimeContainer = startDateTimeContainer;
    }

    /**
     * Binds the child views of the given root view; throws if a required child view is missing.
     */
    public static ViewEventDetailBinding bind(View view) {
        // propertyId always holds the ID of the lookup currently being attempted, so when the
        // nesting falls through to the final throw it names exactly the first missing view.
        // Lookups run in the alphabetical order of the field names, so when several IDs are
        // missing only the alphabetically first one is reported.
        int propertyId = R.id.blockingActivityIndicator;
        // Included layouts are fetched as a plain View first and wrapped only afterwards, because
        // the field holds a binding object rather than the view itself.
        View blockingActivityIndicatorView = ViewBindings.findChildViewById(view, R.id.blockingActivityIndicator);
        if (blockingActivityIndicatorView != null) {
            // Binding of the included layout's own children is delegated to its binding class
            // before the search moves on to the next ID.
            ViewBlockingActivityIndicatorBinding blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicatorView);
            propertyId = R.id.calendarTextView;
            // The found child is returned as the declared local type. If the view under this ID
            // has a different class, the implicit cast fails with a ClassCastException instead of
            // reaching the missing-view throw.
            MaterialTextView calendarTextView = ViewBindings.findChildViewById(view, R.id.calendarTextView);
            if (calendarTextView != null) {
                // The root is cast only after the first two lookups. A root that is not a
                // CoordinatorLayout is therefore detected only once blockingActivityIndicator and
                // calendarTextView have been found; if either is missing, the NullPointerException
                // is thrown first.
                CoordinatorLayout contentCoordinator = (CoordinatorLayout)view;
                // Example: if calendarTextView exists but dateTimeContainer is absent, propertyId
                // stays at R.id.dateTimeContainer. The final throw then reports that ID's full
                // resource name, in the form package:id/dateTimeContainer.
                propertyId = R.id.dateTimeContainer;
                ConstraintLayout dateTimeContainer = ViewBindings.findChildViewById(view, R.id.dateTimeContainer);
                if (dateTimeContainer != null) {
                    propertyId = R.id.dividerView1;
                    View dividerView1View = ViewBindings.findChildViewById(view, R.id.dividerView1);
                    if (dividerView1View != null) {
                        DividerBinding dividerView1 = DividerBinding.bind(dividerView1View);
                        propertyId = R.id.dividerView2;
                        View dividerView2View = ViewBindings.findChildViewById(view, R.id.dividerView2);
                        if (dividerView2View != null) {
                            DividerBinding dividerView2 = DividerBinding.bind(dividerView2View);
                            propertyId = R.id.dividerView3;
                            View dividerView3View = ViewBindings.findChildViewById(view, R.id.dividerView3);
                            if (dividerView3View != null) {
                                DividerBinding dividerView3 = DividerBinding.bind(dividerView3View);
                                propertyId = R.id.dividerView4;
                                View dividerView4View = ViewBindings.findChildViewById(view, R.id.dividerView4);
                                if (dividerView4View != null) {
                                    // As with the indicator, each divider is wrapped only once its
                                    // raw view is known to be non-null. A null at any divider
                                    // skips the wrap and ends binding with that divider's ID.
                                    DividerBinding dividerView4 = DividerBinding.bind(dividerView4View);
                                    propertyId = R.id.endDateTimeContainer;
                                    LinearLayout endDateTimeContainer = ViewBindings.findChildViewById(view, R.id.endDateTimeContainer);
                                    if (endDateTimeContainer != null) {
                                        propertyId = R.id.eventDateToTextView;
                                        MaterialTextView eventDateToTextView = ViewBindings.findChildViewById(view, R.id.eventDateToTextView);
                                        if (eventDateToTextView != null) {
                                            propertyId = R.id.eventDetailDateImageView;
                                            AppCompatImageView eventDetailDateImageView = ViewBindings.findChildViewById(view, R.id.eventDetailDateImageView);
                                            if (eventDetailDateImageView != null) {
                                                propertyId = R.id.eventDetailDateTextView;
                                                MaterialTextView eventDetailDateTextView = ViewBindings.findChildViewById(view, R.id.eventDetailDateTextView);
                                                if (eventDetailDateTextView != null) {
                                                    propertyId = R.id.eventDetailDateTimeContainer;
                                                    // eventDetailDateTimeContainer is a different ID
                                                    // from dateTimeContainer, and both must exist.
                                                    // Mixing them up in the layout surfaces as a
                                                    // missing-view error naming whichever one is absent.
                                                    LinearLayout eventDetailDateTimeContainer = ViewBindings.findChildViewById(view, R.id.eventDetailDateTimeContainer);
                                                    if (eventDetailDateTimeContainer != null) {
                                                        propertyId = R.id.eventDetailDescriptionContainer;
                                                        ConstraintLayout eventDetailDescriptionContainer = ViewBindings.findChildViewById(view, R.id.eventDetailDescriptionContainer);
                                                        if (eventDetailDescriptionContainer != null) {
                                                            propertyId = R.id.eventDetailDescriptionImageView;
                                                            AppCompatImageView eventDetailDescriptionImageView = ViewBindings.findChildViewById(view, R.id.eventDetailDescriptionImageView);
                                                            if (eventDetailDescriptionImageView != null) {
                                                                propertyId = R.id.eventDetailDescriptionTextView;
                                                                // BetterTextView is an app type, so the view under
                                                                // eventDetailDescriptionTextView must be that class
                                                                // or a subclass for the assignment to succeed.
                                                                BetterTextView eventDetailDescriptionTextView = ViewBindings.findChildViewById(view, R.id.eventDetailDescriptionTextView);
                                                                if (eventDetailDescriptionTextView != null) {
                                                                    propertyId = R.id.eventDetailEndDateTimeTextView;
                                                                    MaterialTextView eventDetailEndDateTimeTextView = ViewBindings.findChildViewById(view, R.id.eventDetailEndDateTimeTextView);
                                                                    if (eventDetailEndDateTimeTextView != null) {
                                                                        propertyId = R.id.eventDetailFromTextView;
                                                                        MaterialTextView eventDetailFromTextView = ViewBindings.findChildViewById(view, R.id.eventDetailFromTextView);
                                                                        if (eventDetailFromTextView != null) {
                                                                            propertyId = R.id.eventDetailGroupNameTextView;
                                                                            MaterialTextView eventDetailGroupNameTextView = ViewBindings.findChildViewById(view, R.id.eventDetailGroupNameTextView);
                                                                            if (eventDetailGroupNameTextView != null) {
                                                                                propertyId = R.id.eventDetailIsAllDayTextView;
                                                                                MaterialTextView eventDetailIsAllDayTextView = ViewBindings.findChildViewById(view, R.id.eventDetailIsAllDayTextView);
                                                                                if (eventDetailIsAllDayTextView != null) {
                                                                                    propertyId = R.id.eventDetailLocationContainer;
                                                                                    ConstraintLayout eventDetailLocationContainer = ViewBindings.findChildViewById(view, R.id.eventDetailLocationContainer);
                                                                                    if (eventDetailLocationContainer != null) {
                                                                                        propertyId = R.id.eventDetailLocationImageView;
                                                                                        AppCompatImageView eventDetailLocationImageView = ViewBindings.findChildViewById(view, R.id.eventDetailLocationImageView);
                                                                                        if (eventDetailLocationImageView != null) {
                                                                                            propertyId = R.id.eventDetailLocationTextView;
                                                                                            MaterialTextView eventDetailLocationTextView = ViewBindings.findChildViewById(view, R.id.eventDetailLocationTextView);
                                                                                            if (eventDetailLocationTextView != null) {
                                                                                                propertyId = R.id.eventDetailPdfRecyclerView;
                                                                                                EasyRecyclerView eventDetailPdfRecyclerView = ViewBindings.findChildViewById(view, R.id.eventDetailPdfRecyclerView);
                                                                                                if (eventDetailPdfRecyclerView != null) {
                                                                                                // Indentation stops growing from here, but the
                                                                                                // braces still nest. Each later check sits inside
                                                                                                // all the earlier ones, as the closing braces below
                                                                                                // show, so the order of failure is unchanged.
                                                                                                propertyId = R.id.eventDetailStartDateTimeTextView;
                                                                                                MaterialTextView eventDetailStartDateTimeTextView = ViewBindings.findChildViewById(view, R.id.eventDetailStartDateTimeTextView);
                                                                                                if (eventDetailStartDateTimeTextView != null) {
                                                                                                propertyId = R.id.eventDetailSwipeRefreshLayout;
                                                                                                // Like every lookup here, this one searches by ID
                                                                                                // below the root, so the swipe layout is found
                                                                                                // whether or not other bound views sit inside it.
                                                                                                SwipeRefreshLayout eventDetailSwipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.eventDetailSwipeRefreshLayout);
                                                                                                if (eventDetailSwipeRefreshLayout != null) {
                                                                                                propertyId = R.id.eventDetailTimeTextView;
                                                                                                MaterialTextView eventDetailTimeTextView = ViewBindings.findChildViewById(view, R.id.eventDetailTimeTextView);
                                                                                                if (eventDetailTimeTextView != null) {
                                                                                                propertyId = R.id.eventDetailTitleTextView;
                                                                                                MaterialTextView eventDetailTitleTextView = ViewBindings.findChildViewById(view, R.id.eventDetailTitleTextView);
                                                                                                if (eventDetailTitleTextView != null) {
                                                                                                // This is the last lookup. Only past this check are
                                                                                                // all twenty-eight looked-up child views known to be
                                                                                                // non-null.
                                                                                                propertyId = R.id.startDateTimeContainer;
                                                                                                LinearLayout startDateTimeContainer = ViewBindings.findChildViewById(view, R.id.startDateTimeContainer);
                                                                                                if (startDateTimeContainer != null) {
                                                                                                // The cast root is passed twice, as rootView and as
                                                                                                // contentCoordinator, so getRoot, getCoordinatorRoot
                                                                                                // and contentCoordinator all yield one object.
                                                                                                return new ViewEventDetailBinding(
                                                                                                    contentCoordinator, 
                                                                                                    blockingActivityIndicator, 
                                                                                                    calendarTextView, 
                                                                                                    contentCoordinator, 
                                                                                                    dateTimeContainer, 
                                                                                                    dividerView1, 
                                                                                                    dividerView2, 
                                                                                                    dividerView3, 
                                                                                                    dividerView4, 
                                                                                                    endDateTimeContainer, 
                                                                                                    eventDateToTextView, 
                                                                                                    eventDetailDateImageView, 
                                                                                                    eventDetailDateTextView, 
                                                                                                    eventDetailDateTimeContainer, 
                                                                                                    eventDetailDescriptionContainer, 
                                                                                                    eventDetailDescriptionImageView, 
                                                                                                    eventDetailDescriptionTextView, 
                                                                                                    eventDetailEndDateTimeTextView, 
                                                                                                    eventDetailFromTextView, 
                                                                                                    eventDetailGroupNameTextView, 
                                                                                                    eventDetailIsAllDayTextView, 
                                                                                                    eventDetailLocationContainer, 
                                                                                                    eventDetailLocationImageView, 
                                                                                                    eventDetailLocationTextView, 
                                                                                                    eventDetailPdfRecyclerView, 
                                                                                                    eventDetailStartDateTimeTextView, 
                                                                                                    eventDetailSwipeRefreshLayout, 
                                                                                                    eventDetailTimeTextView, 
                                                                                                    eventDetailTitleTextView, 
                                                                                                    startDateTimeContainer
                                                                                                );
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. Because propertyId was set just before the
        // failing lookup, the message names that view; a layout that satisfies the whole chain
        // never gets here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(propertyId)));
    }
}
