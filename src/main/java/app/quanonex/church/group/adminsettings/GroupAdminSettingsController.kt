/*
 * Backs the group admin settings screen by keeping the group and two flags, seeded from the view's
 * parameters, answering the view's queries from them and saving and restoring them with the view
 * state. Flag changes redraw the view, and back hands the current flags to navigateBack.
 */
package app.quanonex.church.group.adminsettings

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Group
import app.quanonex.church.repository.SessionRepository

class GroupAdminSettingsController(
    private val view: GroupAdminSettingsView,
    sessionRepository: SessionRepository,
) :
    DonkeyController(view, sessionRepository),
    GroupAdminSettingsView.DataSource,
    GroupAdminSettingsView.Delegate {

    private val parameters: GroupAdminSettingsParameters? = view.parameters
    private var group: Group? = parameters?.group
    /**
     * With no parameters, both flags start false.
     */
    private var isStart: Boolean = parameters?.isStart ?: false
    private var isRestricted: Boolean = parameters?.isRestricted ?: false

    /**
     * Runs after the field initialisers above, so the fields are set before the view holds this as
     * source and delegate.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewRestore(savedState: BetterBundle) {
        group = savedState.get<Group>("group")
        // A null flag in the saved state is read as false.
        isStart = savedState.get<Boolean>("isStart") ?: false
        isRestricted = savedState.get<Boolean>("isRestricted") ?: false
    }

    override fun onViewSave(state: BetterBundle) {
        state.put("group", group)
        state.bundle.putBoolean("isStart", isStart)
        state.bundle.putBoolean("isRestricted", isRestricted)
    }

    override fun group(): Group? = group

    override fun isRestrictedGroup(): Boolean = isRestricted

    override fun isStartGroup(): Boolean = isStart

    override fun onBackButtonClicked() {
        view.navigateBack(GroupAdminSettings(isStart, isRestricted))
    }

    override fun onIsRestrictedGroupChanged(isRestricted: Boolean) {
        this.isRestricted = isRestricted
        view.notifyDataChanged()
    }

    override fun onIsStartGroupChanged(isStart: Boolean) {
        this.isStart = isStart
        view.notifyDataChanged()
    }
}
