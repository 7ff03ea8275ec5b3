/*
 * Lists the two kinds of donation: single and recurring.
 */
package app.quanonex.church.main.giving

enum class DonationType {
  SINGLE, RECURRING
}
