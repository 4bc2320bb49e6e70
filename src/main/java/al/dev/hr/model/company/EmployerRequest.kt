package al.dev.hr.model.company

/**
 * The company's administrator, sent by id alone.
 */
data class EmployerRequest(val id: Int)
