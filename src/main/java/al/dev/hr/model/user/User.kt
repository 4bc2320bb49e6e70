/*
 * Holds one user's personal, contact, salary, shift and unit-position data as a single value
 * object with read-only properties.
 */
package al.dev.hr.model.user

import al.dev.hr.model.employee.SimpleShift

/**
 * As a data class, its equals, hashCode, toString and copy use every constructor property, so two
 * users are equal only when all fields match, including the Any-typed ones, by their own equals.
 */
data class User(
    val access_number: String,
    val active: Boolean?,
    val addressList: List<Address>,
    val birthDate: String,
    val birthPlace: String,
    val documentList: Any,
    val draft: Boolean,
    val email: String,
    val emailList: Any,
    val employeeContractStartDate: String?,
    val expiringDocDate: String?,
    val expiringDocType: String?,
    val fatherName: String,
    val firstname: String,
    val gender: String,
    val grossSalary: Double,
    val guidCardNumber: String,
    val id: Int,
    val internship: Boolean?,
    val lastname: String,
    val netSalary: Double,
    val nnid: String,
    val paidInternship: Boolean,
    val password: String?,
    val role: String,
    val salary: Double?,
    val shift: SimpleShift?,
    val status: Boolean?,
    val unitNPosition: List<UnitNPosition>,
    val username: String,
    val workExperiences: Any,
)
