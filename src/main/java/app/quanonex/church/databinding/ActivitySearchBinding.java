/*
 * Maps the search screen layout onto typed view fields: the clear button, create-group card,
 * no-results container with its title and description, results list, search input, search icon and
 * toolbar. inflate builds R.layout.activity_search and forwards the root to bind, which looks each
 * child up by id in a fixed order. Only when all nine are found does it build the instance around
 * the ConstraintLayout root; the first missing one aborts with an exception naming its id. Callers
 * then reach the views through the public final fields and the root through getRoot.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.CreateGroupCard;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class ActivitySearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton clearSearchButton;

  @NonNull
  public final CreateGroupCard createGroupCard;

  @NonNull
  public final ConstraintLayout noResultsContainer;

  @NonNull
  public final MaterialTextView noResultsDescriptionTextView;

  @NonNull
  public final MaterialTextView noResultsTitleTextView;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final BetterEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton clearSearchButton, @NonNull CreateGroupCard createGroupCard,
      @NonNull ConstraintLayout noResultsContainer,
      @NonNull MaterialTextView noResultsDescriptionTextView,
      @NonNull MaterialTextView noResultsTitleTextView, @NonNull BetterRecyclerView recyclerView,
      @NonNull BetterEditText searchEditText, @NonNull AppCompatImageView searchImageView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.createGroupCard = createGroupCard;
    this.noResultsContainer = noResultsContainer;
    this.noResultsDescriptionTextView = noResultsDescriptionTextView;
    this.noResultsTitleTextView = noResultsTitleTextView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; when attachToParent is true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // The nine lookups run top to bottom and the first null wins, so if both searchEditText and
    // toolbar are absent the message names searchEditText.
    missingId: {
      id = R.id.clearSearchButton;
      AppCompatImageButton clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.createGroupCard;
      CreateGroupCard createGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (createGroupCard == null) {
        break missingId;
      }

      id = R.id.noResultsContainer;
      ConstraintLayout noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      id = R.id.noResultsDescriptionTextView;
      MaterialTextView noResultsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.noResultsTitleTextView;
      MaterialTextView noResultsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitleTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      BetterEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      AppCompatImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to a layout whose root is that type;
      // otherwise this throws ClassCastException after all lookups have succeeded.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clearSearchButton,
          createGroupCard, noResultsContainer, noResultsDescriptionTextView, noResultsTitleTextView,
          recyclerView, searchEditText, searchImageView, toolbar);
    }
    // Reached only by a break, so id is that of the absent view and getResourceName resolves it to
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
