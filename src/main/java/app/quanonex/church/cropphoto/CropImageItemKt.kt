/*
 * Copies images between LocalImage and CropImageItem, passing the same seven fields in the same
 * order in both directions.
 */
@file:JvmName("CropImageItemKt")

package app.quanonex.church.cropphoto

import app.quanonex.church.model.LocalImage

/**
 * Arguments are positional, so they must follow each constructor's parameter order.
 */
fun LocalImage.toCropImageItem(): CropImageItem {
    return CropImageItem(
        bucketName,
        name,
        mimeType,
        uri,
        dateTakenInMillis,
        width,
        height,
    )
}

fun CropImageItem.toLocalImage(): LocalImage {
    return LocalImage(
        bucketName,
        name,
        mimeType,
        uri,
        dateTakenInMillis,
        width,
        height,
    )
}
