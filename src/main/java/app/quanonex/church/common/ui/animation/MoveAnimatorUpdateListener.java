/*
 * Pairs a MoveAnimator with an int index for the g_2 interface; its constructor only stores the
 * two values.
 */
package app.quanonex.church.common.ui.animation;

import androidx.dynamicanimation.animation.g_2;

public final class MoveAnimatorUpdateListener implements g_2
{
    public final int index;
    public final MoveAnimator animator;

    public MoveAnimatorUpdateListener(MoveAnimator animator, int index)
    {
        this.index = index;
        this.animator = animator;
    }
}
