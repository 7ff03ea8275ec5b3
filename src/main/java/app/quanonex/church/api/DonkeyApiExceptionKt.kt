/*
 * Predicates that test an API exception's numeric code against one known error type each, so
 * callers can branch on a specific failure without going through the nullable type.
 */
@file:JvmName("DonkeyApiExceptionKt")

package app.quanonex.church.api

/**
 * Each check compares the raw code directly, so no enum lookup is needed.
 */
fun DonkeyApiException.isExpiredConfirmationCode(): Boolean {
    return code == DonkeyApiErrorTypes.EXPIRED_CONFIRMATION_CODE.code
}

fun DonkeyApiException.isInvalidConfirmationCode(): Boolean {
    return code == DonkeyApiErrorTypes.INVALID_CONFIRMATION_CODE.code
}

fun DonkeyApiException.isInvalidOrExpiredMFASession(): Boolean {
    return code == DonkeyApiErrorTypes.INVALID_MFA_SESSION.code
}

fun DonkeyApiException.isInvalidUsernameOrPassword(): Boolean {
    return code == DonkeyApiErrorTypes.INVALID_USERNAME_OR_PASSWORD.code
}

fun DonkeyApiException.isUnsupportedAppVersion(): Boolean {
    return code == DonkeyApiErrorTypes.APP_VERSION_NOT_SUPPORTED.code
}

fun DonkeyApiException.isUnsupportedOSVersion(): Boolean {
    return code == DonkeyApiErrorTypes.OS_VERSION_NOT_SUPPORTED.code
}
