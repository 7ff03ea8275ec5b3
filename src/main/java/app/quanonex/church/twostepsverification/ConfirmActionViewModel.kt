/*
 * Holds the resource ids that ConfirmActionSheet.updateWith shows, and isLoading swaps the content
 * for an activity indicator.
 */
package app.quanonex.church.twostepsverification

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class ConfirmActionViewModel(
    val isLoading: Boolean = false,
    @StringRes
    val title: Int,
    @StringRes
    val description: Int,
    @StringRes
    val confirmButtonTitle: Int,
    @ColorRes
    val confirmButtonColor: Int,
)
