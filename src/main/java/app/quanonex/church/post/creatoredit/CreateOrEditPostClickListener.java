/*
 * Routes clicks on the post create-or-edit screen to one of five static methods on the held view,
 * chosen by the id fixed at construction, and passes that view and the clicked view through.
 */
package app.quanonex.church.post.creatoredit;

import android.view.View;

public final class CreateOrEditPostClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final CreateOrEditPostViewImpl createOrEditPostView;

    public CreateOrEditPostClickListener(CreateOrEditPostViewImpl createOrEditPostViewImpl, int i) {
        this.handlerId = i;
        this.createOrEditPostView = createOrEditPostViewImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        CreateOrEditPostViewImpl createOrEditPostViewImpl = this.createOrEditPostView;
        // Ids 0 to 3 each have a case; 4 and any other value, such as 7 or -2, reach the default,
        // so a new handler needs a new case, or its id would run the default one.
        switch (i) {
            case 0:
                CreateOrEditPostViewImpl.onSelectGroupButtonClick(createOrEditPostViewImpl, view);
                return;
            case 1:
                CreateOrEditPostViewImpl.onGivingActionButtonClick(createOrEditPostViewImpl, view);
                return;
            case 2:
                CreateOrEditPostViewImpl.onSelectPdfClick(createOrEditPostViewImpl, view);
                return;
            case 3:
                CreateOrEditPostViewImpl.onChooseMediaClick(createOrEditPostViewImpl, view);
                return;
            default:
                CreateOrEditPostViewImpl.onMessageFieldClick(createOrEditPostViewImpl, view);
                return;
        }
    }
}
