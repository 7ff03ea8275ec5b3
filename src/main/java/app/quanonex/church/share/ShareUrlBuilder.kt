/*
 * Builds share links under a fixed share path on baseUrl, using the same query keys (discover,
 * groupId, postId) that ShareViewImpl reads back.
 */
package app.quanonex.church.share

class ShareUrlBuilder(private val baseUrl: String) {
    private val shareUrl = "$baseUrl/share/com.example.churchapp"
    fun discoverGroupsUrl(): String {
        return "$shareUrl?discover=groups"
    }
    fun postUrl(groupId: String, postId: String): String {
        return "$shareUrl?groupId=$groupId&postId=$postId"
    }
    fun groupUrl(groupId: String): String {
        return "$shareUrl?groupId=$groupId"
    }
}
