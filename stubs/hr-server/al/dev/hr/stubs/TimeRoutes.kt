// The HR server stand-in's time events: the exit types (entry, exit, break, service) and the
// events the employees record with them.
package al.dev.hr.stubs

import com.google.gson.JsonObject

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

fun HrServer.exitTypes(): List<JsonObject> = data.getAsJsonArray("exitTypes").map { it.asJsonObject }

fun HrServer.timeRoutes() {
    route("GET exitType/allExitTypesDistinct") { _ -> exitTypes() }
    route("POST calendar/saveGeneralTimeEvent") { call ->
        val request = call.body!!.asJsonObject
        val type = exitTypes().firstOrNull { it.int("id") == request.int("eventId") } ?: throw HrServer.HttpError(400, "No such event type")
        if (request.int("employeeId") != call.me.int("id")) throw HrServer.HttpError(403, "Events are recorded for oneself")
        val event = JsonObject().apply {
            addProperty("id", (events().maxOfOrNull { it.int("id") } ?: 0) + 1)
            addProperty("employeeId", call.me.int("id"))
            addProperty("daysAgo", 0)
            addProperty("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")))
            addProperty("type", type.str("event"))
            add("sensorId", request.get("sensorId"))
            addProperty("shift", request.str("shift"))
        }
        data.getAsJsonArray("events").add(event)
        mapOf("message" to "saved")
    }
}

private val dayFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy")
private val requestDay = DateTimeFormatter.ofPattern("dd-MM-yyyy")

private fun HrServer.dateOf(event: JsonObject): LocalDate = LocalDate.now().minusDays(event.int("daysAgo").toLong())

/** An employee as model.logs.EmployeeDTO reads it. */
private fun HrServer.employeeDTO(e: JsonObject) = mapOf(
    "id" to e.int("id"), "access_number" to e.str("accessNumber"), "firstname" to e.str("firstname"), "lastname" to e.str("lastname"),
    "nnid" to "J${e.str("accessNumber")}", "unitNPosition" to unitsOf(e).map { mapOf("unitId" to it.int("id"), "unitName" to it.str("name")) }
)

/** One time event as model.logs.Log reads it. */
private fun HrServer.logJson(event: JsonObject): Map<String, Any?> {
    val e = employee(event.int("employeeId"))
    return mapOf(
        "id" to event.int("id"), "access_number" to e.str("accessNumber"), "employeeDTO" to employeeDTO(e), "event" to event.str("type"),
        "eventName" to exitTypes().first { it.str("event") == event.str("type") }.str("name"),
        "time" to "${dateOf(event).format(dayFormat)} ${event.str("time")}", "sensorId" to event.opt("sensorId")?.asString,
        "shiftOrDayOff" to event.opt("shift")?.asString
    )
}

private fun minutes(from: String, to: String) = Duration.between(LocalTime.parse(from), LocalTime.parse(to)).toMinutes().toInt()

/** The minutes spent out between each "...Out" event and the next "...In" of that kind. */
private fun awayMinutes(events: List<JsonObject>, kind: String) = events.filter { it.str("type") == "${kind}Out" }.sumOf { out ->
    events.firstOrNull { it.str("type") == "${kind}In" && it.str("time") > out.str("time") }?.let { minutes(out.str("time"), it.str("time")) } ?: 0
}

/** An employee's day (or days) summed up: first entry, last exit, total, service and break time. */
private fun HrServer.sumJson(id: Int, e: JsonObject, day: String, events: List<JsonObject>): Map<String, Any?> {
    val sorted = events.sortedBy { it.str("time") }
    val byDay = sorted.groupBy { it.int("daysAgo") }.values
    val entry = sorted.firstOrNull { it.str("type") == "Entry" }?.str("time")
    val exit = sorted.lastOrNull { it.str("type") == "Out" }?.str("time")
    return mapOf(
        "id" to id, "access_number" to e.str("accessNumber"), "employeeDTO" to employeeDTO(e), "time" to day,
        "stringEntryTime" to entry, "stringExitTime" to exit,
        "totaltime" to byDay.sumOf { d ->
            val first = d.firstOrNull { it.str("type") == "Entry" }?.str("time")
            val last = d.lastOrNull { it.str("type") == "Out" }?.str("time")
            if (first != null && last != null) minutes(first, last) else 0
        },
        "servicetime" to byDay.sumOf { awayMinutes(it, "Service") }, "breaktime" to byDay.sumOf { awayMinutes(it, "Break") }
    )
}

