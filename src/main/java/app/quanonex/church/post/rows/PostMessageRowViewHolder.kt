/*
 * Row for text-only posts, made only of the shared base row parts.
 */
package app.quanonex.church.post.rows

import android.view.View

class PostMessageRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView)
