/*
 * Wraps the repeat-PIN layout: either inflate method loads it and passes the root to bind. bind
 * looks up six children by id in a fixed order, casts each to its field's class and builds the
 * binding only when all are present. The first absent child ends the chain, and bind throws
 * NullPointerException carrying that child's resource name. A root that is not a CoordinatorLayout
 * fails with ClassCastException at the final cast.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.NumericKeyboard;
import app.quanonex.church.common.ui.PinField;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewRepeatPinBinding {

  public final MaterialTextView repeatPinDescriptionTextView;
  public final PinField repeatPinField;

  public final ImageView repeatPinImageView;
  public final NestedScrollView repeatPinNestedScrollView;
  public final NumericKeyboard repeatPinNumericKeyboard;
  public final MaterialTextView repeatPinTitleTextView;
  private final CoordinatorLayout rootView;

  /**
   * Two parameters are MaterialTextView, description first and title last, so swapping them in
   * bind's call would compile and bind each to the other's field.
   */
  private ViewRepeatPinBinding(
      final CoordinatorLayout rootView,
      MaterialTextView repeatPinDescriptionTextView,
      PinField repeatPinField,

      ImageView repeatPinImageView,
      NestedScrollView repeatPinNestedScrollView,
      NumericKeyboard repeatPinNumericKeyboard,
      MaterialTextView repeatPinTitleTextView) {
    this.rootView = rootView;
    this.repeatPinDescriptionTextView = repeatPinDescriptionTextView;
    this.repeatPinField = repeatPinField;
    this.repeatPinImageView = repeatPinImageView;
    this.repeatPinNestedScrollView = repeatPinNestedScrollView;
    this.repeatPinNumericKeyboard = repeatPinNumericKeyboard;
    this.repeatPinTitleTextView = repeatPinTitleTextView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ViewRepeatPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating with false and adding by hand
   * keeps the returned view the layout root rather than the parent.
   */
  public static ViewRepeatPinBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_repeat_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: description, field, image, scroll view, keyboard, title. Only when
   * all six are found does the constructor run.
   */
  public static ViewRepeatPinBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.repeatPinDescriptionTextView;
      MaterialTextView repeatPinDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.repeatPinDescriptionTextView);
      if (repeatPinDescriptionTextView != null) {
        id = R.id.repeatPinField;
        PinField repeatPinField = (PinField) ViewBindings.findChildViewById(rootView, R.id.repeatPinField);
        if (repeatPinField != null) {
          // Example: if the layout had no repeatPinImageView, id is set here and the lookup
          // returns null. The last three lookups are skipped, and the message names
          // repeatPinImageView.
          id = R.id.repeatPinImageView;
          ImageView repeatPinImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.repeatPinImageView);
          if (repeatPinImageView != null) {
            id = R.id.repeatPinNestedScrollView;
            NestedScrollView repeatPinNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.repeatPinNestedScrollView);
            if (repeatPinNestedScrollView != null) {
              id = R.id.repeatPinNumericKeyboard;
              NumericKeyboard repeatPinNumericKeyboard = (NumericKeyboard) ViewBindings.findChildViewById(rootView, R.id.repeatPinNumericKeyboard);
              if (repeatPinNumericKeyboard != null) {
                id = R.id.repeatPinTitleTextView;
                MaterialTextView repeatPinTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.repeatPinTitleTextView);
                if (repeatPinTitleTextView != null) {
                  return new ViewRepeatPinBinding((CoordinatorLayout) rootView,
                      repeatPinDescriptionTextView, repeatPinField, repeatPinImageView,
                      repeatPinNestedScrollView, repeatPinNumericKeyboard, repeatPinTitleTextView);
                }
              }
            }
          }
        }
      }
    }
    // By this point id holds the first view whose lookup returned null, because each assignment
    // precedes its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
