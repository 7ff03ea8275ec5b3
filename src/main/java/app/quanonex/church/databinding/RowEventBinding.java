/*
 * Holds typed references to the views of a row_event row under a ConstraintLayout root: five
 * MaterialTextViews, the group image with its placeholder and FrameLayout container, an
 * attachments image, a LinearLayout text container and a plain View called eventRowButton. inflate
 * builds the layout and hands it to bind, which checks eleven child ids in a fixed order and
 * throws on the first one absent. The root also fills eventContainer, so two references point to
 * one view. Callers fill the row through the public fields.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowEventBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventAttachmentsImageView;

  /**
   * Not found by id but set to the root itself, so this field and getRootView return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout eventContainer;

  @NonNull
  public final MaterialTextView eventDayOfDaysTextView;

  @NonNull
  public final AppCompatImageView eventGroupImageView;

  /**
   * Declared as FrameLayout, so the view under eventGroupImageViewContainer must be one, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout eventGroupImageViewContainer;

  @NonNull
  public final AppCompatImageView eventGroupImageViewPlaceHolder;

  @NonNull
  public final MaterialTextView eventGroupNameTextView;

  @NonNull
  public final MaterialTextView eventLocationTextView;

  /**
   * Kept as a plain View. bind does no cast on it, so any view type under this id is accepted.
   */
  @NonNull
  public final View eventRowButton;

  @NonNull
  public final LinearLayout eventRowTextContainer;

  @NonNull
  public final MaterialTextView eventTimeTextView;

  @NonNull
  public final MaterialTextView eventTitleTextView;

  private RowEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventAttachmentsImageView,
      @NonNull ConstraintLayout eventContainer, @NonNull MaterialTextView eventDayOfDaysTextView,
      @NonNull AppCompatImageView eventGroupImageView,
      @NonNull FrameLayout eventGroupImageViewContainer,
      @NonNull AppCompatImageView eventGroupImageViewPlaceHolder,
      @NonNull MaterialTextView eventGroupNameTextView,
      @NonNull MaterialTextView eventLocationTextView, @NonNull View eventRowButton,
      @NonNull LinearLayout eventRowTextContainer, @NonNull MaterialTextView eventTimeTextView,
      @NonNull MaterialTextView eventTitleTextView) {
    this.rootView = rootView;
    this.eventAttachmentsImageView = eventAttachmentsImageView;
    this.eventContainer = eventContainer;
    this.eventDayOfDaysTextView = eventDayOfDaysTextView;
    this.eventGroupImageView = eventGroupImageView;
    this.eventGroupImageViewContainer = eventGroupImageViewContainer;
    this.eventGroupImageViewPlaceHolder = eventGroupImageViewPlaceHolder;
    this.eventGroupNameTextView = eventGroupNameTextView;
    this.eventLocationTextView = eventLocationTextView;
    this.eventRowButton = eventRowButton;
    this.eventRowTextContainer = eventRowTextContainer;
    this.eventTimeTextView = eventTimeTextView;
    this.eventTitleTextView = eventTitleTextView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, and parent only shapes layout
    // params. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowEventBinding.bind(root);
  }

  @NonNull
  public static RowEventBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Eleven child lookups share this block, and the first null breaks to the throw. A row missing
    // both eventLocationTextView and eventTitleTextView reports eventLocationTextView, the earlier
    // one.
    missingId: {
      id = R.id.eventAttachmentsImageView;
      AppCompatImageView eventAttachmentsImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventAttachmentsImageView == null) {
        break missingId;
      }

      // The root is cast here, after only the attachments lookup. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException before the later children are
      // checked.
      ConstraintLayout eventContainer = (ConstraintLayout) rootView;

      id = R.id.eventDayOfDaysTextView;
      MaterialTextView eventDayOfDaysTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDayOfDaysTextView == null) {
        break missingId;
      }

      id = R.id.eventGroupImageView;
      AppCompatImageView eventGroupImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventGroupImageView == null) {
        break missingId;
      }

      id = R.id.eventGroupImageViewContainer;
      FrameLayout eventGroupImageViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventGroupImageViewContainer == null) {
        break missingId;
      }

      id = R.id.eventGroupImageViewPlaceHolder;
      AppCompatImageView eventGroupImageViewPlaceHolder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventGroupImageViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.eventGroupNameTextView;
      MaterialTextView eventGroupNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventGroupNameTextView == null) {
        break missingId;
      }

      id = R.id.eventLocationTextView;
      MaterialTextView eventLocationTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventLocationTextView == null) {
        break missingId;
      }

      id = R.id.eventRowButton;
      // No cast is done here, matching the field's plain View type.
      View eventRowButton = ViewBindings.findChildViewById(rootView, id);
      if (eventRowButton == null) {
        break missingId;
      }

      id = R.id.eventRowTextContainer;
      LinearLayout eventRowTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventRowTextContainer == null) {
        break missingId;
      }

      id = R.id.eventTimeTextView;
      MaterialTextView eventTimeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventTitleTextView;
      MaterialTextView eventTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The second root cast cannot fail,
      // because the earlier one already passed.
      return new RowEventBinding((ConstraintLayout) rootView, eventAttachmentsImageView,
          eventContainer, eventDayOfDaysTextView, eventGroupImageView, eventGroupImageViewContainer,
          eventGroupImageViewPlaceHolder, eventGroupNameTextView, eventLocationTextView,
          eventRowButton, eventRowTextContainer, eventTimeTextView, eventTitleTextView);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
