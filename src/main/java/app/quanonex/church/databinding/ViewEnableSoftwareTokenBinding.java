/*
 * Wraps an inflated view_enable_software_token layout and hands callers typed references to its
 * coordinator root and to the child views for a secret code and three steps. Both inflate
 * overloads end in bind, which looks up each required child by ID in a fixed order. The first ID
 * that cannot be found stops the lookup and is reported in a NullPointerException. The root is
 * kept twice, as the private root and as contentCoordinator, and both hold the same object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewEnableSoftwareTokenBinding implements ViewBinding {
  /**
   * Same object as contentCoordinator; callers reach it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final MaterialTextView secretCode;

  @NonNull
  public final ConstraintLayout secretCodeContainer;

  @NonNull
  public final ConstraintLayout step1Container;

  @NonNull
  public final MaterialTextView step1Description;

  @NonNull
  public final MaterialTextView step1TextView;

  @NonNull
  public final ConstraintLayout step2Container;

  @NonNull
  public final MaterialTextView step2TextView;

  @NonNull
  public final ConstraintLayout step3Container;

  @NonNull
  public final MaterialTextView step3TextView;

  /**
   * Private, so the only instances are the ones bind builds after every lookup has succeeded; that
   * is what lets every argument be non-null.
   */
  private ViewEnableSoftwareTokenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull AppCompatImageView copy,
      @NonNull MaterialTextView secretCode, @NonNull ConstraintLayout secretCodeContainer,
      @NonNull ConstraintLayout step1Container, @NonNull MaterialTextView step1Description,
      @NonNull MaterialTextView step1TextView, @NonNull ConstraintLayout step2Container,
      @NonNull MaterialTextView step2TextView, @NonNull ConstraintLayout step3Container,
      @NonNull MaterialTextView step3TextView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.copy = copy;
    this.secretCode = secretCode;
    this.secretCodeContainer = secretCodeContainer;
    this.step1Container = step1Container;
    this.step1Description = step1Description;
    this.step1TextView = step1TextView;
    this.step2Container = step2Container;
    this.step2TextView = step2TextView;
    this.step3Container = step3Container;
    this.step3TextView = step3TextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnableSoftwareTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnableSoftwareTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false, so the call returns the layout's own root rather than the parent and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.view_enable_software_token, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so a parent
      // is required whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnableSoftwareTokenBinding bind(@NonNull View rootView) {
    // The layout root must be a CoordinatorLayout; any other root throws a ClassCastException
    // before any child is looked up.
    CoordinatorLayout view = (CoordinatorLayout) rootView;
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first ID
    // that was not found; only a full pass reaches the return.
    missingId: {
      id = R.id.copy;
      // findChildViewById searches the views below rootView, not rootView itself; a view found
      // under this ID but of another type fails the assignment with a ClassCastException instead
      // of the missing-ID error.
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, R.id.copy);
      if (copy == null) {
        break missingId;
      }

      id = R.id.secretCode;
      MaterialTextView secretCode = ViewBindings.findChildViewById(rootView, R.id.secretCode);
      if (secretCode == null) {
        break missingId;
      }

      id = R.id.secretCodeContainer;
      ConstraintLayout secretCodeContainer = ViewBindings.findChildViewById(rootView, R.id.secretCodeContainer);
      if (secretCodeContainer == null) {
        break missingId;
      }

      id = R.id.step1Container;
      ConstraintLayout step1Container = ViewBindings.findChildViewById(rootView, R.id.step1Container);
      if (step1Container == null) {
        break missingId;
      }

      id = R.id.step1Description;
      MaterialTextView step1Description = ViewBindings.findChildViewById(rootView, R.id.step1Description);
      if (step1Description == null) {
        break missingId;
      }

      id = R.id.step1TextView;
      MaterialTextView step1TextView = ViewBindings.findChildViewById(rootView, R.id.step1TextView);
      if (step1TextView == null) {
        break missingId;
      }

      id = R.id.step2Container;
      ConstraintLayout step2Container = ViewBindings.findChildViewById(rootView, R.id.step2Container);
      if (step2Container == null) {
        break missingId;
      }

      id = R.id.step2TextView;
      MaterialTextView step2TextView = ViewBindings.findChildViewById(rootView, R.id.step2TextView);
      if (step2TextView == null) {
        break missingId;
      }

      id = R.id.step3Container;
      ConstraintLayout step3Container = ViewBindings.findChildViewById(rootView, R.id.step3Container);
      if (step3Container == null) {
        break missingId;
      }

      id = R.id.step3TextView;
      MaterialTextView step3TextView = ViewBindings.findChildViewById(rootView, R.id.step3TextView);
      if (step3TextView == null) {
        break missingId;
      }

      // The root goes in twice, cast again for the private field and as view for
      // contentCoordinator, so the two fields share one object.
      return new ViewEnableSoftwareTokenBinding((CoordinatorLayout) rootView, view, copy, secretCode,
          secretCodeContainer, step1Container, step1Description, step1TextView, step2Container,
          step2TextView, step3Container, step3TextView);
    }
    // Turns the numeric ID into its full resource name, so the message names the layout entry that
    // is missing rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
