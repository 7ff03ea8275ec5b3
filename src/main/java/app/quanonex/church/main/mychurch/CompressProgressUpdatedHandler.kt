/*
 * Records compression progress for a post's media and publishes each new copy of the post through
 * the controller's post repository.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.model.Media
import app.quanonex.church.post.Post
import kotlin.jvm.internal.Ref

internal class CompressProgressUpdatedHandler(
    private val updatedPost: Ref.ObjectRef<Post>,
    private val controller: MyChurchController
) : (Media, Int) -> Unit {
    override fun invoke(media: Media, progress: Int) {
        // Map plus overwrites the earlier value for that media, and the shared holder keeps the
        // newest copy, so successive calls accumulate.
        updatedPost.element = updatedPost.element.let { post ->
            post.copy(compressProgressByMedia = post.compressProgressByMedia + (media to progress))
        }
        controller.postRepository.notifyPostUpdated(updatedPost.element)
    }
}
