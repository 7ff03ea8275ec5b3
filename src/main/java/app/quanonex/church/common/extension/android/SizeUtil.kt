package app.quanonex.church.common.extension.android

import android.util.Size

/**
 * The size as shown: a rotation of 90 or 270 degrees swaps width and height.
 */
fun determineSize(width: Int, height: Int, rotation: Int): Size =
    if (rotation % 180 == 0) Size(width, height) else Size(height, width)
