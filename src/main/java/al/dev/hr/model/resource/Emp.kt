/*
 * Holds one employee record as an immutable value. It nests other resource types and keeps lists
 * of languages, qualifications and work experiences.
 */
package al.dev.hr.model.resource

/**
 * Equality and hashCode cover every constructor property, including the nested objects and lists,
 * not just id.
 */
data class Emp(
    val access_number: String,
    val active: Boolean,
    val birthDate: String,
    val birthPlace: String,
    val company: Company,
    val contract: Contract,
    val draft: Boolean,
    val email: String,
    val employeeCategory: EmployeeCategory,
    val fatherName: String,
    val firstname: String,
    val gender: String,
    val govPosition: GovPosition,
    val guidCardNumber: String,
    val id: Int,
    val internship: Boolean,
    val languages: List<Language>,
    val lastname: String,
    val nnid: String,
    val qualifications: List<Qualification>,
    val shift: Shift,
    val status: Boolean,
    val workExperiences: List<WorkExperience>
)
