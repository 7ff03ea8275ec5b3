/*
 * Binds a bottom navigation item layout that has no root view of its own: inflate adds the
 * layout's views directly into a caller-supplied parent, then bind looks up the icon, label group
 * and two labels beneath that parent. Every lookup is required, so a binding either holds all four
 * views or bind throws NullPointerException naming the first missing ID.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.quanonex.church.R;

import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class BottomNavigationItemBinding {
    public final ImageView icon;
    public final BaselineLayout labelGroup;
    public final MaterialTextView largeLabel;
    private final View rootView;
    public final MaterialTextView smallLabel;

    /**
     * Checks the four children in a fixed order: icon, labelGroup, largeLabel, smallLabel. For
     * example, if icon and labelGroup are found but largeLabel is not, the nested ifs fall through
     * with id still set to R.id.largeLabel, and smallLabel is never looked up.
     */
    public static BottomNavigationItemBinding bind(View rootView) {
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            // Each lookup first records its ID in id so the failure message below names the first
            // view that was not found.
            id = R.id.labelGroup;
            BaselineLayout labelGroup = (BaselineLayout) ViewBindings.findChildViewById(rootView, R.id.labelGroup);
            if (labelGroup != null) {
                id = R.id.largeLabel;
                MaterialTextView largeLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.largeLabel);
                if (largeLabel != null) {
                    id = R.id.smallLabel;
                    MaterialTextView smallLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.smallLabel);
                    if (smallLabel != null) {
                        return new BottomNavigationItemBinding(rootView, icon, labelGroup, largeLabel, smallLabel);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; id holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Unlike the other inflate methods, this one has no attachToParent flag: the two-argument
     * inflate with a non-null parent attaches the layout's views to it, and the parent itself is
     * then bound as the root. A null parent is rejected before anything is inflated.
     */
    public static BottomNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.bottom_navigation_item, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    private BottomNavigationItemBinding(View rootView, ImageView icon, BaselineLayout labelGroup, MaterialTextView largeLabel, MaterialTextView smallLabel) {
        this.rootView = rootView;
        this.icon = icon;
        this.labelGroup = labelGroup;
        this.largeLabel = largeLabel;
        this.smallLabel = smallLabel;
    }

    /**
     * Returns the view given to bind, which after inflate is the caller's parent, since the
     * layout's views are added into it rather than under a separate root.
     */
    public View getRoot() {
        return this.rootView;
    }
}
