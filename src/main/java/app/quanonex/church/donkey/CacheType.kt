/*
 * Names three cache kinds, one each for post, fundraiser and event media.
 */
package app.quanonex.church.donkey

enum class CacheType {
  POST_MEDIA,
  FUNDRAISER_MEDIA,
  EVENT_MEDIA
}
