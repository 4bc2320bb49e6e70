package al.dev.hr.model.location

/**
 * One position of the phone; the server takes the employee from the token.
 */
data class SaveLocationRequest(
    val latitude: Double,
    val longitude: Double
)
