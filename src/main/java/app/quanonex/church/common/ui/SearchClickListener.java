package app.quanonex.church.common.ui;

import android.view.View;

// Forwards SearchView clicks by kind.
public final class SearchClickListener implements View.OnClickListener {

    /**
     * 0 closes; any other value clears.
     */
    public final int kind;
    public final SearchView target;

    public SearchClickListener(SearchView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SearchView.onCloseButtonClick(target, view);
                break;
            }
            default: {
                SearchView.onClearButtonClicked(target, view);
                break;
            }
        }
    }
}
