/*
 * Routes a click to one of four static handlers on DiscoverViewImpl. The index fixed at
 * construction picks the handler, and the owning view and the clicked View are passed through
 * unchanged.
 */
package app.quanonex.church.discover;

import android.view.View;

public final class DiscoverViewClickListener implements View.OnClickListener {
    public final int index;
    public final DiscoverViewImpl owner;

    public DiscoverViewClickListener(DiscoverViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DiscoverViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                DiscoverViewImpl.handleShareButtonClick(owner, view);
                return;
            }
            case 1: {
                DiscoverViewImpl.handleSearchButtonClick(owner, view);
                return;
            }
            case 2: {
                DiscoverViewImpl.handleProfileButtonClick(owner, view);
                return;
            }
            // Any index other than 0, 1 or 2 reaches the create-group handler, negative values
            // included.
            default: {
                DiscoverViewImpl.handleCreateGroupButtonClick(owner, view);
                return;
            }
        }
    }
}
