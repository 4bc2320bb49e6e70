// The HR server stand-in's home dashboard: office status, paid leaves, contracts, resources,
// shifts, birthdays and documents, computed from the seed data relative to today.
package al.dev.hr.stubs

import com.google.gson.JsonObject

import java.time.LocalDate

private val today: LocalDate get() = LocalDate.now()

fun HrServer.unit(id: Int): JsonObject = data.getAsJsonArray("units").map { it.asJsonObject }.first { it.int("id") == id }

/** An employee's unit id, null for one assigned to no unit. */
fun JsonObject.unitId(): Int? = opt("unitId")?.asInt

/** The employee's units: one, or none. */
fun HrServer.unitsOf(e: JsonObject): List<JsonObject> = listOfNotNull(e.unitId()?.let { unit(it) })

fun HrServer.employee(id: Int): JsonObject = employees().first { it.int("id") == id }

fun HrServer.isAdmin(user: JsonObject) = user.str("role") == "ROLE_ADMIN"

/** The employees of the units the user manages. */
fun HrServer.managedBy(user: JsonObject): List<JsonObject> {
    val units = data.getAsJsonArray("units").map { it.asJsonObject }.filter { it.int("managerId") == user.int("id") }.map { it.int("id") }
    return employees().filter { it.unitId() in units }
}

fun birthDate(e: JsonObject): LocalDate = today.plusDays(e.int("birthdayInDays").toLong()).minusYears(30)

fun contractEnd(e: JsonObject): LocalDate = today.plusDays(e.getAsJsonObject("contract").int("endsInDays").toLong())

/** An employee as model.employee.Employee reads it. */
fun HrServer.employeeJson(e: JsonObject): Map<String, Any?> {
    val contract = e.getAsJsonObject("contract")
    return mapOf(
        "id" to e.int("id"), "access_number" to e.str("accessNumber"), "active" to true, "draft" to false,
        "firstname" to e.str("firstname"), "lastname" to e.str("lastname"), "username" to e.str("username"),
        "email" to e.str("email"), "role" to e.str("role"), "nnid" to "", "status" to true,
        "addressList" to emptyList<Any>(), "emailList" to emptyList<Any>(), "birthDate" to birthDate(e).toString(),
        "contract" to mapOf(
            "id" to e.int("id"), "pay" to e.int("pay"), "net_salary" to e.int("pay") * 0.8, "date_started" to today.minusDays(contract.int("startedDaysAgo").toLong()).toString(),
            "date_ended" to contractEnd(e).toString(), "vacation_days" to 20
        ),
        "documentList" to e.getAsJsonArray("documents").map { it.asJsonObject }.mapIndexed { i, d ->
            mapOf("id" to i + 1, "type" to d.str("type"), "filename" to d.str("type").lowercase() + ".pdf",
                "uploadDate" to today.minusDays(d.int("uploadedDaysAgo").toLong()).toString(), "status" to true, "version" to 1, "url" to "")
        },
        "unitNPosition" to unitsOf(e).map { u -> mapOf("unitId" to u.int("id"), "unitName" to u.str("name"),
            "posId" to u.int("id"), "posName" to e.str("role").removePrefix("ROLE_").lowercase(), "unitNempId" to e.int("id")) }
    )
}

fun day(offset: Int): LocalDate = today.plusDays(offset.toLong())

private fun ymd(date: LocalDate) = listOf(date.year, date.monthValue, date.dayOfMonth)

fun HrServer.leaves(): List<JsonObject> = data.getAsJsonArray("leaves").map { it.asJsonObject }

fun HrServer.absenceType(id: Int): JsonObject = data.getAsJsonArray("absenceTypes").map { it.asJsonObject }.first { it.int("id") == id }

fun HrServer.paidLeave(l: JsonObject): Map<String, Any?> {
    val e = employee(l.int("employeeId"))
    val type = absenceType(l.int("absenceTypeId"))
    val managers = unitsOf(e).map { u -> employee(u.int("managerId")).let { "${it.str("firstname")} ${it.str("lastname")}" } }
    val decision = l.opt("managerApproved")?.asBoolean
    return mapOf(
        "id" to l.int("id"), "identifier" to l.str("identifier"), "absenceName" to type.str("name"), "active" to true,
        "approved" to l.opt("approved")?.asBoolean,
        "emp" to mapOf("id" to e.int("id"), "firstname" to e.str("firstname"), "lastname" to e.str("lastname"), "access_number" to e.str("accessNumber")),
        "fromDate" to ymd(day(l.int("fromInDays"))), "toDate" to ymd(day(l.int("toInDays"))),
        "allLeave" to 20, "takenLeave" to 0, "remainingLeave" to 20, "selUnit" to e.unitId(),
        "unitNameList" to unitsOf(e).map { it.str("name") }, "deductedFromContract" to type.get("deductedFromContract").asBoolean,
        // The unit manager's own decision, kept apart from the final one.
        "approvedFromManager" to managers.takeIf { decision == true }, "refusedFromManager" to managers.takeIf { decision == false },
        "pendingFromManager" to managers.takeIf { decision == null }
    )
}

private fun HrServer.resources(): List<JsonObject> = data.getAsJsonArray("resources").map { it.asJsonObject }

