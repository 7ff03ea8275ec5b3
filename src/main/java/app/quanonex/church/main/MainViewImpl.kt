/*
 * Hosts five tab views under a bottom navigation bar and acts as the MainView, reading all state
 * through dataSource and reporting taps through delegate. onCreate inflates the layout, builds the
 * tab views, relabels menu items from church data, creates notification channels on Oreo or later,
 * then calls updateUI. updateUI refreshes both badges, hides disabled tabs and swaps the active
 * tab's view into the content container. A tap only notifies the delegate; the view swap happens
 * in updateUI, and a tap on the already active tab is forwarded to that tab as a reselect.
 * Lifecycle callbacks fan out to every tab view, and the getters decode launch intent extras as
 * JSON with Moshi, turning any parse failure into null.
 */
package app.quanonex.church.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.notificationManager
import app.quanonex.church.common.extension.android.setUseFullscreen
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.mvc.BaseView
import app.quanonex.church.common.ui.transition.NoActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewMainBinding
import app.quanonex.church.discover.DiscoverViewImpl
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.main.calendar.CalendarViewImpl
import app.quanonex.church.main.giving.GivingViewImpl
import app.quanonex.church.main.mychurch.MyChurchViewImpl
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Church
import app.quanonex.church.model.givingName
import app.quanonex.church.model.myChurchIconResId
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.user.list.UserListViewImpl
import com.google.android.material.navigation.NavigationBarView
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl

class MainViewImpl : DonkeyBaseActivity(), MainView {

    /**
     * Both must be assigned before onCreate runs, because onCreate reads church and updateUI reads
     * activeTab through dataSource; an unassigned lateinit throws on first access.
     */
    override lateinit var dataSource: MainView.DataSource
    override lateinit var delegate: MainView.Delegate

    private lateinit var binding: ViewMainBinding
    /**
     * The five tab views are created in onCreate, so views, activeView and viewForTab throw if
     * used before it.
     */
    private lateinit var myChurchView: MyChurchViewImpl
    private lateinit var calendarView: CalendarViewImpl
    private lateinit var givingView: GivingViewImpl
    private lateinit var userListView: UserListViewImpl
    private lateinit var discoverView: DiscoverViewImpl

    /**
     * Read fresh from dataSource on each access, so it always reflects the data source's current
     * value rather than a cached copy.
     */
    private val activeTab: MainView.Tab
        get() = dataSource.activeTab()

    private val activeView: BaseView
        get() {
            return viewForTab(activeTab)
        }

    private val appType: AppType
        get() {
            return church.appType
        }

    private val church: Church
        get() {
            return dataSource.church()
        }

    private val hasUnreadPosts: Boolean
        get() {
            return dataSource.hasUnreadPosts()
        }

    /**
     * Rebuilt on every access in a fixed order and used only to fan lifecycle events out to all
     * tabs.
     */
    private val views: List<DonkeyBaseView>
        get() {
            return listOf(myChurchView, calendarView, givingView, userListView, discoverView)
        }

    /**
     * Shows or hides each menu item according to dataSource.isTabEnabled; an item whose id
     * tabForNavigationItemId does not recognise falls back to MY_CHURCH and follows that tab's
     * setting.
     */
    private fun hideTabsIfNeeded() {
        val menu = binding.bottomNavigationView.menu
        val size = menu.size()

        for (i in 0 until size) {
            val item = menu.getItem(i)
            val tab = tabForNavigationItemId(item.itemId)

            item.isVisible = dataSource.isTabEnabled(tab)
        }
    }

