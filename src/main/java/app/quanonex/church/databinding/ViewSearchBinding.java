/*
 * Binds the view_search layout, whose root is a ConstraintLayout, to typed fields. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up the clear button, the
 * close button and the edit text by id and stores them with the root. If any child is absent, bind
 * throws a NullPointerException that names it, so a binding object exists only when every field
 * has been set.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;

import androidx.viewbinding.ViewBindings;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton clearSearchButton;

  @NonNull
  public final AppCompatImageButton closeSearchButton;

  @NonNull
  public final BetterEditText searchEditText;

  /**
   * Holds the same object as rootView; bind casts the root rather than finding a separate child.
   */
  @NonNull
  public final ConstraintLayout searchViewContainer;

  private ViewSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton clearSearchButton,
      @NonNull AppCompatImageButton closeSearchButton, @NonNull BetterEditText searchEditText,
      @NonNull ConstraintLayout searchViewContainer) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.closeSearchButton = closeSearchButton;
    this.searchEditText = searchEditText;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while the inflater is told not to attach, so the root still gets layout
    // params from that parent. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clearSearchButton;
      AppCompatImageButton clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.closeSearchButton;
      AppCompatImageButton closeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      BetterEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed. A root of another type then fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout searchViewContainer = (ConstraintLayout) rootView;

      return new ViewSearchBinding((ConstraintLayout) rootView, clearSearchButton, closeSearchButton, searchEditText,
          searchViewContainer);
    }
    // id still holds the last id tried. For example, if closeSearchButton is absent, the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
