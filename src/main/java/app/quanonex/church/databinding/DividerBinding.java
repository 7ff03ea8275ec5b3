package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.quanonex.church.R;

/**
 * The divider layout has no child IDs, so the binding holds only its root.
 */
public final class DividerBinding {
    private final View rootView;

    public static DividerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true the parent must be non-null for addView.
     */
    public static DividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.divider, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private DividerBinding(View view) {
        this.rootView = view;
    }

    /**
     * A null view is rejected here instead of being bound.
     */
    public static DividerBinding bind(View view) {
        if (view != null) {
            return new DividerBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    public View getRoot() {
        return this.rootView;
    }
}
