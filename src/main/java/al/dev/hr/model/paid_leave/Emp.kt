/*
 * Holds one employee record as an immutable value, tying personal fields to nested Company,
 * Contract, GovPosition and Shift objects.
 */
package al.dev.hr.model.paid_leave

/**
 * Fields typed Any or List<Any> accept values of any type, so any code that reads them must check
 * the types itself.
 */
data class Emp(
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
    val nnid: String,
    val qualifications: List<Any>,
    val shift: Shift,
    val status: Boolean,
    val workExperiences: List<Any>
)
