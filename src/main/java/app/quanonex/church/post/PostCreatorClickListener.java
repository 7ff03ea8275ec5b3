/*
 * Carries a post and its creator view so a click can call one of three static view methods with
 * both, picked by the id fixed at construction; the post is the one captured then, not looked up
 * at click time.
 */
package app.quanonex.church.post;

import android.view.View;

public final class PostCreatorClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final Post post;
    public final PostCreatorView postCreatorView;

    public PostCreatorClickListener(PostCreatorView postCreatorView, Post post, int i) {
        this.handlerId = i;
        this.postCreatorView = postCreatorView;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        Post post = this.post;
        PostCreatorView postCreatorView = this.postCreatorView;
        // 0 and 1 have their own cases; every other id, such as 2, goes to the default.
        switch (i) {
            case 0:
                PostCreatorView.invokeThumbnailCreatorInfoClick(postCreatorView, post, view);
                return;
            case 1:
                PostCreatorView.invokeTextCreatorInfoClick(postCreatorView, post, view);
                return;
            default:
                PostCreatorView.invokeNavigateToGroupClick(postCreatorView, post, view);
                return;
        }
    }
}
