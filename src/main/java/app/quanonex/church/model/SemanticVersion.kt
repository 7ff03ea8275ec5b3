/*
 * Parses a dotted version string into integer major, minor and patch parts, with missing parts set
 * to zero, and orders versions by major, then minor, then patch.
 */
package app.quanonex.church.model

data class SemanticVersion(val versionString: String) : Comparable<SemanticVersion> {
    val major: Int
    val minor: Int
    val patch: Int

    init {
        val parts = versionString.split(".")
        // A non-numeric part such as "x" in "1.x" makes toInt throw while the object is being
        // built.
        major = parts.getOrNull(0)?.toInt() ?: 0
        minor = parts.getOrNull(1)?.toInt() ?: 0
        patch = parts.getOrNull(2)?.toInt() ?: 0
    }

    override fun compareTo(other: SemanticVersion): Int {
        if (major > other.major) return 1
        if (major < other.major) return -1
        if (minor > other.minor) return 1
        if (minor < other.minor) return -1
        if (patch > other.patch) return 1
        if (patch < other.patch) return -1
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class.java != this::class.java) return false
        // Equality goes through the numeric comparison, so "1.2" equals "1.2.0".
        return compareTo(other as SemanticVersion) == 0
    }

    override fun hashCode(): Int = versionString.hashCode()

    override fun toString(): String = versionString
}