/** The events of a filter: dates (dd-MM-yyyy), an employee's access number, a unit, a sensor; a plain user sees only his own. */
private fun HrServer.filtered(call: HrServer.Call, from: String?, to: String?, accessNumber: String?, unitId: Int?, sensorId: Int?): List<JsonObject> {
    val own = call.me.str("accessNumber").takeIf { call.me.str("role") == "ROLE_USER" }
    val first = from?.let { LocalDate.parse(it, requestDay) } ?: LocalDate.MIN
    val last = to?.let { LocalDate.parse(it, requestDay) } ?: LocalDate.MAX
    return events().filter { ev ->
        val e = employee(ev.int("employeeId"))
        !dateOf(ev).isBefore(first) && !dateOf(ev).isAfter(last) &&
            (own ?: accessNumber)?.let { it == e.str("accessNumber") } != false && unitId?.let { it == e.unitId() } != false &&
            sensorId?.let { it == ev.opt("sensorId")?.asInt } != false
    }
}

fun HrServer.timeLogRoutes() {
    route("GET timeManagement/allSensorIds") { _ -> events().mapNotNull { it.opt("sensorId")?.asInt }.distinct().sorted() }
    route("POST calendar/time/logs/filtered") { call ->
        val r = call.body!!.asJsonObject
        filtered(call, r.str("fromdate"), r.str("todate"), r.opt("empchoosen")?.asString,
            r.opt("unitManagerId")?.asInt, r.opt("sensorId")?.asInt).sortedWith(compareBy({ -it.int("daysAgo") }, { it.str("time") })).map { logJson(it) }
    }
    fun general(events: List<JsonObject>) = events.groupBy { it.int("employeeId") to it.int("daysAgo") }.map { (key, list) ->
        sumJson(key.first * 1000 + key.second, employee(key.first), LocalDate.now().minusDays(key.second.toLong()).format(dayFormat), list)
    }
    route("POST calendar/generaltime/filtered") { call ->
        val r = call.body!!.asJsonObject
        general(filtered(call, r.str("fromdate"), r.str("todate"), r.opt("empchoosen")?.asString, r.opt("unitManagerId")?.asInt, null))
    }
    route("POST calendar/generaltime/today/employee") { call ->
        val today = LocalDate.now().format(requestDay)
        general(filtered(call, today, today, call.body!!.asJsonObject.str("empchoosen"), null, null))
    }
    route("POST calendar/generaltime/weekly") { call ->
        val r = call.body!!.asJsonObject
        val unitId = r.opt("unitManagerId")?.asString?.toInt()
        filtered(call, r.opt("fromdate")?.asString, r.opt("todate")?.asString,
            r.opt("empchoosen")?.asString, unitId, null)
            .groupBy { it.int("employeeId") }.map { (id, list) -> sumJson(id, employee(id), "", list) }
    }
    route("POST timeManagementLogs/save") { call ->
        data.getAsJsonArray("timeManagementLogs").add(call.body)
        mapOf("message" to "saved")
    }
    route("GET calendar/time/logs/deleteLogs/{id}") { call ->
        adminOnly(call, this)
        val id = call.path.substringAfterLast("/").toInt()
        val events = data.getAsJsonArray("events")
        events.remove(events.firstOrNull { it.asJsonObject.int("id") == id } ?: throw HrServer.HttpError(400, "No such log"))
        mapOf("message" to "deleted")
    }
    route("POST calendar/time/logs/updateLogs") { call ->
        adminOnly(call, this)
        val r = call.body!!.asJsonObject
        val event = events().firstOrNull { it.int("id") == r.int("timeManagementId") } ?: throw HrServer.HttpError(400, "No such log")
        val time = try {
            LocalDateTime.parse(r.str("time"), DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))
        } catch (e: DateTimeParseException) {
            throw HrServer.HttpError(400, "The time must read dd/MM/yyyy HH:mm:ss")
        }
        event.addProperty("type", exitTypes().first { it.int("id") == r.getAsJsonObject("event").int("id") }.str("event"))
        event.addProperty("daysAgo", time.toLocalDate().until(LocalDate.now()).days)
        event.addProperty("time", time.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")))
        event.addProperty("shift", r.str("shift"))
        mapOf("message" to "updated")
    }
    route("POST unit/findSubUnitsByManagerId") { call ->
        data.getAsJsonArray("units").map { it.asJsonObject }.filter { it.int("managerId") == call.body!!.asInt }
            .map { unitJson(it) }
    }
    route("GET api/employees/byUnitId/{unitIds}") { call ->
        val ids = call.path.substringAfterLast("/").split(",").map { it.toInt() }
        employees().filter { it.unitId() in ids }.map { employeeJson(it) }
    }
}
