/*
 * Holds typed references to the views of the view_main layout. inflate builds the layout from
 * R.layout.view_main and passes its root to bind. bind looks up each required child by ID, casts
 * it, and stores it in a final public field of a new instance; it can also be called alone on a
 * view inflated elsewhere. Lookups run in a fixed order, and the first ID not found aborts bind
 * with a NullPointerException naming that ID, so an instance never holds a null field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class ViewMainBinding {
  /**
   * The layout's top view. The cast in bind requires it to be a ConstraintLayout; otherwise bind
   * throws ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  private ViewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout contentCoordinator) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.bottomNavigationView = bottomNavigationView;
    this.content = content;
    this.contentCoordinator = contentCoordinator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params and the inflater
    // returns the layout root itself. Passing true would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.view_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBinding bind(@NonNull View rootView) {
    // missingId will be updated with first view id not found from XML (if any)
    int missingId;

    // The labeled block's only normal exit is the return at its end. Each failed lookup records
    // its ID and breaks to the throw below, so missingId is always assigned there.
    missing_id: {
      FrameLayout bottomNavigationContainer;
      BottomNavigationView bottomNavigationView;
      FrameLayout content;
      CoordinatorLayout contentCoordinator;

      // findChildViewById searches beneath rootView. A view found under this ID but of another
      // class makes the cast throw ClassCastException instead of the missing-view exception.
      bottomNavigationContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottomNavigationContainer);
      if (bottomNavigationContainer == null) {
        missingId = R.id.bottomNavigationContainer;
        break missing_id;
      }

      bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        missingId = R.id.bottomNavigationView;
        break missing_id;
      }

      content = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        missingId = R.id.content;
        break missing_id;
      }

      contentCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.contentCoordinator);
      if (contentCoordinator == null) {
        missingId = R.id.contentCoordinator;
        break missing_id;
      }

      return new ViewMainBinding((ConstraintLayout) rootView, bottomNavigationContainer,
          bottomNavigationView, content, contentCoordinator);
    }
    // getResourceName gives the full package:type/entry name, so a missing content view yields a
    // message ending in id/content.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
