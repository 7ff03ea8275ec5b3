/*
 * Dispatches clicks in the search screen to SearchActivity. Which code 0 calls the instance method
 * onBackButtonClicked, and any other code calls the static create-group-card handler.
 */
package app.quanonex.church.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final int which;
    public final SearchActivity target;

    public SearchClickListener(SearchActivity activity, int which) {
        this.which = which;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        SearchActivity activity = this.target;
        // Case 0 has no body, so it drops out of the switch to the back call after it.
        switch (which) {
            default: {
                SearchActivity.onCreateGroupCardClicked(activity, view);

                return;
            }
            case 0: 
        }
        activity.onBackButtonClicked();
    }
}
