/*
 * Derives display and editing data from a User: a few computed flags, the list of tappable profile
 * rows shown for a user, and conversion to the UpdateUserProperties that User.copyProperties
 * consumes. Each profile row pairs a localized label with a displayed value and a click action
 * that opens a chooser to call, send mail, show a map or save a birthday to the calendar. Rows
 * whose displayed value is null or blank are dropped at the end, so only filled-in fields appear.
 */
@file:JvmName("UserKt")

package app.quanonex.church.model

import android.content.Context
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.CallPhoneNumberIntent
import app.quanonex.church.common.extension.android.SaveBirthdayToCalendar
import app.quanonex.church.common.extension.android.SendMailIntent
import app.quanonex.church.common.extension.android.ShowMapsIntent
import app.quanonex.church.common.extension.android.chooseActivityIfPossible
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.toLongStyleString
import app.quanonex.church.common.extension.datetime.toMediumStyleString
import app.quanonex.church.user.detail.ProfileItem

/**
 * Passes empty strings for the two leading parameters and leaves every other parameter at its
 * default.
 */
fun emptyUpdateUserProperties() = UpdateUserProperties("", "")

val User.hasAbout: Boolean get() = about.isNotNullOrBlank()
val User.hasAddress: Boolean get() = address != null
val User.hasFunctions: Boolean get() = functions.isNotEmpty()
/**
 * A null part is printed as the text "null" by the string template, so firstName "A" with lastName
 * null gives "A null".
 */
val User.name: String get() = "$firstName $lastName"

/**
 * A null receiver yields an empty list, so callers can pass a user that has not been loaded yet.
 */
fun User?.getProfileItems(context: Context): List<ProfileItem> {
    if (this == null) {
        return emptyList()
    }

    val address = this.address?.street
    // Null when there is no address; otherwise zip code and city are joined by a space and shown
    // as the address row's second line.
    val addressDescription = this.address?.run { "$zipCode $city" }
    // A hidden address becomes blank so the final filter drops the email row, while the click
    // handler below still reads the real this.emailAddress.
    val emailAddress = if (isEmailAddressHidden) "" else emailAddress
    val birthdayDescription = birthday?.run {
        toLongStyleString(context)
    }

    // Rows are built in a fixed order: phone, mobile, email, address, birthday. Each click handler
    // re-checks for null because the value shown and the value acted on come from separate reads.
    val items = listOf(
            ProfileItem(
                    key = context.getString(R.string.phone),
                    value = phoneNumber,
                    onClick = {
                        this.phoneNumber?.let { phoneNumber ->
                            context.chooseActivityIfPossible(
                                    CallPhoneNumberIntent(phoneNumber),
                                    context.getString(R.string.call_phone_number, phoneNumber)
                            )
                        }
                    }
            ),
            ProfileItem(
                    key = context.getString(R.string.mobile_number),
                    value = mobilePhoneNumber,
                    onClick = {
                        this.mobilePhoneNumber?.let { mobilePhoneNumber ->
                            context.chooseActivityIfPossible(
                                    CallPhoneNumberIntent(mobilePhoneNumber),
                                    context.getString(R.string.call_mobile_phone_number, mobilePhoneNumber)
                            )
                        }
                    }
            ),
            ProfileItem(
                    key = context.getString(R.string.email_address),
                    value = emailAddress,
                    onClick = {
                        context.chooseActivityIfPossible(
                                SendMailIntent(this.emailAddress),
                                context.getString(R.string.send_mail, this.emailAddress)
                        )
                    }
            ),
            ProfileItem(
                    key = context.getString(R.string.address),
                    value = address,
                    subValue = addressDescription,
                    onClick = {
                        val fullAddress = "$address $addressDescription"
                        context.chooseActivityIfPossible(
                                ShowMapsIntent(fullAddress),
                                context.getString(R.string.open_address, fullAddress))
                    }
            ),
            ProfileItem(
                    key = context.getString(R.string.birthday),
                    value = birthdayDescription,
                    onClick = {
                        birthday?.let { birthday ->
                            context.chooseActivityIfPossible(
                                    SaveBirthdayToCalendar(
                                            birthday,
                                            context.getString(R.string.birthday_title, name)
                                    ),
                                    context.getString(
                                            R.string.save_birthday,
                                            birthday.toMediumStyleString(context))
                            )
                        }
                    })
    )

    // Keeps a row only when its displayed value has text, so a user with nothing but a street
    // address gets a single row.
    return items.filter { it.value.isNotNullOrBlank() }
}

val User.thumbnailKey: String? get() = image?.thumbnailKey

/**
 * Null names become empty strings because those two parameters are non-null. Passing the result
 * back through copyProperties therefore stores "" instead of null.
 */
fun User.toUpdateUserProperties() = UpdateUserProperties(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        phoneNumber = phoneNumber,
        mobilePhoneNumber = mobilePhoneNumber,
        address = address,
        birthday = birthday,
        functions = functions,
        about = about,
        isEmailAddressHidden = isEmailAddressHidden
)
