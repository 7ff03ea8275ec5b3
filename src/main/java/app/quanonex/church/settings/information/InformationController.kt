/*
 * Backs the information screen: at construction it sets itself as the view's data source and
 * delegate, answers the view's queries with the injected church, installed-app info and postable
 * groups, and turns each tap into a view navigation or URL open. When the view is created it
 * registers as a group repository observer and starts a background group load. Every repository
 * update only asks the view to reload, so the view pulls groups through groups() again. When the
 * view is destroyed, the observer is removed.
 */
package app.quanonex.church.settings.information

import android.content.res.Resources

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.wordUsedForChurch
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository

import kotlinx.coroutines.Dispatchers

class InformationController(
    private val view: InformationView,
    private val church: Church,
    private val installedAppInfo: InstalledAppInfo,
    private val resources: Resources,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository
) : DonkeyController(
    view,
    sessionRepository
), InformationView.DataSource, InformationView.Delegate, GroupRepository.Observer {

    /**
     * The view's onCreate reads these lateinit properties, so this constructor must run before
     * then or that read throws.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // Helpers

    private fun loadGroupsIfNeeded() = launchWithSupervisorScope(Dispatchers.Default) {
        try {
            // The load's result is not used here; the screen reads groups through getGroups when
            // it refreshes.
            groupRepository.loadGroupsIfAllowed()
        } catch (e: Exception) {
            // A failed load is ignored; the current groups stay in place
            return@launchWithSupervisorScope
        }
    }

    /**
     * Read from the repository on every call with no local copy, so each refresh sees the
     * repository's current list.
     */
    private fun getGroups(): List<Group> = groupRepository.myGroupsWithPermissionToCreatePosts

    // InformationView.DataSource

    override fun appData() = installedAppInfo

    override fun church() = church

    /**
     * The view uses this fixed address both as the share sheet's description and as its share
     * link.
     */
    override fun donkeyUrl() = "https://www.app-maker.example"

    override fun groups(): List<Group> = getGroups()

    // InformationView.Delegate

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onFacebookButtonClicked() = view.openUrl("https://www.facebook.com/exampleapp")

    override fun onInstagramButtonClicked() = view.openUrl("https://instagram.com/exampleapp")

    override fun onLearnMoreButtonClicked() = view.openUrl(resources.getString(R.string.url_app_usage))

    override fun onLinkedInButtonClicked() = view.openUrl("https://www.linkedin.com/company/example-app/")

    /**
     * Opens the post editor for the chosen group with a prefilled message, formatted from a string
     * resource using the church type's word from wordUsedForChurch.
     */
    override fun onShareInGroupSelected(group: Group) =
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                group = group,
                message = resources.getString(
                    R.string.branding_text_share_inside_app,
                    church.appType.wordUsedForChurch(
                        resources = resources
                    )
                )
            )
        )

    override fun onTellUsButtonClicked() = view.openUrl(resources.getString(R.string.url_give_your_opinion))

    override fun onTwitterButtonClicked() = view.openUrl("https://twitter.com/example_app")

    // DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        // The observer is added before the load starts so that a notification raised by that load
        // reaches this controller.
        groupRepository.addObserver(this)
        loadGroupsIfNeeded()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // After this call the repository no longer triggers notifyDataChanged on a destroyed view.
        groupRepository.removeObserver(this)
    }

    // GroupRepository.Observer

    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) =
        view.notifyDataChanged()
}
