/*
 * Tracks a controller's animation through Animator callbacks. On start it makes the view visible
 * (0, View.VISIBLE), sets animState to 2 and stores the animator. On end it resets animState to 0
 * and clears the animator without changing visibility, whether or not the animation was cancelled.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import support.Casts;

public final class VisibilityStartListener extends AnimatorListenerAdapter {
    public final boolean visibleAtStart;
    public final LockAndStateHolder delegate;
    public final AnimatedViewController owner;

    public VisibilityStartListener(AnimatedViewController owner) {
        this.owner = owner;
        this.visibleAtStart = false;
        this.delegate = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AnimatedViewController controller = this.owner;
        controller.view.setInternalVisibility(0, this.visibleAtStart);
        controller.animState = 2;
        controller.currentAnimator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AnimatedViewController controller = this.owner;
        controller.animState = 0;
        controller.currentAnimator = null;

        final LockAndStateHolder holder = this.delegate;
        if (holder != null) {
            Casts.cast(holder.secondary);
            throw null;
        }
    }
}
