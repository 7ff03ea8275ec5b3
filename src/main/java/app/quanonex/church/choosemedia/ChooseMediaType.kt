/*
 * Tells images from videos and decides which model subclass an item converts back to.
 */
package app.quanonex.church.choosemedia

enum class ChooseMediaType { IMAGE, VIDEO }
