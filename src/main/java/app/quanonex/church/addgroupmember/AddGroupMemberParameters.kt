package app.quanonex.church.addgroupmember

import android.net.Uri
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalImage

/**
 * With a group, members are added to it; without one, a group is created from the fields chosen on
 * the create page (name, description, admin settings and picture) with the selected members.
 */
data class AddGroupMemberParameters(
    val transitionType: TransitionType? = null,
    val group: Group? = null,
    val name: String? = null,
    val description: String? = null,
    val isStart: Boolean = false,
    val isRestricted: Boolean = false,
    val localImage: LocalImage? = null,
    val imageUri: Uri? = null
)
