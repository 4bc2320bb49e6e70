package al.dev.hr.data

/**
 * A plain acknowledgement from the server; callers only look at whether it arrived.
 */
data class APIGenericResponse(val message: String? = null)
