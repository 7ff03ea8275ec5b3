/*
 * Derives a full name, a sort word of the last name, and initials from a MinimalUser.
 */
@file:JvmName("MinimalUserKt")

package app.quanonex.church.user

val MinimalUser.wordOfLastNameToSortOn
    get() = firstCapitalizedWordOfLastName ?: lastWordOfLastName

/**
 * For "de Vries" this gives "Vries". For "de la" it gives null, so sorting falls back to "la".
 */
val MinimalUser.firstCapitalizedWordOfLastName
    get() = lastName.split(" ").firstOrNull { word ->
        word.isNotEmpty() && word[0].isUpperCase()
    }

val MinimalUser.lastWordOfLastName
    get() = lastName.split(" ").last()

val MinimalUser.name
    get() = "$firstName $lastName"

val MinimalUser.initials
    get() = "${firstName.firstOrNull()}${wordOfLastNameToSortOn?.firstOrNull()}"
