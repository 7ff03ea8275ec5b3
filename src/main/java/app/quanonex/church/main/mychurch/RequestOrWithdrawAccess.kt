/*
 * Requests or withdraws access to a shared group, depending on its current member state, and then
 * tells the view which information message to show. Any failure is handed to the controller's
 * onErrorOccurred.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.isStart

internal suspend fun MyChurchController.requestOrWithdrawAccess(sharedGroup: SharedGroup) {
    try {
        when (sharedGroup.groupMemberState) {
            // Already approved: nothing is requested and no message is shown.
            GroupMemberState.APPROVED -> {
                // Do nothing
            }
            // Acting on a group whose request is still pending withdraws that request, so repeated
            // calls toggle between the two states.
            GroupMemberState.PENDING -> {
                groupRepository.withdrawAccessRequest(sharedGroup.id)
                view.notifyInformationMessage(InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN, sharedGroup.name)
            }
            GroupMemberState.NONE -> {
                groupRepository.requestAccess(sharedGroup.id)
                val messageType = when {
                    // When isStart holds, the message says the user was added to the group rather
                    // than that access was requested.
                    sharedGroup.isStart -> InformationMessageType.ADDED_TO_GROUP
                    else -> InformationMessageType.GROUP_ACCESS_REQUESTED
                }
                view.notifyInformationMessage(messageType, sharedGroup.name)
            }
        }
    } catch (exception: Exception) {
        // Failures from the repository calls or the view are wrapped and reported here, so
        // Exception subclasses do not propagate to the caller.
        onErrorOccurred(DonkeyError(exception))
    }
}
