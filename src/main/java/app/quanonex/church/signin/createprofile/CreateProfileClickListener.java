/*
 * Forwards clicks on the create-profile screen to CreateProfileViewImpl, choosing between its two
 * static handlers by the which code stored at construction.
 */
package app.quanonex.church.signin.createprofile;

import android.view.View;

public final class CreateProfileClickListener implements View.OnClickListener {
    public final int which;
    public final CreateProfileViewImpl target;

    public CreateProfileClickListener(CreateProfileViewImpl createProfileViewImpl, int which) {
        this.which = which;
        this.target = createProfileViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        CreateProfileViewImpl createProfileViewImpl = this.target;
        // Only 0 reaches the choose-picture handler after the switch. Every other code, including
        // negatives, triggers the finish handler.
        switch (which) {
            default: {
                CreateProfileViewImpl.onFinishButtonTapped(createProfileViewImpl, view);
                return;
            }
            case 0: 
        }
        CreateProfileViewImpl.onChoosePictureButtonTapped(createProfileViewImpl, view);
    }
}
