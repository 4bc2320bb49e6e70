// The HR server stand-in's absence calendar: each one's leaves as its role may see them, the
// working days a leave takes, the overlap check, and adding, editing and deleting a leave.
package al.dev.hr.stubs

import com.google.gson.JsonObject

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The employees whose leaves the user may see and change: all, his units' as a manager, or his own. */
private fun HrServer.visibleTo(user: JsonObject): Set<Int> =
    (if (isAdmin(user)) employees() else managedBy(user) + user).map { it.int("id") }.toSet()

private fun JsonObject.from(): LocalDate = day(int("fromInDays"))

private fun JsonObject.to(): LocalDate = day(int("toInDays"))

private fun inDays(date: String) = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date)).toInt()

/** A leave as model.calendar.AbsenceLeave reads it. */
private fun HrServer.absenceLeave(l: JsonObject): Map<String, Any?> {
    val e = employee(l.int("employeeId"))
    return mapOf(
        "id" to l.int("id"), "identifier" to l.str("identifier"), "approved" to l.opt("approved")?.asBoolean, "isAdmin" to false,
        "absenceType" to absenceType(l.int("absenceTypeId")).deepCopy().apply { addProperty("status", true) },
        "employees" to listOf(mapOf("id" to e.int("id"), "firstname" to e.str("firstname"), "lastname" to e.str("lastname"))),
        "selectedUnits" to unitsOf(e).map { unit -> mapOf("id" to unit.int("id"), "name" to unit.str("name")) },
        "fromDate" to l.from().toString(), "toDate" to l.to().toString(), "fromTime" to l.opt("fromTime")?.asString,
        "toTime" to l.opt("toTime")?.asString, "reasonOfLeave" to l.opt("reasonOfLeave")?.asString
    )
}

fun HrServer.calendarRoutes() {
    route("GET api/employees/getProfileByLoggedUser") { call -> employeeJson(call.me) }
    route("POST calendar/absences/all") { call ->
        val request = call.body!!.asJsonObject
        // 0 asks for everyone's leaves and -1 for the manager's units'; both mean all one may see.
        val ids = visibleTo(call.me).filter { request.int("employeeId") <= 0 || it == request.int("employeeId") }
        val from = LocalDate.parse(request.str("fromDate"))
        val to = LocalDate.parse(request.str("toDate"))
        leaves().filter { it.int("employeeId") in ids && !it.to().isBefore(from) && !it.from().isAfter(to) }.map { absenceLeave(it) }
    }
    route("GET absence-calendar/leave-days") { call ->
        val from = LocalDate.parse(call.query["fromDate"])
        val to = LocalDate.parse(call.query["toDate"])
        from.datesUntil(to.plusDays(1)).filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }.count().toInt()
    }
    route("POST absence-calendar/leave/check") { call ->
        val request = call.body!!.asJsonObject
        val ids = request.getAsJsonArray("employees").map { it.asJsonObject.int("id") }
        val from = LocalDate.parse(request.str("fromDate"))
        val to = LocalDate.parse(request.str("toDate"))
        // A leave may not overlap another of the same employee that is not refused; its own older
        // version does not count.
        leaves().none {
            it.int("employeeId") in ids && it.str("identifier") != request.str("identifier") && it.opt("approved")?.asBoolean != false &&
                !it.to().isBefore(from) && !it.from().isAfter(to)
        }
    }
    route("POST absence-calendar/absence/add") { call ->
        val request = call.body!!.asJsonObject
        val employeeId = request.getAsJsonArray("employees")[0].asJsonObject.int("id")
        if (employeeId !in visibleTo(call.me)) throw HrServer.HttpError(403, "This employee is not yours to manage")
        val all = data.getAsJsonArray("leaves")
        val leave = leaves().firstOrNull { it.str("identifier") == request.str("identifier") } ?: JsonObject().apply {
            addProperty("id", leaves().maxOf { it.int("id") } + 1)
            addProperty("identifier", (leaves().maxOf { it.str("identifier").toLong() } + 1).toString())
            all.add(this)
        }
        leave.addProperty("employeeId", employeeId)
        leave.addProperty("absenceTypeId", request.getAsJsonObject("absenceType").int("id"))
        leave.addProperty("fromInDays", inDays(request.str("fromDate")))
        leave.addProperty("toInDays", inDays(request.str("toDate")))
        listOf("fromTime", "toTime", "reasonOfLeave").forEach { leave.add(it, request.opt(it)) }
        mapOf("message" to "saved")
    }
    route("POST calendar/absence/delete/byIdentifier") { call ->
        val leave = leaves().firstOrNull { it.str("identifier") == call.body!!.asLong.toString() }
        leave != null && leave.int("employeeId") in visibleTo(call.me) && data.getAsJsonArray("leaves").remove(leave)
    }
}
