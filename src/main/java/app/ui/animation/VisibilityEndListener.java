/*
 * Tracks a controller's animation through Animator callbacks. On start it makes the view visible
 * (0, View.VISIBLE), sets animState to 1, stores the animator and clears the cancelled flag. On
 * end it resets animState to 0 and clears the animator. Only if the animation was not cancelled
 * does it hide the view: 8 (View.GONE) when visibleAtEnd is true, otherwise 4 (View.INVISIBLE).
 * The constructor sets visibleAtEnd to false.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import support.Casts;

public final class VisibilityEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final boolean visibleAtEnd;
    public final LockAndStateHolder delegate;
    public final AnimatedViewController owner;

    public VisibilityEndListener(AnimatedViewController owner) {
        this.owner = owner;
        this.visibleAtEnd = false;
        this.delegate = null;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, so this flag is what keeps a
        // cancelled animation from hiding the view.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AnimatedViewController controller = this.owner;
        controller.animState = 0;
        controller.currentAnimator = null;
        if (!this.cancelled) {
            int visibility;
            boolean visibleAtEnd = this.visibleAtEnd;
            if (visibleAtEnd) {
                visibility = 8;
            } else {
                visibility = 4;
            }
            controller.view.setInternalVisibility(visibility, visibleAtEnd);

            final LockAndStateHolder holder = delegate;
            if (holder != null) {
                Casts.cast(holder.secondary);
                throw null;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AnimatedViewController controller = this.owner;
        controller.view.setInternalVisibility(0, this.visibleAtEnd);
        controller.animState = 1;
        controller.currentAnimator = animator;
        // Cleared on every start so a listener reused after a cancel hides the view again.
        this.cancelled = false;
    }
}
