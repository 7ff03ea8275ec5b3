/*
 * Derives file addresses and the file extension of a QR code image.
 */
@file:JvmName("QRCodeKt")

package app.quanonex.church.model

import app.quanonex.church.api.file.FileApiImpl

/**
 * Both addresses come from FileApiImpl.fileUrl, as Image.url does.
 */
val QRCode.imageUrl get() = FileApiImpl.fileUrl(imageKey)
val QRCode.thumbnailUrl get() = FileApiImpl.fileUrl(thumbnailKey)

/**
 * The file extension of the image with its dot, e.g. ".png".
 */
val QRCode.extension: String get() = "." + imageKey.substringAfterLast('.')
