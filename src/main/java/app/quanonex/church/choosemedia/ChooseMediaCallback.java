/*
 * Dispatches the result of an activity-result launch to one of four static ChooseMediaViewImpl
 * handlers. The kind fixed at construction decides both the handler and how the untyped argument
 * is cast: kind 0 expects a Boolean permission answer, and the others expect an ActivityResult.
 */
package app.quanonex.church.choosemedia;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Routes activity results to the ChooseMediaViewImpl handler selected by kind.
public final class ChooseMediaCallback implements ActivityResultCallback {

    public final int kind;
    public final ChooseMediaViewImpl target;

    public ChooseMediaCallback(ChooseMediaViewImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object argument) {
        // Any kind besides 0, 1 and 2, negatives included, reaches the video-recording handler
        // instead of raising an error.
        switch (kind) {
            case 0: {
                ChooseMediaViewImpl.onPermissionResult(target, (Boolean) argument);
                break;
            }
            case 1: {
                ChooseMediaViewImpl.onPickMediaResult(target, (ActivityResult) argument);
                break;
            }
            case 2: {
                ChooseMediaViewImpl.onTakePhotoResult(target, (ActivityResult) argument);
                break;
            }
            default: {
                ChooseMediaViewImpl.onRecordVideoResult(target, (ActivityResult) argument);
                break;
            }
        }
    }
}
