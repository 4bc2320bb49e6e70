/*
 * Calendar manager record whose fields are all non-null, unlike the calendar Employee's.
 */
package al.dev.hr.model.calendar

data class Manager(
    val access_number: String,
    val active: Boolean,
    val email: String,
    val firstname: String,
    val gender: String,
    val guidCardNumber: String,
    val id: Int,
    val lastname: String,
    val nnid: String,
    val status: Boolean
) {
    override fun toString(): String {
        // Lists all ten fields by name in declaration order.
        return "Manager(access_number=$access_number, active=$active, email=$email, firstname=$firstname, gender=$gender, guidCardNumber=$guidCardNumber, id=$id, lastname=$lastname, nnid=$nnid, status=$status)"
    }
}
