/*
 * Shows a bottom sheet for sharing a giving link, with a QR code header, copy and download
 * buttons, a list of groups and a list of apps that accept sent text. Callers set title,
 * fundraiserName, qrCode, groups and the callbacks, and then call show, which refreshes the header
 * and reloads both lists. The sheet is the data source and delegate for both recycler views, and
 * each callback uses isGroups to choose between groups and apps. Copying, downloading and picking
 * a row each dismiss the sheet, but only once they have data to act on.
 */
package app.quanonex.church.common.ui.sheet

import android.content.Context
import android.content.pm.ResolveInfo
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToast
import app.quanonex.church.common.extension.android.SendTextIntent
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView
import app.quanonex.church.common.ui.recyclerview.IndexPath
import app.quanonex.church.databinding.GivingShareSheetBinding
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.Group
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.extension
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.thumbnailUrl
import app.quanonex.church.user.profile.ImageWithTextSquareRowViewHolder

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope


class GivingShareSheet(context: Context): BottomSheetDialog(context), CoroutineScope by MainScope(), EasyRecyclerView.DataSource, EasyRecyclerView.Delegate {
    private val binding = GivingShareSheetBinding.inflate(layoutInflater)
    var title: String? = null
    var fundraiserName: String? = null
    var qrCode: QRCode? = null
    var groups = listOf<Group>()
    var onDownloadQRCodeSelected: ((fileName: String, url: String) -> Unit)? = null
    var onShareInGroupSelected: ((Group) -> Unit)? = null

    /**
     * This list is resolved once, when the sheet is built, from the activities that handle
     * SendTextIntent(). The app rows follow its order.
     */
    private val apps: List<ResolveInfo> = context.packageManager.queryIntentActivities(SendTextIntent(), 0)

    init {
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.givingShareSheetCopyButton.setOnClickListener(::onCopyButtonClick)
        binding.givingShareSheetDownloadButton.setOnClickListener(::onDownloadButtonClick)
        binding.givingShareSheetGroupsRecyclerview.dataSource = this
        binding.givingShareSheetGroupsRecyclerview.delegate = this
        binding.givingShareSheetAppsRecyclerview.dataSource = this
        binding.givingShareSheetAppsRecyclerview.delegate = this
    }

    private fun onCopyButtonClick(view: View) {
        copyQRCodeToClipBoard()
    }

    private fun onDownloadButtonClick(view: View) {
        downloadQRCode()
    }

    private fun downloadQRCode() {
        // If there is no QR code or image URL, nothing happens and the sheet stays open. If there
        // is no fundraiser name, the charities string is used to name the file.
        val qrCode = qrCode ?: return
        val url = qrCode.imageUrl ?: return
        val fileName = fundraiserName ?: context.getString(R.string.charities)

        // Use name of fundraiser and make it lowercase for the filename of the QRCode
        val downloadName = "QRCode_" + fileName.replace(" ", "").lowercase() + qrCode.extension

        // For the fundraiser "Spring Drive" with extension ".png", the name is
        // "QRCode_springdrive.png". The caller gets the name and the URL as a string and does the
        // download.
        onDownloadQRCodeSelected?.invoke(downloadName, url.toStringUrl())

        dismiss()
    }

    private fun copyQRCodeToClipBoard() {
        val qrCode = qrCode ?: return

        // This copies the link URL, not the image URL, under the R.string.link label.
        context.copyToClipboardAndShowToast(context.getString(R.string.link), qrCode.url)
        dismiss()
    }

    /**
     * Both lists share these callbacks, so any recycler view other than the groups list is treated
     * as the apps list.
     */
    private fun isGroups(recyclerView: EasyRecyclerView): Boolean {
        return recyclerView == binding.givingShareSheetGroupsRecyclerview
    }

