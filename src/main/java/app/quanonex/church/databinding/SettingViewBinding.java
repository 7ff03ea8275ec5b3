/*
 * Binds the setting_view layout: its title and info text views, switch, image view, top and bottom
 * divider views, text container and settingViewButton, plus the root. inflate builds the tree and
 * passes it to bind, which resolves eight children by ID in a fixed order and stores them in final
 * fields. If any child is missing, bind throws and names the first missing one.
 * settingViewContainer and getRoot return the same root object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SettingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView settingInfoTextView;

  @NonNull
  public final SwitchMaterial settingSwitch;

  @NonNull
  public final MaterialTextView settingTitleTextView;

  /**
   * A child ConstraintLayout found by ID. It is distinct from settingViewContainer, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout settingViewButton;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout settingViewContainer;

  @NonNull
  public final AppCompatImageView settingsImageView;

  @NonNull
  public final View settingsViewBottomDividerView;

  @NonNull
  public final View settingsViewTopDividerView;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Private; instances come only from bind, after all lookups have succeeded.
   */
  private SettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView settingInfoTextView, @NonNull SwitchMaterial settingSwitch,
      @NonNull MaterialTextView settingTitleTextView,
      @NonNull ConstraintLayout settingViewButton,
      @NonNull ConstraintLayout settingViewContainer,
      @NonNull AppCompatImageView settingsImageView,
      @NonNull View settingsViewBottomDividerView, @NonNull View settingsViewTopDividerView,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.settingInfoTextView = settingInfoTextView;
    this.settingSwitch = settingSwitch;
    this.settingTitleTextView = settingTitleTextView;
    this.settingViewButton = settingViewButton;
    this.settingViewContainer = settingViewContainer;
    this.settingsImageView = settingsImageView;
    this.settingsViewBottomDividerView = settingsViewBottomDividerView;
    this.settingsViewTopDividerView = settingsViewTopDividerView;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout's own root and not the
    // parent. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The parent still shapes the layout params.
    View root = inflater.inflate(R.layout.setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id set to that view's ID. The constructor call
    // at the end runs only if all eight lookups succeed.
    missingId: {
      id = R.id.settingInfoTextView;
      MaterialTextView settingInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoTextView == null) {
        break missingId;
      }

      id = R.id.settingSwitch;
      SwitchMaterial settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.settingTitleTextView;
      MaterialTextView settingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleTextView == null) {
        break missingId;
      }

      id = R.id.settingViewButton;
      ConstraintLayout settingViewButton = ViewBindings.findChildViewById(rootView, id);
      if (settingViewButton == null) {
        break missingId;
      }

      // Taken by cast in the middle of the lookups with no id assignment, so it can never be the
      // view reported missing. A root of another type fails here with ClassCastException, after
      // the first four lookups have already succeeded.
      ConstraintLayout settingViewContainer = (ConstraintLayout) rootView;

      id = R.id.settingsImageView;
      AppCompatImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      id = R.id.settingsViewBottomDividerView;
      View settingsViewBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsViewBottomDividerView == null) {
        break missingId;
      }

      id = R.id.settingsViewTopDividerView;
      View settingsViewTopDividerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsViewTopDividerView == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new SettingViewBinding((ConstraintLayout) rootView, settingInfoTextView, settingSwitch,
          settingTitleTextView, settingViewButton, settingViewContainer, settingsImageView,
          settingsViewBottomDividerView, settingsViewTopDividerView, textContainer);
    }
    // Example: if textContainer is absent but all earlier views exist, every earlier check passes,
    // id ends as R.id.textContainer, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
