/*
 * Runs one of two static row view holder methods chosen by a fixed id; unlike the row listeners
 * beside it, it passes no view, only the holder.
 */
package app.quanonex.church.main.giving.charity.list;

public final class CharityRowTask implements Runnable {
    // selects the handler this task forwards to
    public final int handlerId;
    public final CharityRowViewHolder viewHolder;

    public CharityRowTask(CharityRowViewHolder charityRowViewHolder, int i) {
        this.handlerId = i;
        this.viewHolder = charityRowViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.handlerId;
        CharityRowViewHolder charityRowViewHolder = this.viewHolder;
        // Id 0 runs the first method; any other id runs the second.
        switch (i) {
            case 0:
                CharityRowViewHolder.runIncreaseAmountRepeat(charityRowViewHolder);
                return;
            default:
                CharityRowViewHolder.runDecreaseAmountRepeat(charityRowViewHolder);
                return;
        }
    }
}