    /**
     * With a QR code, the QR title, image and URL text are shown and the plain title is hidden.
     * Without one, only the plain title is shown.
     */
    fun updateUI() {
        val qrCode = qrCode
        val hasQrCode = qrCode != null

        binding.givingShareSheetQRCodeTitleTextView.setText(title)
        binding.givingShareSheetQRCodeTitleTextView.setVisibility(if (hasQrCode) View.VISIBLE else View.GONE)

        binding.givingShareSheetQRCodeImageView.loadImage(
            qrCode?.thumbnailUrl,
            CornerRadius(context.resources.dp(5f)),
            CenterCrop(),
            false,
        )
        binding.givingShareSheetQRCodeImageView.setVisibility(if (hasQrCode) View.VISIBLE else View.GONE)

        binding.givingShareSheetQRCodeSubtitleTextView.setText(qrCode?.url)
        binding.givingShareSheetQRCodeSubtitleTextView.setVisibility(if (hasQrCode) View.VISIBLE else View.GONE)

        binding.givingShareSheetTitleTextView.setText(title)
        binding.givingShareSheetTitleTextView.setVisibility(if (hasQrCode) View.GONE else View.VISIBLE)
    }

    // RecyclerView DataSource & Delegate

    override fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Int {
        // Groups and apps use the same square image-with-text row, so a single view holder type
        // serves both lists.
        return R.layout.row_image_with_text_square
    }

    override fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return ImageWithTextSquareRowViewHolder(itemView)
    }

    override fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int): Int {
        return if (isGroups(recyclerView)) {
            groups.size
        } else {
            apps.size
        }
    }

    /**
     * Ids come from each item's hashCode, so equal items share an id. A row index outside the list
     * gets 0.
     */
    override fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Long {
        return if (isGroups(recyclerView)) {
            groups.getOrNull(indexPath.row)?.hashCode()?.toLong() ?: 0
        } else  {
            apps.getOrNull(indexPath.row)?.hashCode()?.toLong() ?: 0
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: EasyRecyclerView,
        viewHolder: BetterViewHolder,
        indexPath: IndexPath,
    ) {
        // This cast holds because viewHolderForItemView only ever creates this holder type.
        val viewHolder = (viewHolder as ImageWithTextSquareRowViewHolder)

        if (isGroups(recyclerView)) {
            val group = groups.getOrNull(indexPath.row) ?: return
            viewHolder.updateWith(group)
        } else {
            val app = apps.getOrNull(indexPath.row) ?: return
            viewHolder.updateWith(context.packageManager, app)
        }
    }

    override fun onRowSelected(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
        if (isGroups(recyclerView)) {
            val group = groups.getOrNull(indexPath.row) ?: return
            onShareInGroupSelected?.invoke(group)
        } else {
            val app = apps.getOrNull(indexPath.row) ?: return
            // The text to share
            val qrCode = qrCode ?: return
            // With a fundraiser name, the fundraiser template is filled with the name and the URL.
            // Without one, the generic template gets only the URL.
            val giveToText = fundraiserName?.let {
                context.getString(R.string.giving_link_explanation_fundraiser, fundraiserName, qrCode.url)
            } ?: run {
                context.getString(R.string.giving_link_explanation, qrCode.url)
            }
            // The intent carries the chosen app's activityInfo, so the text is sent to that app.
            val intent = SendTextIntent(giveToText, app.activityInfo)
            context.startActivity(intent)
        }
        // This is reached after a group callback or an app launch. An out-of-range row or a
        // missing QR code returns earlier and leaves the sheet open.
        dismiss()
    }

    override fun show() {
        super.show()
        // updateUI runs after super.show, so the header shows the properties set before this call.
        updateUI()

        // The groups list and its divider are hidden when groups is empty. The apps list's
        // visibility is not changed here.
        binding.givingShareSheetDivider1.setVisibility(if (groups.isEmpty()) View.GONE else View.VISIBLE)
        binding.givingShareSheetGroupsRecyclerview.setVisibility(if (groups.isEmpty()) View.GONE else View.VISIBLE)

        // Both lists scroll back to the top and reload on every show, so a reused sheet shows the
        // current data from the start.
        binding.givingShareSheetGroupsRecyclerview.scrollToTop()
        binding.givingShareSheetGroupsRecyclerview.notifyDataSetChanged()

        binding.givingShareSheetAppsRecyclerview.scrollToTop()
        binding.givingShareSheetAppsRecyclerview.notifyDataSetChanged()
    }
}
