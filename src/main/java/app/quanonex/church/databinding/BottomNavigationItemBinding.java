package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.quanonex.church.R;

import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the four child views of the bottom_navigation_item layout; the root is whatever view was
 * passed to bind, which may be a parent rather than the item itself.
 */
public final class BottomNavigationItemBinding {
    public final ImageView icon;
    public final BaselineLayout labelGroup;
    public final MaterialTextView largeLabel;
    private final View rootView;
    public final MaterialTextView smallLabel;

    public static BottomNavigationItemBinding bind(View view) {
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            // Each lookup first records its ID in i so the failure message below names the first
            // view that was not found.
            i = R.id.labelGroup;
            BaselineLayout baselineLayout = (BaselineLayout) ViewBindings.findChildViewById(view, R.id.labelGroup);
            if (baselineLayout != null) {
                i = R.id.largeLabel;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.largeLabel);
                if (materialTextView != null) {
                    i = R.id.smallLabel;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.smallLabel);
                    if (materialTextView2 != null) {
                        return new BottomNavigationItemBinding(view, imageView, baselineLayout, materialTextView, materialTextView2);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; i holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The layout is inflated straight into the parent, so the parent is required and becomes the
     * binding's root.
     */
    public static BottomNavigationItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.bottom_navigation_item, viewGroup);
            return bind(viewGroup);
        }
        // A null parent fails here before anything is inflated.
        throw new NullPointerException("parent");
    }

    private BottomNavigationItemBinding(View view, ImageView imageView, BaselineLayout baselineLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.rootView = view;
        this.icon = imageView;
        this.labelGroup = baselineLayout;
        this.largeLabel = materialTextView;
        this.smallLabel = materialTextView2;
    }

    public View getRoot() {
        return this.rootView;
    }
}
