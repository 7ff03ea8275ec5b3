/*
 * Fades RecyclerView items in when added and out when removed. preAnimateAddImpl sets an added
 * item's alpha to 0 so the add fade has somewhere to start. Durations, per-item delays and
 * completion listeners come from BaseItemAnimator.
 */
package app.quanonex.church.common.ui.recyclerview.itemanimators

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

class FadeItemAnimator : BaseItemAnimator() {

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.alpha(1f)
        animation.duration = addDuration
        animation.interpolator = animation.interpolator
        animation.setListener(DefaultAddAnimatorListener(holder))
        animation.startDelay = getAddDelay(holder)
        animation.start()

    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.alpha(0f)
        animation.duration = removeDuration
        animation.interpolator = animation.interpolator
        animation.setListener(DefaultRemoveAnimatorListener(holder))
        animation.startDelay = getRemoveDelay(holder)
        animation.start()
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // This must run before animateAddImpl; otherwise the item already has alpha 1 and the add
        // fade shows no change.
        holder.itemView.alpha = 0f
    }
}