private fun HrServer.resourceJson(r: JsonObject): Map<String, Any?> {
    val e = employee(r.int("employeeId"))
    val shift = r.get("shiftId")?.asInt?.let { id -> data.getAsJsonArray("shifts").map { it.asJsonObject }.first { it.int("id") == id } }
    return mapOf(
        "id" to r.int("id"), "identifier" to r.str("identifier"), "name" to r.str("name"), "location" to r.str("location"),
        "emp" to mapOf("id" to e.int("id"), "firstname" to e.str("firstname"), "lastname" to e.str("lastname")),
        "employees" to emptyList<Any>(), "selectedUnits" to emptyList<Any>(),
        "fromDate" to today.minusDays(r.int("fromDaysAgo").toLong()).toString(), "fromTime" to "08:00",
        "toDate" to day(r.int("toInDays")).toString(), "toTime" to "16:00",
        "resource" to mapOf("id" to r.int("id"), "name" to r.str("name"), "description" to r.str("name"), "status" to true,
            "resourceCategory" to mapOf("id" to 1, "name" to r.str("category"), "color" to "#1E4E8C", "status" to true)),
        "shift" to shift?.let { mapOf("id" to it.int("id"), "name" to it.str("name"), "hours" to it.int("hours"), "status" to true) }
    )
}

fun adminOnly(call: HrServer.Call, server: HrServer) {
    if (!server.isAdmin(call.me)) throw HrServer.HttpError(403, "Only an administrator may see this")
}

fun HrServer.homeRoutes() {
    route("GET api/employees/office-status") { call ->
        adminOnly(call, this)
        employees().map { e ->
            val last = events().filter { it.int("employeeId") == e.int("id") && it.int("daysAgo") == 0 }.maxByOrNull { it.str("time") }
            mapOf("employeeId" to e.int("id"), "employeeAccessNumber" to e.str("accessNumber"), "employeeFirstName" to e.str("firstname"),
                "employeeLastName" to e.str("lastname"), "employeeLastEventTime" to last?.str("time"),
                "employeeOfficeStatus" to if (last?.str("type") in setOf("Entry", "BreakIn", "ServiceIn")) "IN" else "OUT")
        }
    }
    route("POST calendar/leave/recentAndUpcoming") { call ->
        adminOnly(call, this)
        leaves().filter { !day(it.int("toInDays")).isBefore(today) }.map { paidLeave(it) }
    }
    route("GET calendar/employees/leavesByManager") { call ->
        val mine = managedBy(call.me).map { it.int("id") }
        leaves().filter { it.int("employeeId") in mine && !day(it.int("toInDays")).isBefore(today) }.map { paidLeave(it) }
    }
    route("POST absence-calendar/approve-refuse-manager") { call ->
        val request = call.body!!.asJsonObject
        val leave = leaves().firstOrNull { it.str("identifier") == request.str("absenceIdentifier") }
            ?: throw HrServer.HttpError(400, "No such leave")
        if (leave.int("employeeId") !in managedBy(call.me).map { it.int("id") })
            throw HrServer.HttpError(403, "This leave is not in your units")
        leave.addProperty("approved", request.get("isApproved").asBoolean)
        leave.addProperty("managerApproved", request.get("isApproved").asBoolean)
        mapOf("message" to "saved")
    }
    route("GET api/employees/oneMonthContractEnd") { call ->
        adminOnly(call, this)
        employees().filter { contractEnd(it) in today..today.plusDays(30) }.map { employeeJson(it) }
    }
    route("GET calendar/resource/recent") { call ->
        adminOnly(call, this)
        resources().filter { it.int("fromDaysAgo") <= 30 }.map { resourceJson(it) }
    }
    route("GET resource-properties/date-ending-soon") { call ->
        adminOnly(call, this)
        resources().flatMap { r ->
            r.getAsJsonArray("properties").map { it.asJsonObject }.filter { it.int("endsInDays") in 0..30 }.map {
                mapOf("resourceName" to r.str("name"), "resourceCategoryName" to r.str("category"),
                    "resourcePropertyName" to it.str("name"), "resourcePropertyEndDate" to day(it.int("endsInDays")).toString())
            }
        }
    }
    val shiftsEnding = { r: JsonObject -> r.has("shiftId") && r.int("toInDays") in 0..7 }
    route("GET api/employees/shiftEndingForAdmin") { call ->
        adminOnly(call, this)
        resources().filter(shiftsEnding).map { resourceJson(it) }
    }
    route("GET api/employees/shiftEnding") { call ->
        resources().filter { shiftsEnding(it) && it.int("employeeId") == call.me.int("id") }.map { resourceJson(it) }
    }
    route("GET api/employees/nearBirthday") { _ ->
        employees().filter { e -> (0..7).any { birthDate(e).withYear(today.year) == today.plusDays(it.toLong()) } }.map { employeeJson(it) }
    }
    route("GET docapi/documents/expiringSoonForAdmin") { call ->
        adminOnly(call, this)
        // A document is renewed every three months: those uploaded over two months ago expire within a month.
        employees().mapNotNull { e ->
            val json = employeeJson(e).toMutableMap()
            val documents = (json["documentList"] as List<*>).filter { LocalDate.parse((it as Map<*, *>)["uploadDate"] as String).isBefore(today.minusMonths(2)) }
            if (documents.isEmpty()) null else json.apply { put("documentList", documents) }
        }
    }
    route("GET ip_usage/get-ip-and-mobile-usage") { _ -> data.getAsJsonObject("ipUsage") }
}

fun HrServer.events(): List<JsonObject> = data.getAsJsonArray("events").map { it.asJsonObject }
