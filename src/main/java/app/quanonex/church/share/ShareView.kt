/*
 * Defines the contract between ShareController and the share screen: it exposes the link's query
 * values and the navigation the controller can request; DataSource and Delegate declare no
 * members.
 */
package app.quanonex.church.share

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.post.detail.PostDetailParameters

interface ShareView : DonkeyView {
    interface DataSource {
    }
    interface Delegate {
    }
    //Public Functions
    var dataSource: DataSource
    var delegate: Delegate
    fun closeSharePage()
    fun getDiscover(): String?
    fun getGroupId(): String?
    fun getPostId(): String?
    fun navigateBack()
    fun navigateToPostDetailPage(postDetailParameters: PostDetailParameters)
}
