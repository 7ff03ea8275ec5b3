/*
 * Checks how NotificationViewModelBuilder turns unapproved users, notifications and a next-page
 * cursor into rows for the notification centre. The rows helper builds POST_LIKED notifications
 * dated some days back and maps every row to a short label: span headers by name, notifications by
 * id, then the approval row and the loading row. Each expected list therefore reads as the rows in
 * screen order.
 */
package app.quanonex.church.notifications

import app.quanonex.church.notifications.center.AppAccessRequestsNotificationViewModel
import app.quanonex.church.notifications.center.DefaultNotificationViewModel
import app.quanonex.church.notifications.center.LoadingNotificationViewModel
import app.quanonex.church.notifications.center.NotificationViewModelBuilder
import app.quanonex.church.notifications.center.TimeSpanNotificationViewModel
import app.quanonex.church.user.MinimalUser
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the notification centre groups its rows. */
class NotificationViewModelBuilderTest {

    /**
     * Dated daysAgo days before now.
     */
    private fun notification(id: String, daysAgo: Int) =
        Notification(id, NotificationType.POST_LIKED, DateTime.now().minusDays(daysAgo))

    /**
     * Ids follow argument order: the first age becomes n0, the next n1.
     */
    private fun rows(vararg daysAgo: Int, nextFrom: String? = null, unapproved: List<MinimalUser> = listOf()) =
        NotificationViewModelBuilder.build(unapproved, listOf(), daysAgo.mapIndexed { i, d -> notification("n$i", d) }, nextFrom, "me")
            .map {
                when (it) {
                    is DefaultNotificationViewModel -> it.notification.id
                    is TimeSpanNotificationViewModel -> it.timeSpan.name
                    is AppAccessRequestsNotificationViewModel -> "approve ${it.numberOfUnapprovedUsers}"
                    is LoadingNotificationViewModel -> "more from ${it.nextFrom}"
                    else -> "?"
                }
            }

    /**
     * Two notifications from today and one 40 days old give a Today group and an Earlier group.
     */
    @Test fun twoOfTodayMakeTodayAndEarlier() =
        assertEquals(listOf("TODAY", "n0", "n1", "EARLIER", "n2"), rows(0, 0, 40))

    @Test fun aLoneNotificationGoesToTheNarrowestSpan() {
        // A single notification 3 days old goes under This week, while one 90 days old goes under
        // Earlier.
        assertEquals(listOf("THIS_WEEK", "n0"), rows(3))
        assertEquals(listOf("EARLIER", "n0"), rows(90))
    }

    /**
     * Ages of 0 and 90 days put both notifications under Earlier.
     */
    @Test fun spreadNotificationsAreAllEarlier() =
        assertEquals(listOf("EARLIER", "n0", "n1"), rows(0, 90))

    /**
     * The approval row counts the unapproved users, and the loading row carries the cursor for the
     * next page; both come after the notifications.
     */
    @Test fun unapprovedUsersAndMorePages() =
        assertEquals(listOf("TODAY", "n0", "approve 1", "more from x"), rows(0, nextFrom = "x", unapproved = listOf(MinimalUser("u", firstName = "Henk", lastName = "Jansen"))))
}
