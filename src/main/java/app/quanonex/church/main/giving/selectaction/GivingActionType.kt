/*
 * The three kinds of entry a giving action can represent.
 */
package app.quanonex.church.main.giving.selectaction

enum class GivingActionType {
    CHARITIES,
    FUNDRAISER,
    CREATE_FUNDRAISER
}
