/*
 * Holds an error's code, message and optional authentication, and converts them to and from a
 * positional list in which authentication is a nested sublist.
 */
package unnamed

data class XenditErrorResponse (
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val authentication: Authentication? = null

) {
    fun toList(): List<Any?> {
        return listOf(
            errorCode,
            errorMessage,
            authentication?.toList()
        )
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>): XenditErrorResponse {
            // Reads by fixed position (code 0, message 1, authentication 2); a shorter list
            // throws, and a non-string element fails the cast.
            val errorCode = list[0] as String?
            val errorMessage = list[1] as String?
            val authentication = (list[2] as List<Any?>?)?.let {
                Authentication.fromList(it)
            }
            return XenditErrorResponse(errorCode, errorMessage, authentication)
        }
    }
}
