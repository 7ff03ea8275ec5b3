/*
 * Closed set of row kinds the events list can show.
 */
package app.quanonex.church.events

sealed class EventViewModel
