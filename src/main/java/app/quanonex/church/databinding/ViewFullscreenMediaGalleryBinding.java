/*
 * Binds the fullscreen media gallery layout, R.layout.view_fullscreen_media_gallery, to its status
 * bar frame, toolbar and BetterViewPager under a CoordinatorLayout root. bind does all lookups and
 * checks, and both inflate overloads route through it.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class ViewFullscreenMediaGalleryBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout statusBarView;

  public final MaterialToolbar toolbar;

  public final BetterViewPager viewPager;

  private ViewFullscreenMediaGalleryBinding(CoordinatorLayout rootView,
      FrameLayout statusBarView, MaterialToolbar toolbar,
      BetterViewPager viewPager) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static ViewFullscreenMediaGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflating, so bind receives the layout root. A null
   * parent with attachToParent true fails at addView.
   */
  public static ViewFullscreenMediaGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fullscreen_media_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  public static ViewFullscreenMediaGalleryBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when it is missing
    int id;
    // Three lookups run in the order statusBarView, toolbar, viewPager. The first null breaks to
    // the throw, so a layout lacking both the toolbar and the pager reports only the toolbar.
    missingId: {
      id = R.id.statusBarView;
      FrameLayout statusBarView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.statusBarView);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BetterViewPager viewPager = (BetterViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found. A root that is not a
      // CoordinatorLayout but has every child therefore throws ClassCastException rather than the
      // missing view error.
      return new ViewFullscreenMediaGalleryBinding((CoordinatorLayout) rootView, statusBarView,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
