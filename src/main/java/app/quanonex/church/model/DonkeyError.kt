package app.quanonex.church.model

import app.quanonex.church.donkey.ErrorMessageType

/**
 * Posted on the event bus or handed to DonkeyController.onErrorOccurred; without a message type
 * the message follows from the exception.
 */
data class DonkeyError(
    val exception: Exception,
    val errorMessageType: ErrorMessageType? = null,
)
