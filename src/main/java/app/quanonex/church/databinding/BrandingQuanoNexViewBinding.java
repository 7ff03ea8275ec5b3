/*
 * Wraps a layout whose root is itself a single MaterialTextView, so there are no child lookups:
 * bind casts the root and stores the same view both as rootView and as brandingQuanoNexTextView.
 * inflate builds the view unattached, optionally adds it to the parent, then binds it.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

public final class BrandingQuanoNexViewBinding {
    public final MaterialTextView brandingQuanoNexTextView;
    private final MaterialTextView rootView;

    public static BrandingQuanoNexViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrandingQuanoNexViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.branding_donkey_mobile_view, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public MaterialTextView getRoot() {
        return this.rootView;
    }

    private BrandingQuanoNexViewBinding(MaterialTextView rootView, MaterialTextView brandingQuanoNexTextView) {
        this.rootView = rootView;
        this.brandingQuanoNexTextView = brandingQuanoNexTextView;
    }

    /**
     * Only null is rejected by name; a non-null view of another type fails the cast with
     * ClassCastException instead.
     */
    public static BrandingQuanoNexViewBinding bind(View rootView) {
        if (rootView != null) {
            MaterialTextView brandingQuanoNexTextView = (MaterialTextView) rootView;
            return new BrandingQuanoNexViewBinding(brandingQuanoNexTextView, brandingQuanoNexTextView);
        }
        throw new NullPointerException("rootView");
    }
}
