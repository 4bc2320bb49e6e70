// The HR server stand-in's leaves as the administrator manages them: the absence types, the recent
// and upcoming leaves with their filter, and the final approval or refusal.
package al.dev.hr.stubs

import java.time.LocalDate

fun HrServer.leaveRoutes() {
    route("GET calendar/absencetype/all") { _ ->
        data.getAsJsonArray("absenceTypes").map { it.asJsonObject.deepCopy().apply { addProperty("status", true) } }
    }
    route("GET api/employees/allLimited") { _ -> employees().map { employeeJson(it) } }
    route("POST calendar/leave/recent") { call ->
        adminOnly(call, this)
        val filter = call.body!!.asJsonObject
        fun value(name: String) = filter.get(name)?.takeIf { !it.isJsonNull }
        // Without dates: the leaves of the last month and those to come.
        val from = value("fromDate")?.let { LocalDate.parse(it.asString) } ?: day(-30)
        val to = value("toDate")?.let { LocalDate.parse(it.asString) } ?: LocalDate.MAX
        val status = value("absenceStatus")?.asInt?.let { mapOf(1 to true, 2 to false, 3 to null)[it] to true }
        leaves().filter { l ->
            !day(l.int("toInDays")).isBefore(from) && !day(l.int("fromInDays")).isAfter(to) &&
                (value("absenceId")?.let { it.asInt == l.int("absenceTypeId") } ?: true) &&
                (value("employee")?.let { it.asInt == l.int("employeeId") } ?: true) &&
                (status?.let { it.first == l.get("approved")?.takeIf { a -> !a.isJsonNull }?.asBoolean } ?: true)
        }.map { paidLeave(it) }
    }
    route("POST absence-calendar/approve-refuse-admin") { call ->
        adminOnly(call, this)
        val request = call.body!!.asJsonObject
        val leave = leaves().firstOrNull { it.str("identifier") == request.str("absenceIdentifier") }
            ?: throw HrServer.HttpError(400, "No such leave")
        leave.addProperty("approved", request.get("isApproved").asBoolean)
        mapOf("message" to "saved")
    }
}
