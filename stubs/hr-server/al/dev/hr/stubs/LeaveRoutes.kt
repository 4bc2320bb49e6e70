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
        // Without dates: the leaves of the last month and those to come.
        val from = filter.opt("fromDate")?.let { LocalDate.parse(it.asString) } ?: day(-30)
        val to = filter.opt("toDate")?.let { LocalDate.parse(it.asString) } ?: LocalDate.MAX
        // Status 1 is approved, 2 refused, 3 pending.
        val status = filter.opt("absenceStatus")?.asInt
        leaves().filter { l ->
            !day(l.int("toInDays")).isBefore(from) && !day(l.int("fromInDays")).isAfter(to) &&
                (filter.opt("absenceId")?.let { it.asInt == l.int("absenceTypeId") } ?: true) &&
                (filter.opt("employee")?.let { it.asInt == l.int("employeeId") } ?: true) &&
                (status == null || mapOf(1 to true, 2 to false, 3 to null)[status] == l.opt("approved")?.asBoolean)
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
