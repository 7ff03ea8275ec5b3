/*
 * Flags that tell a placeholder LocalImage apart from a real photo by comparing its name with the
 * ChooseMediaView constants.
 */
@file:JvmName("ChooseMediaViewKt")

package app.quanonex.church.choosemedia

import app.quanonex.church.model.LocalImage

val LocalImage.isSelectPicture: Boolean
    get() = name == ChooseMediaView.SELECT_PICTURE_NAME

val LocalImage.isTakePicture: Boolean
    get() = name == ChooseMediaView.TAKE_PICTURE_NAME

val LocalImage.isSelectVideo: Boolean
    get() = name == ChooseMediaView.SELECT_VIDEO_NAME
