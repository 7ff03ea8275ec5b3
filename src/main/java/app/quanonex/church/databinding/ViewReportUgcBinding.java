/*
 * Binds the report layout, whose root doubles as contentCoordinator. bind casts the root, then
 * finds three children by id in order and builds the binding only if all are found. Otherwise it
 * throws NullPointerException naming the first absent id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import androidx.viewbinding.ViewBindings;

public final class ViewReportUgcBinding {

  /**
   * Holds the same object as rootView, since bind passes the cast root for both; it is not a
   * separate child view.
   */
  public final CoordinatorLayout contentCoordinator;
  public final TextField reportUGCTextField;
  public final TextView reportUGCTextView;
  public final ProgressBar ugcReportActivityIndicator;
  private final CoordinatorLayout rootView;

  private ViewReportUgcBinding(
      final CoordinatorLayout rootView,
      CoordinatorLayout contentCoordinator,
      TextField reportUGCTextField,
      TextView reportUGCTextView,
      ProgressBar ugcReportActivityIndicator) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.reportUGCTextField = reportUGCTextField;
    this.reportUGCTextView = reportUGCTextView;
    this.ugcReportActivityIndicator = ugcReportActivityIndicator;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ViewReportUgcBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewReportUgcBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_report_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewReportUgcBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Not looked up by id, so no id is recorded for it; a root of another class fails here with
      // ClassCastException before any lookup.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // This first assignment of id comes before every path to the throw, so the message always
      // names a real lookup.
      id = R.id.reportUGCTextField;
      TextField reportUGCTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.reportUGCTextField);
      if (reportUGCTextField != null) {
        id = R.id.reportUGCTextView;
        TextView reportUGCTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.reportUGCTextView);
        if (reportUGCTextView != null) {
          id = R.id.ugcReportActivityIndicator;
          ProgressBar ugcReportActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.ugcReportActivityIndicator);
          if (ugcReportActivityIndicator != null) {
            // rootView is passed twice, once as the root and once as contentCoordinator, followed
            // by the three children in lookup order.
            return new ViewReportUgcBinding((CoordinatorLayout) rootView, contentCoordinator,
                reportUGCTextField, reportUGCTextView, ugcReportActivityIndicator);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
