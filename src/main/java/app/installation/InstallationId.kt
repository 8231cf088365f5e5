/*
 * Pairs a nullable installation id with a nullable auth token, giving value equality and hashing
 * over both.
 */
package app.installation

class InstallationId(
    val fid: String?,
    val authToken: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationId) return false
        if (fid != other.fid) return false
        if (authToken != other.authToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fid?.hashCode() ?: 0
        // Null fields count as 0, combined as 31 * fid hash + token hash.
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
