/*
 * Matches Company field for field, except that employer holds an EmployerRequest instead of an
 * Employer; Gson still maps date_started to dateStarted.
 */
package al.dev.hr.model.company

import com.google.gson.annotations.SerializedName

/**
 * As in Company, only activated, status and clientDTO may be null, and the five var fields are the
 * ones callers can change after building it.
 */
data class CompanyRequest(
    val activated: Boolean?,
    val address: Address,
    val clientDTO: Client?,
    @SerializedName("date_started") var dateStarted: String,
    val email: String,
    var employer: EmployerRequest,
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    var name: String,
    var nipt: String,
    var phone: String,
    val shortName: String,
    val status: Boolean?,
    val url: String,
    val username: String
)
