/*
 * Binds a divider layout that has no child views with IDs, so the binding holds only the root:
 * inflate creates the view and optionally attaches it, and bind wraps it after a null check.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.quanonex.church.R;

public final class DividerBinding {
    private final View rootView;

    public static DividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null for addView.
     */
    public static DividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private DividerBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * No cast is needed because the root is stored as a plain View, so any non-null view is
     * accepted.
     */
    public static DividerBinding bind(View rootView) {
        if (rootView != null) {
            return new DividerBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }

    public View getRoot() {
        return this.rootView;
    }
}
