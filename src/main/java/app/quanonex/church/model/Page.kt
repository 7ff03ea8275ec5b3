package app.quanonex.church.model

/**
 * Pages of a flow.
 */
enum class Page {
    MAIN,
    PAYMENT,
    CREATE_OR_EDIT_CHARITY,
    FUNDRAISER_NAME,
    MONEY_TRANSFER,
}
