package app.quanonex.church.search

/**
 * One row of the search list; the view picks its layout from the subclass.
 */
abstract class SearchViewModel
