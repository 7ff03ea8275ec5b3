/*
 * Picks string and drawable resources that match each AppType, so screens get the wording and
 * icons of the active variant. Some functions return only resource ids. Others resolve the text
 * through the given Context or Resources. Types that are not listed in a branch share one default.
 */
package app.quanonex.church.model

import android.content.Context
import android.content.res.Resources

import androidx.annotation.DrawableRes

import app.quanonex.church.R

/**
 * This when covers all four types without an else, so adding a type forces a new case here.
 */
fun AppType.userListNameResId(): Int = when (this) {
    AppType.CHURCH -> R.string.page_church_member_list
    AppType.CATHOLIC -> R.string.page_church_member_list_catholic
    AppType.ORGANIZATION -> R.string.page_church_member_list_organization
    AppType.JEWISH -> R.string.page_church_member_list_jewish
}

@DrawableRes
fun AppType.myChurchIconResId() = when (this) {
    AppType.JEWISH -> R.drawable.selector_navigation_item_my_synagogue
    else -> R.drawable.selector_navigation_item_my_church
}

fun AppType.wordUsedForChurch(resources: Resources) = resources.getString(
    when (this) {
        AppType.CATHOLIC -> R.string.church_catholic
        AppType.ORGANIZATION -> R.string.church_organisation
        AppType.JEWISH -> R.string.church_jewish
        else -> R.string.church_protestant
    }
)

fun AppType.givingName(context: Context): String = context.getString(
    when (this) {
        AppType.JEWISH -> R.string.page_giving_jewish
        else -> R.string.page_giving
    }
)

/**
 * ORGANIZATION uses a message that holds only the group name. Every other type also fills in the
 * word from wordUsedForChurch.
 */
fun AppType.firstPostInHomeGroupMessage(context: Context, groupName: String): String = when (this) {
    AppType.ORGANIZATION -> context.getString(
        R.string.first_post_in_home_group_message_for_organization,
        groupName
    )
    else -> context.getString(
        R.string.first_post_in_home_group_message_app_type_specific,
        groupName,
        wordUsedForChurch(context.resources),
    )
}
