/*
 * Maps a click in the post detail screen to one of five static handlers on PostDetailViewImpl,
 * using the which code fixed at construction. One listener type serves the back, send, like, share
 * and more buttons, and each handler receives both the screen and the clicked view.
 */
package app.quanonex.church.post.detail;

import android.view.View;

public final class PostDetailClickListener implements View.OnClickListener {
    public final int which;
    public final PostDetailViewImpl target;

    public PostDetailClickListener(PostDetailViewImpl postDetailViewImpl, int which) {
        this.which = which;
        this.target = postDetailViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        PostDetailViewImpl postDetailViewImpl = this.target;
        // 0 falls out of the switch to the back handler; 1 is send, 2 like and 3 share. Anything
        // else, such as 4, goes to the more handler, so changing a code here rewires whichever
        // view was built with it.
        switch (which) {
            default: {
                PostDetailViewImpl.onMoreButtonClicked(postDetailViewImpl, view);
                return;
            }
            case 3: {
                PostDetailViewImpl.onShareButtonClicked(postDetailViewImpl, view);
                return;
            }
            case 2: {
                PostDetailViewImpl.onLikeButtonClicked(postDetailViewImpl, view);
                return;
            }
            case 1: {
                PostDetailViewImpl.onSendButtonClicked(postDetailViewImpl, view);
                return;
            }
            case 0: 
        }
        PostDetailViewImpl.onBackButtonClicked(postDetailViewImpl, view);
    }
}
