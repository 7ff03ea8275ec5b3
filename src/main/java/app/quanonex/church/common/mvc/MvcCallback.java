/*
 * Delivers permission-request results to static BaseActivity handlers, with one callback instance
 * per registered request. The kind fixed at construction picks the handler and the cast: kind 2
 * receives a Map from permission name to granted flag, as a multiple-permission request returns,
 * while the other kinds receive a single Boolean.
 */
package app.quanonex.church.common.mvc;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

// Routes permission results to the BaseActivity handler selected by kind.
public final class MvcCallback implements ActivityResultCallback {

    public final int kind;
    public final BaseActivity target;

    public MvcCallback(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object argument) {
        // Kinds above 3, and negative kinds, all reach the notification handler.
        switch (kind) {
            case 0: {
                BaseActivity.onCameraResult(target, (Boolean) argument);
                break;
            }
            case 1: {
                BaseActivity.onReadExternalStorageResult(target, (Boolean) argument);
                break;
            }
            case 2: {
                BaseActivity.onReadMediaResult(target, (Map<String, Boolean>) argument);
                break;
            }
            case 3: {
                BaseActivity.onWriteExternalStorageResult(target, (Boolean) argument);
                break;
            }
            default: {
                BaseActivity.onPostNotificationsResult(target, (Boolean) argument);
                break;
            }
        }
    }
}
