/*
 * Copies link previews to and from LinkPreviewResponse.
 */
@file:JvmName("LinkPreviewKt")

package app.quanonex.church.model

import app.quanonex.church.linkpreview.LinkPreviewResponse

/**
 * The arguments are positional, so the field order must match.
 */
fun LinkPreview.toWebLinkPreviewResponse() = LinkPreviewResponse(originalUrl, url, title, description, imageUrl)

fun LinkPreviewResponse.toLinkPreview() = LinkPreview(originalUrl, url, title, description, imageUrl)
