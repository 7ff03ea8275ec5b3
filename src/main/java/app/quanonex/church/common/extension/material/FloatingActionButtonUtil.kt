package app.quanonex.church.common.extension.material

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A helper property to get and set the background tint color of
 * a Floating Action Button in one go.
 */
var FloatingActionButton.backgroundTint: Int?
  get() {
    // Null when no tint list is set. The getter returns a color value, not the resource id passed
    // to the setter.
    return backgroundTintList?.defaultColor
  }
  set(@ColorRes value) {
    // Setting null clears the tint list.
    backgroundTintList = value?.run {
      ContextCompat.getColorStateList(context, this)
    }
  }
