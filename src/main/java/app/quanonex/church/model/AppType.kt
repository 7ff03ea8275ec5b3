/*
 * Lists the community variants that select texts and icons in the AppType extensions.
 */
package app.quanonex.church.model

enum class AppType {
    CHURCH,
    CATHOLIC,
    ORGANIZATION,
    JEWISH
}
