/*
 * Activity for the share screen: it reads discover, groupId and postId from the query of the
 * launching intent's data URI. Every navigation it performs calls finish(), so the share screen
 * does not stay in the back stack. It draws nothing beyond the inflated layout, because updateUI
 * is empty.
 */
package app.quanonex.church.share

import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewShareBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.post.detail.PostDetailViewImpl

class ShareViewImpl : DonkeyBaseActivity(), ShareView {
    //Properties
    override lateinit var dataSource: ShareView.DataSource
    override lateinit var delegate: ShareView.Delegate
    private lateinit var binding: ViewShareBinding
    //Lifecycle Functions
    override fun onCreate() {
        super.onCreate()
        binding = ViewShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateUI(false)
    }
    override fun updateUI(animated: Boolean) {
    }
    //Public Functions
    override fun navigateToPostDetailPage(postDetailParameters: PostDetailParameters) {
        // The parameters travel to the post detail screen as moshi JSON; finish() afterwards
        // removes the share page.
        val json = moshi.adapter(PostDetailParameters::class.java).toJson(postDetailParameters)
        startActivity(PostDetailViewImpl::class, json, TransitionType.MODAL_PUSH)
        finish()
    }
    override fun closeSharePage() {finish()}
    override fun getDiscover(): String? {
        // Returns null when the intent has no data URI or the query lacks the key, which the
        // controller treats as absent.
        return intent?.data?.getQueryParameter("discover")
    }
    override fun getGroupId(): String? {
        return intent?.data?.getQueryParameter("groupId")
    }
    override fun getPostId(): String? {
        return intent?.data?.getQueryParameter("postId")
    }
    override fun navigateBack(){
        finish()
    }
    override fun navigateToGroupDetailPage(groupDetailParameters: GroupDetailParameters?, transitionType: TransitionType?, intentFlagType: IntentFlagType?) {
        // Runs the base navigation first, then closes the share page like the other routes.
        super.navigateToGroupDetailPage(groupDetailParameters, transitionType, intentFlagType)
        finish()
    }
}
