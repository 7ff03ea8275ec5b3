/*
 * Turns each animation frame into a property change on one of four kinds of target, chosen by kind
 * and cast from an untyped field. Every branch except kind 0 reads getAnimatedValue as a Float, so
 * the animator must produce floats or the cast throws ClassCastException.
 */
package app.quanonex.church.common.extension.widget;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.EndIconDelegate;

import fading.BackgroundFader;

// Applies animated values to the target selected by kind.
public final class WidgetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public WidgetAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                ProgressBarUtilKt.updateProgressFromAnimator((ProgressBar) target, animation);
                break;
            }
            case 1: {
                DefaultTimeBar timeBar = (DefaultTimeBar) target;
                timeBar.scrubberScale = (Float) animation.getAnimatedValue();
                // Only the seek bounds are invalidated, so only that region is redrawn with the
                // new scrubber scale.
                timeBar.invalidate(timeBar.seekBounds);
                break;
            }
            case 2: {
                BackgroundFader fader = (BackgroundFader) target;
                float fraction = (Float) animation.getAnimatedValue();
                // A fraction of 0.5 becomes (int) 127.5 = 127 on the 0 to 255 drawable alpha
                // scale, while the unscaled fraction is kept in backgroundAlpha.
                fader.background.setAlpha((int) (255.0F * fraction));
                fader.backgroundAlpha = fraction;
                break;
            }
            default: {
                EndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;
                float alpha = (Float) animation.getAnimatedValue();
                delegate.endIconView.setAlpha(alpha);
                break;
            }
        }
    }
}
