/*
 * Holds typed references to the views of the event create-or-edit layout, so callers use fields
 * instead of repeated id lookups. Either inflate method builds the layout from resources and
 * passes its root to bind. bind looks up each required child by id in a fixed order and hands the
 * results to the private constructor. The root must be a CoordinatorLayout, and it is stored
 * twice: as the private value returned by getRoot and as the public contentCoordinator field. If
 * any required child is absent, bind throws rather than return a partly filled binding, so every
 * field of a returned instance refers to a found view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.UploadInfoView;
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupButtonView;
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor, so one instance describes one inflated
 * view tree; inflating again yields a new, unrelated binding.
 */
public final class ViewCreateOrEditEventBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both, so this is not a
   * separate child view.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final LinearLayout createOrEditEventAddPdfContainer;

  @NonNull
  public final MaterialTextView createOrEditEventAllDayTextView;

  @NonNull
  public final AppCompatImageButton createOrEditEventClearLocationButton;

  @NonNull
  public final ConstraintLayout createOrEditEventContainer;

  @NonNull
  public final AppCompatImageView createOrEditEventDateImageView;

  @NonNull
  public final LinearLayout createOrEditEventDateTimeContainer;

  @NonNull
  public final LinearLayout createOrEditEventDescriptionContainer;

  @NonNull
  public final AppCompatImageView createOrEditEventDescriptionImageView;

  @NonNull
  public final BetterEditText createOrEditEventDescriptionTextField;

  /**
   * The three divider fields are typed as plain View, so only generic View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View createOrEditEventDividerView1;

  @NonNull
  public final View createOrEditEventDividerView2;

  @NonNull
  public final View createOrEditEventDividerView3;

  @NonNull
  public final MaterialTextView createOrEditEventEndDateTextView;

  @NonNull
  public final MaterialTextView createOrEditEventEndTimeTextView;

  /**
   * Typed as SwitchMaterial, so checked-state setters and listeners can be used directly.
   */
  @NonNull
  public final SwitchMaterial createOrEditEventIsAllDaySwitch;

  @NonNull
  public final LinearLayout createOrEditEventLocationContainer;

  @NonNull
  public final AppCompatImageView createOrEditEventLocationImageView;

  /**
   * Despite the name, this is a MaterialTextView, not an editable BetterEditText like the title
   * and description fields.
   */
  @NonNull
  public final MaterialTextView createOrEditEventLocationTextField;

  @NonNull
  public final BetterNestedScrollView createOrEditEventNestedScrollView;

  @NonNull
  public final EasyRecyclerView createOrEditEventPdfsRecyclerView;

  @NonNull
  public final SelectGroupButtonView createOrEditEventSelectGroupButtonView;

  @NonNull
  public final MaterialTextView createOrEditEventStartDateTextView;

  @NonNull
  public final MaterialTextView createOrEditEventStartTimeTextView;

  @NonNull
  public final View createOrEditEventStatusBarView;

  @NonNull
  public final BetterEditText createOrEditEventTitleTextField;

  @NonNull
  public final UploadInfoView createOrEditEventUploadView;

  /**
   * Private, so bind is the only way to get an instance; each argument is copied into its field
   * without checks, relying on bind having already rejected missing views. Argument order matters
   * because several share a type, such as the six MaterialTextView arguments, so a swap would
   * still compile.
   */
  private ViewCreateOrEditEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull LinearLayout createOrEditEventAddPdfContainer,
      @NonNull MaterialTextView createOrEditEventAllDayTextView,
      @NonNull AppCompatImageButton createOrEditEventClearLocationButton,
      @NonNull ConstraintLayout createOrEditEventContainer,
      @NonNull AppCompatImageView createOrEditEventDateImageView,
      @NonNull LinearLayout createOrEditEventDateTimeContainer,
      @NonNull LinearLayout createOrEditEventDescriptionContainer,
      @NonNull AppCompatImageView createOrEditEventDescriptionImageView,
      @NonNull BetterEditText createOrEditEventDescriptionTextField,
      @NonNull View createOrEditEventDividerView1, @NonNull View createOrEditEventDividerView2,
      @NonNull View createOrEditEventDividerView3,
      @NonNull MaterialTextView createOrEditEventEndDateTextView,
      @NonNull MaterialTextView createOrEditEventEndTimeTextView,
      @NonNull SwitchMaterial createOrEditEventIsAllDaySwitch,
      @NonNull LinearLayout createOrEditEventLocationContainer,
      @NonNull AppCompatImageView createOrEditEventLocationImageView,
      @NonNull MaterialTextView createOrEditEventLocationTextField,
      @NonNull BetterNestedScrollView createOrEditEventNestedScrollView,
      @NonNull EasyRecyclerView createOrEditEventPdfsRecyclerView,
      @NonNull SelectGroupButtonView createOrEditEventSelectGroupButtonView,
      @NonNull MaterialTextView createOrEditEventStartDateTextView,
      @NonNull MaterialTextView createOrEditEventStartTimeTextView,
      @NonNull View createOrEditEventStatusBarView,
      @NonNull BetterEditText createOrEditEventTitleTextField,
      @NonNull UploadInfoView createOrEditEventUploadView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.createOrEditEventAddPdfContainer = createOrEditEventAddPdfContainer;
    this.createOrEditEventAllDayTextView = createOrEditEventAllDayTextView;
    this.createOrEditEventClearLocationButton = createOrEditEventClearLocationButton;
    this.createOrEditEventContainer = createOrEditEventContainer;
    this.createOrEditEventDateImageView = createOrEditEventDateImageView;
    this.createOrEditEventDateTimeContainer = createOrEditEventDateTimeContainer;
    this.createOrEditEventDescriptionContainer = createOrEditEventDescriptionContainer;
    this.createOrEditEventDescriptionImageView = createOrEditEventDescriptionImageView;
    this.createOrEditEventDescriptionTextField = createOrEditEventDescriptionTextField;
    this.createOrEditEventDividerView1 = createOrEditEventDividerView1;
    this.createOrEditEventDividerView2 = createOrEditEventDividerView2;
    this.createOrEditEventDividerView3 = createOrEditEventDividerView3;
    this.createOrEditEventEndDateTextView = createOrEditEventEndDateTextView;
    this.createOrEditEventEndTimeTextView = createOrEditEventEndTimeTextView;
    this.createOrEditEventIsAllDaySwitch = createOrEditEventIsAllDaySwitch;
    this.createOrEditEventLocationContainer = createOrEditEventLocationContainer;
    this.createOrEditEventLocationImageView = createOrEditEventLocationImageView;
    this.createOrEditEventLocationTextField = createOrEditEventLocationTextField;
    this.createOrEditEventNestedScrollView = createOrEditEventNestedScrollView;
    this.createOrEditEventPdfsRecyclerView = createOrEditEventPdfsRecyclerView;
    this.createOrEditEventSelectGroupButtonView = createOrEditEventSelectGroupButtonView;
    this.createOrEditEventStartDateTextView = createOrEditEventStartDateTextView;
    this.createOrEditEventStartTimeTextView = createOrEditEventStartTimeTextView;
    this.createOrEditEventStatusBarView = createOrEditEventStatusBarView;
    this.createOrEditEventTitleTextField = createOrEditEventTitleTextField;
    this.createOrEditEventUploadView = createOrEditEventUploadView;
  }

  /**
   * Returns the stored root, the same instance as contentCoordinator, with no lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewCreateOrEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateOrEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters for the root; attachment, when requested, is done explicitly
    // below.
    View root = inflater.inflate(R.layout.view_create_or_edit_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so when a required child is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root; the root must be a CoordinatorLayout, or the cast below
   * throws ClassCastException before any child is searched.
   */
  @NonNull
  public static ViewCreateOrEditEventBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out of it to the throw at the end, while the
    // success path returns from inside, so the code after the block runs only on failure.
    missingId: {
      // The root is reused as contentCoordinator rather than looked up, so this cast is where a
      // root of another type fails.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // Lookups stop at the first missing view; for example, if only
      // createOrEditEventDateImageView is absent, the four lookups before it succeed, id still
      // holds its value at the break, the message names that id, and the views after it are never
      // checked.
      id = R.id.createOrEditEventAddPdfContainer;
      // findChildViewById searches the children of rootView, and its generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of yielding null.
      LinearLayout createOrEditEventAddPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventAddPdfContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditEventAllDayTextView;
      MaterialTextView createOrEditEventAllDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventAllDayTextView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventClearLocationButton;
      AppCompatImageButton createOrEditEventClearLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventClearLocationButton == null) {
        break missingId;
      }

      id = R.id.createOrEditEventContainer;
      ConstraintLayout createOrEditEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditEventDateImageView;
      AppCompatImageView createOrEditEventDateImageView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDateImageView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventDateTimeContainer;
      LinearLayout createOrEditEventDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditEventDescriptionContainer;
      LinearLayout createOrEditEventDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditEventDescriptionImageView;
      AppCompatImageView createOrEditEventDescriptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDescriptionImageView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventDescriptionTextField;
      BetterEditText createOrEditEventDescriptionTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDescriptionTextField == null) {
        break missingId;
      }

      // Dividers are required like every other view; removing one from the layout makes bind throw
      // rather than leave the field null.
      id = R.id.createOrEditEventDividerView1;
      View createOrEditEventDividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDividerView1 == null) {
        break missingId;
      }

      id = R.id.createOrEditEventDividerView2;
      View createOrEditEventDividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDividerView2 == null) {
        break missingId;
      }

      id = R.id.createOrEditEventDividerView3;
      View createOrEditEventDividerView3 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventDividerView3 == null) {
        break missingId;
      }

      id = R.id.createOrEditEventEndDateTextView;
      MaterialTextView createOrEditEventEndDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventEndDateTextView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventEndTimeTextView;
      MaterialTextView createOrEditEventEndTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventEndTimeTextView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventIsAllDaySwitch;
      SwitchMaterial createOrEditEventIsAllDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventIsAllDaySwitch == null) {
        break missingId;
      }

      id = R.id.createOrEditEventLocationContainer;
      LinearLayout createOrEditEventLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventLocationContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditEventLocationImageView;
      AppCompatImageView createOrEditEventLocationImageView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventLocationImageView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventLocationTextField;
      MaterialTextView createOrEditEventLocationTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventLocationTextField == null) {
        break missingId;
      }

      id = R.id.createOrEditEventNestedScrollView;
      BetterNestedScrollView createOrEditEventNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventNestedScrollView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventPdfsRecyclerView;
      EasyRecyclerView createOrEditEventPdfsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventPdfsRecyclerView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventSelectGroupButtonView;
      SelectGroupButtonView createOrEditEventSelectGroupButtonView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventSelectGroupButtonView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventStartDateTextView;
      MaterialTextView createOrEditEventStartDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventStartDateTextView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventStartTimeTextView;
      MaterialTextView createOrEditEventStartTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventStartTimeTextView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventStatusBarView;
      View createOrEditEventStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventStatusBarView == null) {
        break missingId;
      }

      id = R.id.createOrEditEventTitleTextField;
      BetterEditText createOrEditEventTitleTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventTitleTextField == null) {
        break missingId;
      }

      id = R.id.createOrEditEventUploadView;
      UploadInfoView createOrEditEventUploadView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditEventUploadView == null) {
        break missingId;
      }

      // Reached only when all 26 child lookups found a view; the root is cast again here and
      // passed as both rootView and contentCoordinator.
      return new ViewCreateOrEditEventBinding((CoordinatorLayout) rootView, contentCoordinator,
          createOrEditEventAddPdfContainer, createOrEditEventAllDayTextView,
          createOrEditEventClearLocationButton, createOrEditEventContainer,
          createOrEditEventDateImageView, createOrEditEventDateTimeContainer,
          createOrEditEventDescriptionContainer, createOrEditEventDescriptionImageView,
          createOrEditEventDescriptionTextField, createOrEditEventDividerView1,
          createOrEditEventDividerView2, createOrEditEventDividerView3,
          createOrEditEventEndDateTextView, createOrEditEventEndTimeTextView,
          createOrEditEventIsAllDaySwitch, createOrEditEventLocationContainer,
          createOrEditEventLocationImageView, createOrEditEventLocationTextField,
          createOrEditEventNestedScrollView, createOrEditEventPdfsRecyclerView,
          createOrEditEventSelectGroupButtonView, createOrEditEventStartDateTextView,
          createOrEditEventStartTimeTextView, createOrEditEventStatusBarView,
          createOrEditEventTitleTextField, createOrEditEventUploadView);
    }
    // Runs only after a break; getResourceName expands the saved id into its full
    // package:type/entry resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the fixed prefix followed by the resource name; nothing
    // here catches it, so it reaches the caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
