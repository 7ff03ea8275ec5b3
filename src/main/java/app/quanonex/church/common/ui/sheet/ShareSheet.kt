/*
 * Shows a bottom sheet for sharing a link or branded text, either by sending it to another
 * installed app or by picking one of the user's groups. The caller sets the public properties and
 * then calls show(), which builds the header from type, thumbnailKey and description and then
 * diffs the groups and the installed apps into two recycler views. Which recycler holds groups
 * depends on type: for APP the apps come first and the groups second, and for every other type the
 * order is reversed. Both recyclers ask this sheet for their rows, reading from currentGroups and
 * currentApps, which are refilled only inside the diff update blocks. Tapping a row either calls
 * onShareInGroupSelected or sends text to the chosen app, and then dismisses the sheet.
 */
package app.quanonex.church.common.ui.sheet

import android.content.Context
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.PackageManagerHelper
import app.quanonex.church.common.ThirdPartyAppInfo
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.resources
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToast
import app.quanonex.church.common.extension.android.SendTextIntent
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.ShareSheetBinding
import app.quanonex.church.model.Church
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.Group
import app.quanonex.church.model.wordUsedForChurch
import app.quanonex.church.user.profile.ImageWithTextSquareRowViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ShareSheet(context: Context): BottomSheetDialog(context), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate, CoroutineScope by MainScope() {

    // UI
    private val binding = ShareSheetBinding.inflate(layoutInflater)

    // Properties
    var church: Church? = null
    /**
     * Shown as given in the description text view, and null leaves it empty.
     */
    var description: String? = null
    /**
     * Read when show() runs, and an empty list hides the group recycler together with its divider.
     */
    var groups: List<Group> = emptyList()
    /**
     * Called with the tapped group just before the sheet dismisses, and when it is null a group
     * tap only dismisses.
     */
    var onShareInGroupSelected: ((Group) -> Unit)? = null
    /**
     * Needed by the copy button and by app sharing. When it is null, copy does nothing, and a POST
     * app tap returns without dismissing.
     */
    var shareUrl: String? = null
    /**
     * When set, the file URL built from it replaces the type-based icon in the header image.
     */
    var thumbnailKey: String? = null
    /**
     * Chooses the header icon, the title and text styles, the shared text and which recycler shows
     * groups.
     */
    var type = ShareType.POST

    // Private properties
    private val apps = PackageManagerHelper.getApps(context.packageManager)
    /**
     * Rows are read from this list rather than from apps, so indexes match what the recycler was
     * last told it shows.
     */
    private val currentApps = arrayListOf<ThirdPartyAppInfo>()
    /**
     * Same role as currentApps, for the group rows.
     */
    private val currentGroups = arrayListOf<Group>()

    init {
        setContentView(binding.root)
        // Opens fully expanded rather than at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.shareSheetCopyButton.setOnClickListener { copyUrlToClipBoard() }
        // Both recyclers share this sheet as data source and delegate, and isGroups decides per
        // call which list a given recycler reads.
        binding.shareSheetFirstRecyclerview.dataSource = this
        binding.shareSheetFirstRecyclerview.delegate = this
        binding.shareSheetSecondRecyclerview.dataSource = this
        binding.shareSheetSecondRecyclerview.delegate = this
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, row: Int) {
        // Every row uses the same layout and holder class (see viewHolderForItemView), so this
        // cast holds for both recyclers.
        viewHolder as ImageWithTextSquareRowViewHolder
        if (isGroups(recyclerView)) {
            // A row index past the current list leaves the holder as it was.
            val group = currentGroups.getOrNull(row) ?: return
            viewHolder.updateWith(group)
        } else {
            val app = currentApps.getOrNull(row) ?: return
            viewHolder.updateWith(app)
        }
    }

    /**
     * Reads only thumbnailKey, type and description, so it can be called again after changing them
     * while the sheet is shown.
     */
    fun updateUI() {
        val thumbnailKey = thumbnailKey
        if (thumbnailKey != null) {
            // Clears the padding and tint that a type icon may have set, so the photo fills the
            // rounded grey frame.
            binding.shareSheetImageView.setPadding(0, 0, 0, 0)
            binding.shareSheetImageView.imageTintList = null
            binding.shareSheetImageView.background = drawable(R.drawable.shape_square_rounded_corner_6dp_grey_3)
            binding.shareSheetImageView.loadImage(
                FileApiImpl.fileUrl(thumbnailKey),
                CornerRadius(dp(6f)),
                CenterCrop(),
            )
        } else {
            // The launcher icon for APP fills the view, while the other type icons get an 8dp
            // inset on every side.
            binding.shareSheetImageView.setPadding(
                when (type) { ShareType.APP -> dp(0); else -> dp(8) },
                when (type) { ShareType.APP -> dp(0); else -> dp(8) },
                when (type) { ShareType.APP -> dp(0); else -> dp(8) },
                when (type) { ShareType.APP -> dp(0); else -> dp(8) }
            )
            // The white tint sits on the church-colored GROUP background, and APP gets no tint so
            // the launcher icon keeps its own colors.
            binding.shareSheetImageView.imageTintList = when (type) {
                ShareType.APP -> null
                ShareType.GROUP -> colorStateList(R.color.white)
                else -> colorStateList(R.color.colorPrimary)
            }
            binding.shareSheetImageView.background = when (type) {
                ShareType.APP -> null
                ShareType.GROUP -> drawable(R.drawable.shape_square_rounded_corner_6dp_church_specific_color)
                else -> drawable(R.drawable.shape_square_rounded_corner_6dp_grey_3)
            }
            // For APP this clears the image first, and the launcher icon is then loaded through
            // loadImage on the next line.
            binding.shareSheetImageView.setImageDrawable(when (type) {
                ShareType.APP -> null
                ShareType.DISCOVER_GROUPS -> drawable(R.drawable.ic_discover_groups_outlined)
                ShareType.GROUP -> drawable(R.drawable.ic_group_placeholder)
                ShareType.POST -> drawable(R.drawable.ic_message)
            })
            if (type == ShareType.APP) binding.shareSheetImageView.loadImage(drawable(R.mipmap.ic_launcher), CornerRadius(dp(6f)))
        }
        binding.shareSheetTitleTextView.text = when (type) {
            ShareType.APP -> getString(R.string.branding_tell_others)
            ShareType.DISCOVER_GROUPS -> getString(R.string.share_feature)
            ShareType.GROUP -> getString(R.string.share_group)
            ShareType.POST -> getString(R.string.share_post)
        }
        // GROUP and DISCOVER_GROUPS show the title as small secondary text and the description in
        // bold, which is the reverse of APP and POST.
        binding.shareSheetTitleTextView.setTextAppearance(
            context,
            when (type) {
                ShareType.DISCOVER_GROUPS,
                ShareType.GROUP -> R.style.TextView_Secondary_Footnote
                else -> R.style.TextView_Primary_Bold
            }
        )
        binding.shareSheetDescriptionTextView.text = description
        binding.shareSheetDescriptionTextView.setTextAppearance(
            context,
            when (type) {
                ShareType.DISCOVER_GROUPS,
                ShareType.GROUP -> R.style.TextView_Primary_Bold
                else -> R.style.TextView_Secondary_Footnote
            }
        )
    }

    /**
     * The properties are read here, so set them before calling show(). Changes to groups made
     * later are only picked up by calling show() again.
     */
    override fun show() {
        super.show()
        updateUI()
        updateRecyclerviews()
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private fun copyUrlToClipBoard() {
        // Without a link there is nothing to copy, and the sheet stays open.
        val shareUrl = shareUrl ?: return
        context.copyToClipboardAndShowToast(context.getString(R.string.link), shareUrl)
        dismiss()
    }

    /**
     * For example, with type GROUP the first recycler lists groups and the second lists apps, and
     * with APP it is the other way round.
     */
    private fun isGroups(recyclerView: BetterRecyclerView): Boolean {
        return type == ShareType.APP && recyclerView == binding.shareSheetSecondRecyclerview ||
                type != ShareType.APP && recyclerView == binding.shareSheetFirstRecyclerview
    }

    private fun updateRecyclerviews() {
        // The diff callbacks are built with a copy of what the adapter currently shows first and
        // the incoming data second, so old is the shown list and new is the incoming data.
        val groupsDiffUtilCallback = GroupsDiffUtilCallback(currentGroups.toList(), groups.toList())
        // apps never changes, so from the second show() on the old and new app lists hold the same
        // items.
        val appsDiffUtilCallback = AppsDiffUtilCallback(currentApps.toList(), apps.toList())
        when (type) {
            ShareType.APP -> {
                binding.shareSheetFirstRecyclerview.notifyDataSetChanged(appsDiffUtilCallback, null) {
                    currentApps.clear()
                    currentApps.addAll(apps)
                }
                binding.shareSheetSecondRecyclerview.notifyDataSetChanged(groupsDiffUtilCallback, null) {
                    currentGroups.clear()
                    currentGroups.addAll(groups)
                }
                // In APP mode the group row and its divider are hidden when there are no groups,
                // while the app row is always shown.
                binding.shareSheetDivider2.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
                binding.shareSheetSecondRecyclerview.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
                binding.shareSheetDivider1.visibility = View.VISIBLE
                binding.shareSheetFirstRecyclerview.visibility = View.VISIBLE
            }
            else -> {
                // In the other modes the groups sit in the first recycler, so the first divider
                // and recycler are the ones hidden when the list is empty.
                binding.shareSheetDivider1.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
                binding.shareSheetFirstRecyclerview.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
                binding.shareSheetDivider2.visibility = View.VISIBLE
                binding.shareSheetSecondRecyclerview.visibility = View.VISIBLE
                binding.shareSheetFirstRecyclerview.notifyDataSetChanged(groupsDiffUtilCallback, null) {
                    currentGroups.clear()
                    currentGroups.addAll(groups)
                }
                binding.shareSheetSecondRecyclerview.notifyDataSetChanged(appsDiffUtilCallback, null) {
                    currentApps.clear()
                    currentApps.addAll(apps)
                }
            }
        }
        // Each show() starts both rows at their first item, whatever position was left from
        // before.
        binding.shareSheetFirstRecyclerview.scrollToTop()
        binding.shareSheetSecondRecyclerview.scrollToTop()
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        // Counts come from the current snapshots, the same lists that binding and selection read.
        return if (isGroups(recyclerView)) currentGroups.size else currentApps.size
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, row: Int) {
        if (isGroups(recyclerView)) {
            val group = currentGroups.getOrNull(row) ?: return
            onShareInGroupSelected?.invoke(group)
        } else {
            val app = currentApps.getOrNull(row) ?: return
            // Falls back to an empty string when church or its appType is null.
            val churchWord = church?.appType?.wordUsedForChurch(resources) ?: ""
            val text = when (type) {
                // churchWord is passed for both format arguments.
                ShareType.APP -> getString(R.string.branding_text_share_outside_app, churchWord, churchWord)
                ShareType.DISCOVER_GROUPS -> getString(R.string.discover_groups_in_app_via_link, getString(R.string.app_name), shareUrl)
                ShareType.GROUP -> getString(R.string.view_or_join_group_via_link, shareUrl)
                // POST sends the bare link, and without one the tap returns before dismiss, so the
                // sheet stays open.
                ShareType.POST -> shareUrl ?: return
            }
            // Passes the text and the tapped app's activityInfo to SendTextIntent.
            context.startActivity(SendTextIntent(
                text,
                app.activityInfo
            ))
        }
        // Reached after either a group callback or an app launch.
        dismiss()
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        // There is only one row layout, so the recycler and viewType do not change the holder.
        return ImageWithTextSquareRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, row: Int): Int {
        return R.layout.row_image_with_text_square
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    class AppsDiffUtilCallback(
        private var oldItems: List<ThirdPartyAppInfo>,
        private var newItems: List<ThirdPartyAppInfo>
    ) : BetterDiffCallback<ThirdPartyAppInfo>(oldItems, newItems) {

        /**
         * Two rows are the same app when their applicationId values match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem?.applicationId == newItem?.applicationId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Contents are compared with ==, so the same app with a changed field counts as
            // changed.
            return oldItem == newItem
        }
    }
    class GroupsDiffUtilCallback(
        private var oldItems: List<Group>,
        private var newItems: List<Group>
    ) : BetterDiffCallback<Group>(oldItems, newItems) {

        /**
         * Groups are matched by _id, so a renamed group keeps its row and only its contents count
         * as changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem?._id == newItem?._id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem == newItem
        }
    }
}
