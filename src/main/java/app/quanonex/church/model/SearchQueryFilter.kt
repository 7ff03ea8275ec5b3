/*
 * Filters groups and users by a space-separated search text. Each query word is compared
 * case-insensitively with the words of a record's fields, and a record is kept when any field
 * matches at least one query word. Group names and descriptions match a query word anywhere inside
 * a word, while first names, last names and functions must start with it.
 */
package app.quanonex.church.model

import app.quanonex.church.common.extension.core.filterValuesNotNull
import app.quanonex.church.user.MinimalUser

data class SearchQueryFilter(
    val query: String = ""
) {
    /**
     * A blank or empty query yields no sub-queries, so every field gives no matches and both apply
     * methods return an empty list.
     */
    private fun getSubQueries(): List<String> = query.split(" ").filter { it.isNotBlank() }

    /**
     * Each query word maps to the first value that matches it, and words without a match drop out;
     * for example, query "an x" against ["Johann"] with contains gives one match, for "an".
     * Repeated query words collapse into one key.
     */
    private fun mapValueByQuery(values: List<String>, queryOnStart: Boolean = true): List<QueryMatch> = getSubQueries().associateWith { subQuery ->
        values.firstOrNull { name ->
            if (queryOnStart) name.startsWith(subQuery, true)
            else name.contains(subQuery, true)
        }
    }.filterValuesNotNull().map { entry ->
        QueryMatch(query = entry.key, match = entry.value)
    }

    fun queriesForName(group: Group) = mapValueByQuery(group.name.split(" ").filter { it.isNotBlank() }, queryOnStart = false)

    fun queriesForDescription(group: Group) = mapValueByQuery((group.description ?: "").split(" ").filter { it.isNotBlank() }, queryOnStart = false)

    fun queriesForFirstName(user: MinimalUser) = mapValueByQuery(user.firstName.split(" ").filter { it.isNotBlank() })

    fun queriesForLastName(user: MinimalUser) = mapValueByQuery(user.lastName.split(" ").filter { it.isNotBlank() })

    fun queriesForFunctions(user: MinimalUser) = mapValueByQuery(user.functions.flatMap { it.split(" ") })

    fun applyToGroups(input: List<Group>): List<Group> {
        return input.filter {
            queriesForName(it).isNotEmpty() || queriesForDescription(it).isNotEmpty()
        }
    }

    fun applyTo(input: List<MinimalUser>): List<MinimalUser> {
        return input.filter {
            queriesForFirstName(it).isNotEmpty() || queriesForLastName(it).isNotEmpty() || queriesForFunctions(it).isNotEmpty()
        }
    }
}
