// Stand-in for androidx.viewbinding.ViewBinding, from the runtime library of Android's view binding
// (androidx.databinding:viewbinding), which no registry here serves as a plain artifact.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: holds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
