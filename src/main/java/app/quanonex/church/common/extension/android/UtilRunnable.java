/*
 * Wraps a Kotlin no-argument function as a Runnable so it can run wherever a Runnable is accepted;
 * kind 0 hands it to ActivityUtilKt.invokeAction and every other kind to
 * ViewUtilKt.invokeOnUiThreadAction.
 */
package app.quanonex.church.common.extension.android;

import kotlin.jvm.functions.Function0;

// Runs the utility action selected by kind.
public final class UtilRunnable implements Runnable {

    public final int kind;
    public final Function0 target;

    public UtilRunnable(Function0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityUtilKt.invokeAction(target);
                break;
            }
            default: {
                ViewUtilKt.invokeOnUiThreadAction(target);
                break;
            }
        }
    }
}
