/*
 * Routes a click on a comment row to one of three static handlers on CommentRowViewHolder. The
 * handler is chosen by the which code fixed at construction, so one listener class serves several
 * views of the row.
 */
package app.quanonex.church.post.detail;

import android.view.View;

public final class CommentRowClickListener implements View.OnClickListener {
    public final int which;
    public final CommentRowViewHolder target;

    public CommentRowClickListener(CommentRowViewHolder commentRowViewHolder, int which) {
        this.which = which;
        this.target = commentRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        CommentRowViewHolder commentRowViewHolder = this.target;
        // 0 leaves the switch and reaches the avatar handler below, and 1 goes to the name
        // handler. Any other value, e.g. 2 or -1, goes to the message text handler.
        switch (which) {
            default: {
                CommentRowViewHolder.onMessageTextClick(commentRowViewHolder, view);
                return;
            }
            case 1: {
                CommentRowViewHolder.onNameClick(commentRowViewHolder, view);
                return;
            }
            case 0: 
        }
        CommentRowViewHolder.onAvatarClick(commentRowViewHolder, view);
    }
}
