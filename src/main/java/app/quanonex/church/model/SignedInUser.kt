package app.quanonex.church.model

import org.joda.time.LocalDate

/**
 * The user who is signed in: the profile plus what this user may do and the two-step
 * verification settings.
 */
data class SignedInUser(
    val _id: String,
    val emailAddress: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val mobilePhoneNumber: String? = null,
    val address: Address? = null,
    val birthday: LocalDate? = null,
    val functions: List<String> = emptyList(),
    val about: String? = null,
    val image: Image? = null,
    val isEmailAddressHidden: Boolean = false,
    val preferredMFAMethod: MFAMethod? = null,
    val mfaPhoneNumber: String? = null,
    val canSeeGroups: Boolean = false,
    val canSeeChurchMembers: Boolean = false,
    val canSeeNotificationSettings: Boolean = false,
    val canReportUGC: Boolean = false,
    val canDeleteAccount: Boolean = false,
    val canEditOrDeleteUsers: Boolean = false,
    val canApproveOrDenyChurchMembers: Boolean = false,
    val canCreateOrEditStartGroups: Boolean = false,
    val canCreateOrEditRestrictedGroups: Boolean = false,
    val canCreateOrUpdateCauses: Boolean = false,
) {

    /**
     * Replaces every editable field, as User.copyProperties does.
     */
    fun copyProperties(updateUserProperties: UpdateUserProperties) = copy(
        firstName = updateUserProperties.firstName,
        lastName = updateUserProperties.lastName,
        phoneNumber = updateUserProperties.phoneNumber,
        mobilePhoneNumber = updateUserProperties.mobilePhoneNumber,
        address = updateUserProperties.address,
        birthday = updateUserProperties.birthday,
        functions = updateUserProperties.functions,
        about = updateUserProperties.about,
        isEmailAddressHidden = updateUserProperties.isEmailAddressHidden
    )
}
