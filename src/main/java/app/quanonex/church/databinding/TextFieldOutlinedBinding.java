/*
 * Gives typed access to the text_field_outlined layout, using the same four ids and view classes
 * as the plain text-field binding, so callers find identical field names and types on both
 * classes. The lookup order, the shared error path and the final root cast also match that
 * binding. Only the inflated layout resource differs.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class TextFieldOutlinedBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout button;

	@NonNull
	public final BetterEditText editText;

	@NonNull
	public final AppCompatImageButton imageButton;

	@NonNull
	public final TextInputLayout textInputLayout;

	private TextFieldOutlinedBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout button, @NonNull BetterEditText editText, @NonNull AppCompatImageButton imageButton, @NonNull TextInputLayout textInputLayout) {
		this.rootView = rootView;
		this.button = button;
		this.editText = editText;
		this.imageButton = imageButton;
		this.textInputLayout = textInputLayout;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TextFieldOutlinedBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TextFieldOutlinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Uses the outlined layout resource; with attach false the return value is the inflated
		// root, which addView then attaches if asked and which needs a non-null parent.
		View root = inflater.inflate(R.layout.text_field_outlined, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TextFieldOutlinedBinding bind(@NonNull View rootView) {
		int id;
		// The same four ids are checked in the same order as in the plain text-field binding, so a
		// layout missing several of them reports button first, then editText, then imageButton.
		missingId: {
			id = R.id.button;
			FrameLayout button = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (button == null) {
				break missingId;
			}

			id = R.id.editText;
			BetterEditText editText = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
			if (editText == null) {
				break missingId;
			}

			id = R.id.imageButton;
			AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
			if (imageButton == null) {
				break missingId;
			}

			id = R.id.textInputLayout;
			TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (textInputLayout == null) {
				break missingId;
			}

			// The root is cast only after every lookup succeeds; a root that is not a
			// ConstraintLayout throws ClassCastException here.
			return new TextFieldOutlinedBinding((ConstraintLayout) rootView, button, editText, imageButton, textInputLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
