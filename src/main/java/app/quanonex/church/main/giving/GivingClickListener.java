/*
 * Dispatches clicks on the giving screen by index to static handlers, passing the owning
 * GivingViewImpl and the clicked View. Index 0 goes to the donate-options overlay handler, which
 * sits on a different class from the rest. Indexes 1 to 9 cover recurring donation, balance
 * top-up, create fundraiser, share, history, scroll to bottom, stop fundraiser, edit fundraiser
 * and donate, in that order. Anything else starts a single donation.
 */
package app.quanonex.church.main.giving;

import android.view.View;

public final class GivingClickListener implements View.OnClickListener {
    public final int index;
    public final GivingViewImpl owner;

    public GivingClickListener(GivingViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        GivingViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                GivingViewImpl$showDonateOptionsSheet$1.handleDonateOptionsOverlayClick(owner, view);
                return;
            }
            case 1: {
                GivingViewImpl.handleRecurringDonationButtonClick(owner, view);
                return;
            }
            case 2: {
                GivingViewImpl.handleBalanceTopUpButtonClick(owner, view);
                return;
            }
            case 3: {
                GivingViewImpl.handleCreateFundraiserButtonClick(owner, view);
                return;
            }
            case 4: {
                GivingViewImpl.handleShareButtonClick(owner, view);
                return;
            }
            case 5: {
                GivingViewImpl.handleHistoryButtonClick(owner, view);
                return;
            }
            case 6: {
                GivingViewImpl.handleScrollToBottomButtonClick(owner, view);
                return;
            }
            case 7: {
                GivingViewImpl.handleStopFundraiserButtonClick(owner, view);
                return;
            }
            case 8: {
                GivingViewImpl.handleEditFundraiserButtonClick(owner, view);
                return;
            }
            case 9: {
                GivingViewImpl.handleDonateButtonClick(owner, view);
                return;
            }
            // Index 10 or higher, or any negative index, reaches the single-donation handler, so
            // adding a button means adding a case before this one.
            default: {
                GivingViewImpl.handleSingleDonationButtonClick(owner, view);
                return;
            }
        }
    }
}
