/*
 * Adds a BottomSheetBehavior callback that forwards only slide offsets to a Kotlin lambda and
 * ignores state changes.
 */
package app.quanonex.church.common.extension.material

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

/**
 * BottomSheetBehavior extension function to set a new on slide offset listener.
 */
fun <T : ViewGroup?> BottomSheetBehavior<T>.setOnSlideListener(
  onSlideListener: (@JvmSuppressWildcards View, Float) -> Unit
) {
  val callback = object : BottomSheetCallback() {
    override fun onSlide(
      bottomSheet: View,
      slideOffset: Float
    ) {
      onSlideListener(
        bottomSheet,
        slideOffset
      )
    }

    override fun onStateChanged(
      bottomSheet: View,
      newState: Int
    ) {
    }
  }
  // This adds a callback rather than replacing one, so each call registers one more listener
  // alongside any existing ones.
  addBottomSheetCallback(callback)
}
