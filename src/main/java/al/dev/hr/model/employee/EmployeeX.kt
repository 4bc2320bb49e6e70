/*
 * Immutable employee record that groups personal fields with nested company, contract, position,
 * category and shift values, plus lists of languages, qualifications and work experiences.
 */
package al.dev.hr.model.employee

/**
 * Birth date is kept as plain text and nothing is parsed or validated here; data-class equality
 * compares every field, including each nested value and list.
 */
data class EmployeeX(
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
