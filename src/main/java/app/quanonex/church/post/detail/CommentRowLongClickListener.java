/*
 * Routes a long press on a comment row to one of two static handlers on CommentRowViewHolder,
 * chosen by the which code set at construction. It returns that handler's result as the consumed
 * flag.
 */
package app.quanonex.church.post.detail;

import android.view.View;

public final class CommentRowLongClickListener
implements View.OnLongClickListener {
    public final int which;
    public final CommentRowViewHolder target;

    public CommentRowLongClickListener(CommentRowViewHolder commentRowViewHolder, int which) {
        this.which = which;
        this.target = commentRowViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int which = this.which;
        CommentRowViewHolder commentRowViewHolder = this.target;
        // Only 0 reaches the container handler below; every other value, 1 included, goes to the
        // message text handler.
        switch (which) {
            default: {
                return CommentRowViewHolder.onMessageTextLongClick(commentRowViewHolder, view);
            }
            case 0: 
        }
        return CommentRowViewHolder.onContainerLongClick(commentRowViewHolder, view);
    }
}
