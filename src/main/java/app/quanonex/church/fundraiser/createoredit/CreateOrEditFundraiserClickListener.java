/*
 * Sends a click to the select-image handler when index is 0 and to the remove-image handler for
 * any other index. Both are static methods on CreateOrEditFundraiserViewImpl that receive the
 * owner and the clicked View.
 */
package app.quanonex.church.fundraiser.createoredit;

import android.view.View;

public final class CreateOrEditFundraiserClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so a given instance always calls the same handler.
     */
    public final int index;
    public final CreateOrEditFundraiserViewImpl owner;

    public CreateOrEditFundraiserClickListener(CreateOrEditFundraiserViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CreateOrEditFundraiserViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                CreateOrEditFundraiserViewImpl.handleSelectImageClick(owner, view);
                return;
            }
            default: {
                CreateOrEditFundraiserViewImpl.handleRemoveImageClick(owner, view);
                return;
            }
        }
    }
}
