/*
 * Shows a bottom sheet that asks the user to confirm deleting or denying a user, or deleting their
 * own account. showAndWaitForConfirmation stores two callbacks that resume a coroutine
 * continuation and then shows the sheet. Both buttons only dismiss the sheet, so every close goes
 * through the dismiss listener. The listener uses the hasPressedDeleteButton flag to choose the
 * confirm or cancel callback. updateWith fills the title, message and button text from a
 * DeleteUserViewModel and re-expands the sheet after the new text is laid out.
 */
package app.quanonex.church.user

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.resources
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.databinding.DeleteUserSheetBinding
import app.quanonex.church.model.wordUsedForChurch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeleteUserSheet(
    context: Context,
    private val resetStateOnDismiss: Boolean = true,
) : BottomSheetDialog(context) {

    private val binding = DeleteUserSheetBinding.inflate(layoutInflater)
    /**
     * Set only by the delete button and read by the dismiss listener. It is cleared after use, so
     * the next dismissal counts as a cancel.
     */
    private var hasPressedDeleteButton = false
    var onCancelButtonClicked: (() -> Unit)? = null
    var onDeleteUserButtonClicked: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Swipe, back and the cancel button all end here, so each of them resolves the
        // confirmation.
        setOnDismissListener { handleDismiss(it) }
        binding.deleteUserSheetDeleteButton.setOnClickListener { handleDeleteClick(it) }
        binding.deleteUserSheetCancelButton.setOnClickListener { handleCancelClick(it) }
    }

    /**
     * The continuation resumes with true only when the sheet closes after the delete button. Any
     * other close resumes it with false. Each call replaces the earlier callbacks.
     */
    fun showAndWaitForConfirmation(continuation: Continuation<Boolean>) {
        onDeleteUserButtonClicked = { continuation.resume(true) }
        onCancelButtonClicked = { continuation.resume(false) }
        show()
    }

    private fun handleDeleteClick(view: View) {
        // Only records the choice; the callback runs from the dismiss listener, so each dismissal
        // delivers exactly one result.
        hasPressedDeleteButton = true
        dismiss()
    }

    private fun handleCancelClick(view: View) {
        dismiss()
    }

    private fun handleDismiss(dialog: DialogInterface) {
        // For example, swiping the sheet down leaves the flag false, so the cancel callback runs.
        if (hasPressedDeleteButton) {
            hasPressedDeleteButton = false
            onDeleteUserButtonClicked?.invoke()
        } else onCancelButtonClicked?.invoke()
        // Runs after the callbacks, so they still see the shown content.
        resetState()
    }

    private fun resetState() {
        if (!resetStateOnDismiss) return
        binding.deleteUserSheetTitleTextView.text = ""
        binding.deleteUserSheetDescriptionTextView.text = ""
        binding.deleteUserSheetScrollView.fullScroll(View.FOCUS_DOWN)
    }

    fun updateWith(viewModel: DeleteUserViewModel) {
        with(viewModel) {
            // While loading, the content keeps its space but is hidden, and the activity indicator
            // shows instead.
            binding.deleteUserSheetScrollView.isInvisible = isLoading
            binding.deleteUserSheetActivityIndicator.isVisible = isLoading

            // With a balance, the title depends on whose account it is. For another user,
            // open_balance_other_user is formatted with their name.
            val title = when {
                isSignedInUser && hasBalance -> getString(R.string.open_balance_myself)
                !isSignedInUser && hasBalance -> getString(R.string.open_balance_other_user, name)
                else -> getString(R.string.are_you_sure)
            }
            // The balance message takes priority. For example, denying a user who has a balance
            // still shows the balance message.
            val message = when {
                hasBalance -> getString(
                    R.string.delete_account_open_balance_free_to_spend,
                    church.appType.wordUsedForChurch(resources)
                )
                isDenying -> getString(R.string.confirm_deny_user_message, name)
                !isSignedInUser -> getString(R.string.confirm_delete_user, name)
                else -> getString(R.string.message_delete_account)
            }
            binding.deleteUserSheetTitleTextView.text = when {
                // With a balance, the balance string and an error-coloured span are passed to the
                // setSpan extension.
                !hasBalance -> title
                else -> SpannableString(title).setSpan(
                    getString(R.string.balance),
                    ForegroundColorSpan(color(R.color.error))
                )
            }
            binding.deleteUserSheetDescriptionTextView.text = message
            binding.deleteUserSheetDeleteButton.text = when {
                // Denying takes priority over the signed-in case.
                isDenying -> getString(R.string.deny)
                isSignedInUser -> getString(R.string.delete_account)
                else -> getString(R.string.delete_user)
            }

            // The listener removes itself on its first layout change, so each call runs it once.
            // After the new text is laid out, it re-expands the sheet and scrolls to the end.
            binding.deleteUserSheetScrollView.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.deleteUserSheetScrollView.fullScroll(View.FOCUS_DOWN)
                }
            })

        }
    }

}
