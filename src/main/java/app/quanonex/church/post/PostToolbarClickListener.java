/*
 * Routes a click on the post toolbar to one of four static methods on the held toolbar view,
 * chosen by the construction-time id; unlike the post listeners beside it, no post is captured,
 * only the view.
 */
package app.quanonex.church.post;

import android.view.View;

public final class PostToolbarClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final PostToolbarView postToolbarView;

    public PostToolbarClickListener(PostToolbarView postToolbarView, int i) {
        this.handlerId = i;
        this.postToolbarView = postToolbarView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        PostToolbarView postToolbarView = this.postToolbarView;
        // Ids 0 to 2 have cases; 3 and any other value fall to the default.
        switch (i) {
            case 0:
                PostToolbarView.onLikeClicked(postToolbarView, view);
                return;
            case 1:
                PostToolbarView.onCreateCommentClicked(postToolbarView, view);
                return;
            case 2:
                PostToolbarView.onCommentsClicked(postToolbarView, view);
                return;
            default:
                PostToolbarView.onShareClicked(postToolbarView, view);
                return;
        }
    }
}
