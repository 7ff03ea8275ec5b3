/*
 * Routes a click on a link preview to its preview-button handler when index is 0, and to its
 * delete handler for every other index, passing the owning LinkPreviewView along.
 */
package app.quanonex.church.linkpreview;

import android.view.View;

public final class LinkPreviewClickListener implements View.OnClickListener {
    public final int index;
    public final LinkPreviewView owner;

    public LinkPreviewClickListener(LinkPreviewView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        LinkPreviewView owner = this.owner;
        switch (index) {
            case 0: {
                LinkPreviewView.handleLinkPreviewButtonClick(owner, view);
                return;
            }
            // Nonzero indexes, negatives included, delete.
            default: {
                LinkPreviewView.handleDeleteButtonClick(owner, view);
                return;
            }
        }
    }
}