    private val isAndroidOreoOrLater: Boolean
        get() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }

    /**
     * Inverse of tabForNavigationItemId; the when is exhaustive over the enum, so adding a Tab
     * fails to compile until it gets a menu id here.
     */
    private fun navigationItemIdForTab(tab: MainView.Tab): Int {
        return when (tab) {
            MainView.Tab.CALENDAR -> R.id.navigationItemCalendar
            MainView.Tab.CHURCH_MEMBER_LIST -> R.id.navigationItemUserList
            MainView.Tab.DISCOVER -> R.id.navigationItemDiscover
            MainView.Tab.GIVING -> R.id.navigationItemGiving
            MainView.Tab.MY_CHURCH -> R.id.navigationItemChurch
        }
    }

    /**
     * Only called behind isAndroidOreoOrLater, because NotificationChannel exists only from API
     * 26; the channel's light uses the church colour.
     */
    private fun configureNotificationChannel(id: String, name: String, importance: Int) {
        val notificationChannel = NotificationChannel(id, name, importance).apply {
            enableLights(true)
            lightColor = color(R.color.churchSpecificColor)
        }

        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * The listener does not swap views itself; updateViewForActiveTabIfNeeded detaches it while it
     * sets selectedItemId so that programmatic selection is not reported back as a tap.
     */
    private val onNavigationItemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
        val tab = tabForNavigationItemId(item.itemId)
        // Captured before the delegate call so the reselect check uses the tab that was active at
        // tap time, even if the delegate changes the data source's active tab.
        val isTabAlreadyActive = activeTab == tab

        delegate.onTabSelected(tab)

        // Example: with MY_CHURCH active, tapping it again calls delegate.onTabSelected(MY_CHURCH)
        // and then myChurchView.onMainTabReselected(); tapping CALENDAR instead only reaches the
        // delegate.
        if (isTabAlreadyActive && tab == MainView.Tab.MY_CHURCH) {
            myChurchView.onMainTabReselected()
        }
        else if (isTabAlreadyActive && tab == MainView.Tab.CALENDAR) {
            calendarView.onMainTabReselected()
        }
        else if (isTabAlreadyActive && tab == MainView.Tab.GIVING) {
            givingView.onMainTabReselected()
        }
        else if (isTabAlreadyActive && tab == MainView.Tab.CHURCH_MEMBER_LIST) {
            userListView.onMainTabReselected()
        }
        else if (isTabAlreadyActive && tab == MainView.Tab.DISCOVER) {
            discoverView.onMainTabReselected()
        }

        // Returning true lets the navigation bar mark the tapped item as selected.
        true
    }

    /**
     * Any unrecognised menu id maps to MY_CHURCH rather than failing.
     */
    private fun tabForNavigationItemId(menuItemId: Int): MainView.Tab {
        return when (menuItemId) {
            R.id.navigationItemCalendar -> MainView.Tab.CALENDAR
            R.id.navigationItemUserList -> MainView.Tab.CHURCH_MEMBER_LIST
            R.id.navigationItemDiscover -> MainView.Tab.DISCOVER
            R.id.navigationItemGiving -> MainView.Tab.GIVING
            else -> MainView.Tab.MY_CHURCH
        }
    }

    /**
     * Shows a dot badge with no number, tinted in the church colour, on the user list item while
     * unapproved users exist, and removes it otherwise.
     */
    private fun updateUnapprovedUsersBadge() {
        if (dataSource.hasUnapprovedUsers()) {
            binding.bottomNavigationView.getOrCreateBadge(R.id.navigationItemUserList)
                .setBackgroundColor(color(R.color.churchSpecificColor))
        }
        else {
            binding.bottomNavigationView.removeBadge(R.id.navigationItemUserList)
        }
    }

    /**
     * Same badge handling as the unapproved users badge, driven by unread posts and placed on the
     * church item.
     */
    private fun updateUnreadPosts() {
        if (hasUnreadPosts) {
            binding.bottomNavigationView.getOrCreateBadge(R.id.navigationItemChurch)
                .setBackgroundColor(color(R.color.churchSpecificColor))
        }
        else {
            binding.bottomNavigationView.removeBadge(R.id.navigationItemChurch)
        }
    }

    /**
     * Decodes the "parameters" extra as MainParameters JSON and then removes it. The first read
     * returns the decoded value, and every later read on the same intent returns null. A missing
     * extra or malformed JSON also yields null, and the extra is removed in both cases.
     */
    override val parameters: MainParameters?
        get() {
            val intent = intent ?: return null
            val parameters = intent.extras?.getString("parameters")?.let { json ->
                try {
                    moshi
                        .adapter<MainParameters>(MainParameters::class.java, emptySet())
                        .fromJson(json)
                }
                catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }
            }

            // The parameters are read only once
            intent.removeExtra("parameters")

            return parameters
        }

    /**
     * The data URI of the launching intent, or null when there is no intent or no data.
     */
    override val deepLinkUri: Uri?
        get() {
            return intent?.data
        }

    override val snackBarContainer: View
        get() {
            return binding.contentCoordinator
        }

    override val isFromApprovedNotification: Boolean
        get() {
            // Elvis binds tighter than ==, so with no intent or no action the empty string is
            // compared, which never matches.
            return intent?.action ?: "" == NotificationType.USER_APPROVED.value
        }

    override val isFromUserRegisteredNotification: Boolean
        get() {
            // Same precedence as isFromApprovedNotification: a missing action never matches.
            return intent?.action ?: "" == NotificationType.USER_REGISTERED.value
        }

    /**
     * Returns null when the extra key is absent, its string is null or the JSON is malformed,
     * printing the stack trace in the last case. Unlike parameters, the extra is left in place, so
     * repeated reads decode the same payload again.
     */
    override val userAccessDeniedToGroupNotificationPayload: UserAccessDeniedToGroupNotificationPayload?
        get() {
            return intent?.extras?.run {
                if (containsKey("EXTRA_USER_ACCESS_DENIED_TO_GROUP")) {
                    getString("EXTRA_USER_ACCESS_DENIED_TO_GROUP")?.let { json ->
                        try {
                            moshi
                                .adapter<UserAccessDeniedToGroupNotificationPayload>(UserAccessDeniedToGroupNotificationPayload::class.java, emptySet())
                                .fromJson(json)
                        }
                        catch (exception: Exception) {
                            exception.printStackTrace()
                            null
                        }
                    }
                }
                else {
                    null
                }
            }
        }

    /**
     * Same lookup and null rules as the access denied payload, using its own extra key and payload
     * type.
     */
    override val userAccessGrantedToGroupNotificationPayload: UserAccessGrantedToGroupNotificationPayload?
        get() {
            return intent?.extras?.run {
                if (containsKey("EXTRA_USER_ACCESS_GRANTED_TO_GROUP")) {
                    getString("EXTRA_USER_ACCESS_GRANTED_TO_GROUP")?.let { json ->
                        try {
                            moshi
                                .adapter<UserAccessGrantedToGroupNotificationPayload>(UserAccessGrantedToGroupNotificationPayload::class.java, emptySet())
                                .fromJson(json)
                        }
                        catch (exception: Exception) {
                            exception.printStackTrace()
                            null
                        }
                    }
                }
                else {
                    null
                }
            }
        }

    /**
     * Same lookup and null rules as the other group payloads, using the added-to-group key.
     */
    override val userAddedToGroupNotificationPayload: UserAddedToGroupNotificationPayload?
        get() {
            return intent?.extras?.run {
                if (containsKey("EXTRA_ADDED_TO_GROUP")) {
                    getString("EXTRA_ADDED_TO_GROUP")?.let { json ->
                        try {
                            moshi
                                .adapter<UserAddedToGroupNotificationPayload>(UserAddedToGroupNotificationPayload::class.java, emptySet())
                                .fromJson(json)
                        }
                        catch (exception: Exception) {
                            exception.printStackTrace()
                            null
                        }
                    }
                }
                else {
                    null
                }
            }
        }

    override fun navigateToCreateProfilePage() {
        // Starts the profile screen with NoActivityTransition; this activity is not finished here.
        startActivity(CreateProfileViewImpl::class, transition = NoActivityTransition)
    }

    override fun onCreate() {
        super.onCreate()

        binding = ViewMainBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setUseFullscreen(true)

        // Each tab view receives this activity; all are built up front, not when their tab is
        // first shown.
        myChurchView = MyChurchViewImpl(this)
        calendarView = CalendarViewImpl(this)
        givingView = GivingViewImpl(this)
        userListView = UserListViewImpl(this)
        discoverView = DiscoverViewImpl(this)

        // Menu items are looked up by Tab ordinal, so the menu's item order must match the Tab
        // enum's declaration order, or the wrong item is relabelled.
        binding.bottomNavigationView.menu.getItem(MainView.Tab.MY_CHURCH.ordinal).title = getString(church.myChurchGroupNameResourceId)
        binding.bottomNavigationView.menu.getItem(MainView.Tab.MY_CHURCH.ordinal).icon = ContextCompat.getDrawable(this, appType.myChurchIconResId())
        binding.bottomNavigationView.menu.getItem(MainView.Tab.GIVING.ordinal).title = appType.givingName(this)
        binding.bottomNavigationView.menu.getItem(MainView.Tab.CHURCH_MEMBER_LIST.ordinal).title = getString(church.userListNameResourceId)

        // Attached only after the menu has been relabelled.
        binding.bottomNavigationView.setOnItemSelectedListener(onNavigationItemSelectedListener)

        if (isAndroidOreoOrLater) {
            configureNotificationChannel("ADMIN_NOTIFICATION_CHANNEL_ID", getString(R.string.admin), NotificationManager.IMPORTANCE_HIGH)
            configureNotificationChannel("POST_NOTIFICATION_CHANNEL_ID", getString(R.string.posts), NotificationManager.IMPORTANCE_DEFAULT)
            configureNotificationChannel("COMMENT_NOTIFICATION_CHANNEL_ID", getString(R.string.comments), NotificationManager.IMPORTANCE_DEFAULT)
            configureNotificationChannel("POST_LIKE_NOTIFICATION_CHANNEL_ID", getString(R.string.likes), NotificationManager.IMPORTANCE_DEFAULT)
            configureNotificationChannel("OTHER_NOTIFICATION_CHANNEL_ID", getString(R.string.other), NotificationManager.IMPORTANCE_DEFAULT)
        }

        // Shows the initial tab without animation, because no previous layout exists to transition
        // from.
        updateUI(false)
    }

    override fun onBackButtonClicked() {
        // The active tab view returns true when it handled back itself; otherwise the activity
        // finishes.
        if (!activeView.onBackButtonClicked()) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Every tab view is notified, including ones never shown.
        views.forEach { it.notifyDestroy() }
    }

    override fun onPause() {
        super.onPause()

        // notifyPause goes to every view, but onPause runs only for views that have been laid out,
        // that is ones that were actually attached and measured.
        views.forEach { view ->
            view.notifyPause()

            if (view.isLaidOut) {
                view.onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Mirrors onPause: every view is notified, and only laid-out views get onResume.
        views.forEach { view ->
            view.notifyResume()

            if (view.isLaidOut) {
                view.onResume()
            }
        }
    }

    override fun updateUI(isAnimated: Boolean) {
        if (isAnimated) {
            // The children of the content container and the bottom navigation container are
            // excluded so the transition animates only the remaining layout changes, such as tabs
            // being hidden or shown.
            val transition = ParallelAutoTransition()
                .excludeChildren(binding.content, true)
                .excludeTarget(binding.bottomNavigationContainer, true)
            beginDelayedTransition(transition)
        }

        updateUnreadPosts()
        updateUnapprovedUsersBadge()
        // Tabs are hidden before the active view is placed, so the selected item set next belongs
        // to the current menu state.
        hideTabsIfNeeded()
        updateViewForActiveTabIfNeeded()
    }

    private fun updateViewForActiveTabIfNeeded() {
        // Detached so that setting selectedItemId below does not call delegate.onTabSelected,
        // which would report a selection nobody tapped; it is reattached at the end.
        binding.bottomNavigationView.setOnItemSelectedListener(null)

        val view = viewForTab(activeTab)

        // Swaps only when the shown child differs. Example: if CALENDAR is active and calendarView
        // is already child 0, nothing is removed, re-added or reselected.
        if (binding.content.getChildAt(0) != view) {
            binding.content.removeAllViews()
            binding.content.addView(view)
            binding.bottomNavigationView.selectedItemId = navigationItemIdForTab(activeTab)
        }

        binding.bottomNavigationView.setOnItemSelectedListener(onNavigationItemSelectedListener)
    }

    /**
     * Exhaustive over Tab, so each tab maps to exactly one of the five views created in onCreate.
     */
    private fun viewForTab(tab: MainView.Tab): DonkeyBaseView {
        return when (tab) {
            MainView.Tab.CALENDAR -> calendarView
            MainView.Tab.CHURCH_MEMBER_LIST -> userListView
            MainView.Tab.DISCOVER -> discoverView
            MainView.Tab.GIVING -> givingView
            MainView.Tab.MY_CHURCH -> myChurchView
        }
    }
}
