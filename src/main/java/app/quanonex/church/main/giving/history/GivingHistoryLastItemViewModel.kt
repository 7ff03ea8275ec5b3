/*
 * Marks the end of a giving-history list, carrying a nullable nextFrom value.
 */
package app.quanonex.church.main.giving.history

data class GivingHistoryLastItemViewModel(
    val nextFrom: String?
) : GivingHistoryViewModel()
