/*
 * Keeps a post with its shared post view and, on each click, calls one of two static view methods
 * with that post and the clicked view, chosen by the id fixed at construction.
 */
package app.quanonex.church.post;

import android.view.View;

public final class SharedPostClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final Post post;
    public final SharedPostView sharedPostView;

    public SharedPostClickListener(SharedPostView sharedPostView, Post post, int i) {
        this.handlerId = i;
        this.sharedPostView = sharedPostView;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        Post post = this.post;
        SharedPostView sharedPostView = this.sharedPostView;
        // Only 0 selects the first method; any other id, for example 1, selects the second.
        switch (i) {
            case 0:
                SharedPostView.onSharedPostClick(sharedPostView, post, view);
                return;
            default:
                SharedPostView.onSharedPostActionClick(sharedPostView, post, view);
                return;
        }
    }
}
