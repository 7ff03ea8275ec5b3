/*
 * Reports whether a user is signed in, whether the session has expired and what the account may
 * do, and runs suspend blocks through withAccessToken.
 */
package app.quanonex.church.repository

import app.quanonex.church.model.SignedInUser

interface Session {

    val isSignedIn: Boolean
    val isExpired: Boolean
    val signedInUser: SignedInUser?
    val isSMSEnabled: Boolean
    val isSoftwareTokenEnabled: Boolean
    val canApproveOrDenyUsers: Boolean
    val canSeeGroups: Boolean

    suspend fun <T> withAccessToken(block: suspend () -> T): T
}
