package al.dev.hr.data

/**
 * The server's error body: {"errorMessage": "..."}.
 */
data class APIError(val errorMessage: String? = null)
