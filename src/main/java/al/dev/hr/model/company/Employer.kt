/*
 * Immutable employee record that bundles personal fields with CompanyX, Contract, GovPosition and
 * Shift objects; data-class equality also calls equals on each nested object.
 */
package al.dev.hr.model.company

/**
 * birthDate is a list of Ints rather than a date type, and languages, qualifications and
 * workExperiences hold Any elements.
 */
data class Employer(
    val access_number: String,
    val active: Boolean,
    val birthDate: List<Int>,
    val birthPlace: String,
    val company: CompanyX,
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
    val internship: Boolean,
    val languages: List<Any>,
    val lastname: String,
    val nnid: String,
    val qualifications: List<Any>,
    val shift: Shift,
    val status: Boolean,
    val workExperiences: List<Any>
)
