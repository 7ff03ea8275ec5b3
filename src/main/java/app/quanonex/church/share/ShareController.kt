/*
 * Turns an incoming share link into a destination: the discover tab, a post detail, a group
 * detail, or leaving the share screen. onViewCreate reads the link values from the view and looks
 * for the group in the cached list. If it is not there, the group is loaded on the IO dispatcher,
 * and then navigateToNextPage picks the page. Each route checks whether the main page already
 * exists and is active. If it does not, the target is written into deepLinkRepository (and
 * selectedMyChurchGroupId) before the main page is opened as a new task.
 */
package app.quanonex.church.share

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.ShareDiscoverGroups
import app.quanonex.church.deeplink.ShareGroup
import app.quanonex.church.deeplink.SharePost
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.Group
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isHome
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class ShareController(
    private val view: ShareView,
    private val groupRepository: GroupRepository,
    private val deepLinkRepository: DeepLinkRepository,
    sessionRepository: SessionRepository
): DonkeyController(view, sessionRepository), ShareView.DataSource, ShareView.Delegate {
    /**
     * Registers itself with the view; ShareViewImpl declares these as lateinit, so they stay unset
     * until this runs.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }
    //Private Functions
    private fun loadGroupAndNavigateToNextPage(groupId: String, postId: String?) {
        // Any exception from getGroup, such as a failed request or an unknown id, ends in
        // navigateBack rather than an error message.
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                val group = groupRepository.getGroup(groupId)
                navigateToNextPage(group, postId)
            } catch (e: Exception) {
                navigateBack()
            }
        }
    }
    private fun getActiveTab(): MainView.Tab? {
        return deepLinkRepository.activeTab
    }
    private fun navigateBack() {
        // With a main page behind it, the share screen just closes; otherwise the main page is
        // opened so the app still has a screen to show.
        if (view.isMainPageCreated()) {
            view.navigateBack()
        }
        else {
            navigateToMainPage()
        }
    }
    private fun navigateToDiscoverTab() {
        // The tab is passed through the repository, not MainParameters, because navigateToMainPage
        // is called here without a tab.
        deepLinkRepository.deepLink = ShareDiscoverGroups
        deepLinkRepository.activeTab = MainView.Tab.DISCOVER
        navigateToMainPage()
    }
    private fun navigateToGroupDetailPage(group: Group, postId: String?) {
        // Set before branching so every path below carries it: a null postId gives ShareGroup,
        // otherwise SharePost.
        deepLinkRepository.deepLink = if (postId == null) ShareGroup(group) else SharePost(group, postId)
        // Cold start: approved members get the group preselected, then the main page opens with
        // CLEAR_TASK_AND_NEW_TASK.
        if (!view.isMainPageCreated()) {
            if (group.isApprovedMember) {
                groupRepository.selectedMyChurchGroupId = group._id
            }
            navigateToMainPage()
        }
        else if (group.isApprovedMember && getActiveTab() == MainView.Tab.MY_CHURCH && view.isMainPageActive()) {
            groupRepository.selectedMyChurchGroupId = group._id
            if (postId == null) {
                navigateToMainPage()
            }
            else {
                view.navigateToGroupDetailPage(GroupDetailParameters(group, null, postId, null, null, postId == null), TransitionType.MODAL_PUSH)
            }

        }
        else {
            // The remaining cases push the group detail modally; the last argument is true only
            // when no postId was shared.
            view.navigateToGroupDetailPage(GroupDetailParameters(group, null, postId, null, null, postId == null), TransitionType.MODAL_PUSH)
        }
    }
    private fun navigateToMainPage(tab: MainView.Tab? = null) {
        // A null tab yields null parameters. Example: tab MY_CHURCH with no main page gives
        // MainParameters(activeTab = MY_CHURCH), no transition and CLEAR_TASK_AND_NEW_TASK; an
        // existing main page gets CLEAR_TOP instead.
        view.navigateToMainPage(if (tab != null) MainParameters(activeTab = tab) else null, TransitionType.NONE, if (view.isMainPageCreated()) IntentFlagType.CLEAR_TOP else IntentFlagType.CLEAR_TASK_AND_NEW_TASK)
    }
    private fun navigateToNextPage(group: Group, postId: String?) {
        // Checked in order: a home group without a post goes back; an approved member with a post
        // sees the post; everything else, such as a non-member with postId p1, goes to group
        // detail with a SharePost deep link.
        if (group.isHome && postId == null) {
            navigateBack()
        }
        else if (group.isApprovedMember && postId != null) {
            navigateToPostDetailPage(group, postId)
        }
        else {
            navigateToGroupDetailPage(group, postId)
        }
    }
    private fun navigateToPostDetailPage(group: Group, postId: String) {
        if (view.isMainPageCreated()) {
            // The My Church selection is kept only if that tab is active and visible, and is
            // cleared to null otherwise.
            groupRepository.selectedMyChurchGroupId = if (getActiveTab() == MainView.Tab.MY_CHURCH && view.isMainPageActive()) group._id else null
            view.navigateToPostDetailPage(PostDetailParameters(group = group, postId = postId, closePageTransitionType = TransitionType.NONE))
        }
        else {
            // No main page yet: the group and post are stored, and the main page opens on
            // MY_CHURCH.
            groupRepository.selectedMyChurchGroupId = group._id
            deepLinkRepository.deepLink = SharePost(group, postId)
            navigateToMainPage(MainView.Tab.MY_CHURCH)
        }
    }
    override fun onViewCreate()  {
        super.onViewCreate()
        val groupId = view.getGroupId()
        val postId = view.getPostId()
        val discover = view.getDiscover()
        // Looks only in myGroupsWithoutMyChurch; a group outside it is fetched by
        // loadGroupAndNavigateToNextPage.
        val group = groupRepository.myGroupsWithoutMyChurch.firstOrNull{it._id == groupId}
        // discover=groups takes priority over any groupId or postId; any other discover value is
        // ignored.
        if (discover == "groups") {
            navigateToDiscoverTab()
        }
        else if (groupId == null) {
            navigateBack()
        } else if (group == null) {
            loadGroupAndNavigateToNextPage(groupId, postId)
        } else {
            navigateToNextPage(group, postId)
        }
    }
}
