/*
 * Holds one employee record as read-only properties that link to Company, Contract, GovPosition
 * and Shift values; as a data class, it gets equality, hashCode, toString and copy over every
 * constructor property.
 */
package al.dev.hr.model.user

/**
 * Properties typed Any or List<Any> have no fixed element type, so callers must check or cast
 * whatever they read from them.
 */
data class Employee(
    val access_number: String,
    val active: Boolean,
    val birthDate: List<Int>,
    val birthPlace: String,
    val company: Company,
    val contract: Contract,
    val draft: Boolean,
    val email: String,
    val employeeCategory: Any,
    val fatherName: String,
    val firstname: String,
    val gender: String,
    val govPosition: GovPosition,
    val guidCardNumber: String,
    val id: Int,
    val internship: Any,
    val languages: List<Any>,
    val lastname: String,
    val location: Boolean,
    val nnid: String,
    val qualifications: List<Any>,
    val shift: Shift,
    val status: Boolean,
    val workExperiences: List<Any>
)
