package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * The layout's root is itself the only text view, so both fields refer to the same
 * MaterialTextView.
 */
public final class BrandingQuanoNexViewBinding {
    public final MaterialTextView brandingQuanoNexTextView;
    private final MaterialTextView rootView;

    public static BrandingQuanoNexViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BrandingQuanoNexViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the parent only supplies layout parameters; attaching is
        // left to the flag below.
        View inflate = layoutInflater.inflate(R.layout.branding_donkey_mobile_view, viewGroup, false);
        // With z true the parent must be non-null, or addView throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public MaterialTextView getRoot() {
        return this.rootView;
    }

    private BrandingQuanoNexViewBinding(MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.rootView = materialTextView;
        this.brandingQuanoNexTextView = materialTextView2;
    }

    /**
     * No child lookup is needed; the cast fails if the root is not a MaterialTextView.
     */
    public static BrandingQuanoNexViewBinding bind(View view) {
        if (view != null) {
            MaterialTextView materialTextView = (MaterialTextView) view;
            // The same view is passed twice, for the root and for the named text view.
            return new BrandingQuanoNexViewBinding(materialTextView, materialTextView);
        }
        throw new NullPointerException("rootView");
    }
}
