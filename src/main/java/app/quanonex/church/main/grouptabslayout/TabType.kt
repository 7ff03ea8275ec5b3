/*
 * Distinguishes the three kinds of tab a TabViewModel can carry.
 */
package app.quanonex.church.main.grouptabslayout

enum class TabType {
    GROUP,
    DISCOVER,
    CREATE_GROUP
}
