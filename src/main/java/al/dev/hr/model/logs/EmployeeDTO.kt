/*
 * Carries one employee's record as an immutable data class that Android can pass through a Parcel,
 * such as a Bundle extra. Most fields are nullable, but access_number, firstname, lastname, id,
 * both salaries and paidInternship must always be given.
 */
package al.dev.hr.model.logs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so each property type,
 * including UnitNPosition, must be one the plugin can write.
 */
@Parcelize
data class EmployeeDTO(
    val access_number: String,
    val active: Boolean?,
    val addressList : List<String>?,
    val birthDate: String?,
    val birthPlace: String?,
    val contract: String?,
    val documentList: List<String>?,
    val draft: String?,
    val email: String?,
    val emailList: List<String>?,
    val employeeCategory: String?,
    val employeeContractStartDate: String?,
    val expiringDocDate: String?,
    val expiringDocType: String?,
    val fatherName: String?,
    val firstname: String,
    val gender: String?,
    val govposition: String?,
    val grossSalary: Double,
    val guidCardNumber: String?,
    val id: Int,
    val internship: String?,
    val languages: String?,
    val lastname: String,
    val netSalary: Double,
    val nnid: String?,
    val paidInternship: Boolean,
    val password: String?,
    val phoneList: String?,
    val qualifications: String?,
    val qualificationsNode: String?,
    val role: String?,
    val salary: String?,
    val shift: String?,
    val status: String?,
    val unitNPosition: List<UnitNPosition>?,
    val username: String?,
    val users: String?,
    val workExperiences: String?,

    ) : Parcelable {

    // Hash is based on the employee id only
    override fun hashCode(): Int {
        // equals is still the generated one that compares every property, so equal objects always
        // share an id and the hash contract holds; two records with the same id but different
        // fields get the same hash yet stay unequal.
        return id
    }

}
