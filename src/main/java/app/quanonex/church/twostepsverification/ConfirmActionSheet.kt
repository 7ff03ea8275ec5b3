/*
 * A bottom sheet asks the user to confirm or cancel an action and reports the answer through
 * callbacks, or by resuming a coroutine continuation with true or false. Both buttons only dismiss
 * the sheet, and the dismiss listener picks the callback from a flag that the confirm click sets,
 * so closing it any other way counts as cancel. updateWith fills in the text and colour from a
 * view model, then expands and scrolls the sheet once the next layout has run.
 */
package app.quanonex.church.twostepsverification

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.databinding.ConfirmActionSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfirmActionSheet(
    context: Context,
    private val resetStateOnDismiss: Boolean = true
) : BottomSheetDialog(context) {

    private val binding = ConfirmActionSheetBinding.inflate(layoutInflater)
    /**
     * Set only by the confirm click and cleared in handleDismiss, so a later dismiss without a
     * confirm reports cancel.
     */
    private var hasPressedConfirmButton: Boolean = false

    var onConfirmButtonClicked: (() -> Unit)? = null
    var onCancelButtonClicked: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Back press, swipe and both buttons all end here, so each dismiss fires exactly one of
        // the two callbacks.
        setOnDismissListener(::handleDismiss)
        binding.confirmActionSheetButton.setOnClickListener(::handleConfirmClick)
        binding.confirmActionSheetCancelButton.setOnClickListener(::handleCancelClick)
    }

    /**
     * Each call replaces both callbacks, so only the newest continuation is resumed, from
     * handleDismiss.
     */
    fun showAndWaitForConfirmation(continuation: Continuation<Boolean>) {
        onConfirmButtonClicked = { continuation.resume(true) }
        onCancelButtonClicked = { continuation.resume(false) }
        show()
    }

    private fun handleDismiss(dialog: DialogInterface) {
        if (hasPressedConfirmButton) {
            hasPressedConfirmButton = false
            onConfirmButtonClicked?.invoke()
        } else {
            onCancelButtonClicked?.invoke()
        }

        // Runs after the callback, so the callback still sees the texts that were shown.
        resetState()
    }

    private fun handleConfirmClick(view: View) {
        hasPressedConfirmButton = true
        dismiss()
    }

    private fun handleCancelClick(view: View) {
        dismiss()
    }

    private fun resetState() {
        if (!resetStateOnDismiss) return
        binding.confirmActionSheetTitleTextView.text = ""
        binding.confirmActionSheetDescriptionTextView.text = ""
        binding.confirmActionSheetScrollView.fullScroll(View.FOCUS_DOWN)
    }

    fun updateWith(viewModel: ConfirmActionViewModel) = with(viewModel) {
        with (binding) {
            // isInvisible keeps the scroll view's space in the layout, so the sheet keeps its
            // height while the indicator is shown.
            confirmActionSheetScrollView.isInvisible = isLoading
            confirmActionSheetActivityIndicator.isVisible = isLoading

            confirmActionSheetTitleTextView.text = this@ConfirmActionSheet.getString(title)
            confirmActionSheetDescriptionTextView.text = this@ConfirmActionSheet.getString(description)
            confirmActionSheetButton.text = this@ConfirmActionSheet.getString(confirmButtonTitle)
            confirmActionSheetButton.backgroundTintList =
                ColorStateList.valueOf(this@ConfirmActionSheet.color(confirmButtonColor))

            // The listener removes itself on its first call, so each updateWith adds one listener
            // that fires once, after the new text has been laid out and the scroll range is known.
            confirmActionSheetScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                    oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.confirmActionSheetScrollView.fullScroll(View.FOCUS_DOWN)
                }
            })
        }
    }

}
