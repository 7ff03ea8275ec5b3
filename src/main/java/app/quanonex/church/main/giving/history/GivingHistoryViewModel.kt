/*
 * Sealed base type that the giving history rows share.
 */
package app.quanonex.church.main.giving.history

sealed class GivingHistoryViewModel
