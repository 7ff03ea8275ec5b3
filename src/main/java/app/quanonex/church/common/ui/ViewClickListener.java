/*
 * Forwards a click to one of thirty static handlers, picking both the handler and the cast of the
 * untyped target from the kind set at construction. The targets range from shared widgets to
 * screen implementations and view holders in several packages, and each handler receives its owner
 * and the clicked View. The numbering is positional: a listener built with kind n only works when
 * the target has the type case n expects, or the cast throws ClassCastException on tap. Any kind
 * from 29 upward, or below 0, goes to the two-step verification enable handler.
 */
package app.quanonex.church.common.ui;

import android.view.View;

import app.quanonex.church.common.ui.donkey.BrandingQuanoNexView;
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupListView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.sheet.ShareSheet;
import app.quanonex.church.cropphoto.CropPhotoViewImpl;
import app.quanonex.church.discover.viewholders.DiscoverGroupViewHolder;
import app.quanonex.church.discover.viewholders.FeaturedGroupRowViewHolder;
import app.quanonex.church.main.giving.charity.amount.CharityAmountViewImpl;
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewImpl;
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountViewImpl;
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryBalanceAndTaxRowViewHolder;
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankViewImpl;
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl;
import app.quanonex.church.main.giving.pin.PinViewImpl;
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationViewImpl;
import app.quanonex.church.main.giving.pin.forgot.ForgotPinViewImpl;
import app.quanonex.church.main.mychurch.PostsPageViewHolder;
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountViewImpl;
import app.quanonex.church.post.PostToolbarView;
import app.quanonex.church.post.SharedPostView;
import app.quanonex.church.post.rows.PostSharedPostRowViewHolder;
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl;
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl;
import app.quanonex.church.signin.enteremail.EnterEmailViewImpl;
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl;
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailViewImpl;
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl;
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationActivity;

import kotlin.jvm.functions.Function0;

// Forwards view clicks to the handler selected by kind.
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so an instance always reaches the same handler on every click.
     */
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each click does only a cast and a static call and caches nothing, so one instance can serve
     * repeated clicks.
     */
    @Override
    public final void onClick(View view) {
        // Kinds 0 to 5 reach components in the common.ui package and its subpackages, with the
        // owning view or sheet itself as the target.
        switch (kind) {
            case 0: {
                FancyDetailView.onDescriptionClicked((FancyDetailView) target, view);
                break;
            }
            case 1: {
                SettingView.onButtonClick((SettingView) target, view);
                break;
            }
            case 2: {
                BrandingQuanoNexView.handleClick((BrandingQuanoNexView) target, view);
                break;
            }
            case 3: {
                SelectGroupListView.onDismissClick((SelectGroupListView) target, view);
                break;
            }
            case 4: {
                ImageAndVideoView.handleShowMoreClick((ImageAndVideoView) target, view);
                break;
            }
            case 5: {
                ShareSheet.onCopyButtonClick((ShareSheet) target, view);
                break;
            }
            // Kind 6 reaches the cropphoto screen, and kinds 7 and 8 reach two different view
            // holders from discover.viewholders that share a handler name, so each needs its own
            // class as target.
            case 6: {
                CropPhotoViewImpl.onDoneButtonClick((CropPhotoViewImpl) target, view);
                break;
            }
            case 7: {
                DiscoverGroupViewHolder.handleAccessButtonClick((DiscoverGroupViewHolder) target, view);
                break;
            }
            case 8: {
                FeaturedGroupRowViewHolder.handleAccessButtonClick((FeaturedGroupRowViewHolder) target, view);
                break;
            }
            // Kinds 9 to 17 all reach classes under the main.giving package.
            case 9: {
                CharityAmountViewImpl.handleClick((CharityAmountViewImpl) target, view);
                break;
            }
            case 10: {
                EnterIbanViewImpl.onContinueClick((EnterIbanViewImpl) target, view);
                break;
            }
            case 11: {
                EnterDirectDebitAmountViewImpl.onContinueButtonClicked2((EnterDirectDebitAmountViewImpl) target, view);
                break;
            }
            case 12: {
                GivingHistoryBalanceAndTaxRowViewHolder.onTaxOverviewClicked((GivingHistoryBalanceAndTaxRowViewHolder) target, view);
                break;
            }
            case 13: {
                SelectBankViewImpl.onContinueClicked((SelectBankViewImpl) target, view);
                break;
            }
            case 14: {
                MoneyTransferViewImpl.forwardNextStepClick((MoneyTransferViewImpl) target, view);
                break;
            }
            case 15: {
                PinViewImpl.onForgotPinClick((PinViewImpl) target, view);
                break;
            }
            case 16: {
                PinConfirmationViewImpl.onContinueClick((PinConfirmationViewImpl) target, view);
                break;
            }
            case 17: {
                ForgotPinViewImpl.onContinueClicked((ForgotPinViewImpl) target, view);
                break;
            }
            // Kinds 18 to 22 reach the main.mychurch, myaccount.deleteaccount and post packages.
            case 18: {
                PostsPageViewHolder.onNewPostsButtonClicked((PostsPageViewHolder) target, view);
                break;
            }
            case 19: {
                DeleteAccountViewImpl.onDeleteClick((DeleteAccountViewImpl) target, view);
                break;
            }
            // Unlike its neighbours, kind 20 casts the target to a Kotlin no-argument function, so
            // the caller must pass a Function0 here and not the toolbar view.
            case 20: {
                PostToolbarView.onShowPostLikersClicked((Function0) target, view);
                break;
            }
            case 21: {
                SharedPostView.handleClick((SharedPostView) target, view);
                break;
            }
            case 22: {
                PostSharedPostRowViewHolder.onSharedPostMessageClicked((PostSharedPostRowViewHolder) target, view);
                break;
            }
            // Kinds 23 to 27 reach classes under the signin package; 24 and 27 share a handler
            // name but live on different classes, so each must receive its own class as target.
            case 23: {
                ChoosePasswordViewImpl.onContinueButtonClick((ChoosePasswordViewImpl) target, view);
                break;
            }
            case 24: {
                ConfirmAccountViewImpl.handleOpenMyInboxClick((ConfirmAccountViewImpl) target, view);
                break;
            }
            case 25: {
                EnterEmailViewImpl.onContinueButtonClick((EnterEmailViewImpl) target, view);
                break;
            }
            case 26: {
                EnterPasswordViewImpl.onContinueButtonClick((EnterPasswordViewImpl) target, view);
                break;
            }
            case 27: {
                ForgotPasswordEmailViewImpl.handleOpenMyInboxClick((ForgotPasswordEmailViewImpl) target, view);
                break;
            }
            // Kind 28 and the default branch both reach classes under the twostepsverification
            // package.
            case 28: {
                ConfirmTwoStepsVerificationViewImpl.handleClick((ConfirmTwoStepsVerificationViewImpl) target, view);
                break;
            }
            // As the catch-all, this branch receives any kind that no case matches, and it fails
            // its cast unless the target is the enable verification class.
            default: {
                EnableSoftwareTokenVerificationActivity.handleClick((EnableSoftwareTokenVerificationActivity) target, view);
                break;
            }
        }
    }
}
