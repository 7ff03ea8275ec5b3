/*
 * Binds a post to a click handler: the view, the post and an id are fixed at construction, and
 * each click calls one of three static methods on the view with that same post and the clicked
 * view.
 */
package app.quanonex.church.post;

import android.view.View;

public final class PostConceptClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final Post post;
    public final PostConceptView postConceptView;

    public PostConceptClickListener(PostConceptView postConceptView, Post post, int i) {
        this.handlerId = i;
        this.postConceptView = postConceptView;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        Post post = this.post;
        PostConceptView postConceptView = this.postConceptView;
        // Ids 0 and 1 have cases; 2 and any other value take the default.
        switch (i) {
            case 0:
                PostConceptView.invokeDeletePostButtonClick(postConceptView, post, view);
                return;
            case 1:
                PostConceptView.invokeEditPostButtonClick(postConceptView, post, view);
                return;
            default:
                PostConceptView.invokeTryAgainButtonClick(postConceptView, post, view);
                return;
        }
    }
}
