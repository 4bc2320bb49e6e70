/*
 * Gives the rest of the app one injectable entry point to the operations declared on HRService.
 * Most methods are suspend one-liners that pass their arguments to the matching HRService method
 * and return its NetworkResponse unchanged, with no caching, retrying or mapping of results. Each
 * NetworkResponse carries a success type and an error type, so the caller decides how to handle
 * each outcome. Only the four leave approval methods do work of their own: they build an
 * ApproveRefuseLeaveRequest from their arguments and fix isApproved to true or false. The class
 * holds no mutable state besides the service reference.
 */
package al.dev.hr

import al.dev.hr.data.APIError
import al.dev.hr.data.APIGenericResponse
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.model.ChangePasswordRequest
import al.dev.hr.model.Notification
import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.AbsenceLeaveRequest
import al.dev.hr.model.calendar.AbsenceLeaveType
import al.dev.hr.model.company.Company
import al.dev.hr.model.company.CompanyRequest
import al.dev.hr.model.company.IpAndMobileUsageResponse
import al.dev.hr.model.company.ValidIp
import al.dev.hr.model.dates.CheckLeaveBody
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.employee.FilterEmployeesRequest
import al.dev.hr.model.general.GeneralRequest
import al.dev.hr.model.leaves.ApproveRefuseLeaveRequest
import al.dev.hr.model.leaves.Leave
import al.dev.hr.model.leaves.RecentLeavesRequest
import al.dev.hr.model.location.Location
import al.dev.hr.model.location.SaveLocationRequest
import al.dev.hr.model.log_status.LogStatusRequest
import al.dev.hr.model.log_status.SaveDeleteLogRequest
import al.dev.hr.model.login.LoginRequest
import al.dev.hr.model.login.LoginResponse
import al.dev.hr.model.logs.FilteredLogsError
import al.dev.hr.model.logs.FilteredLogsRequest
import al.dev.hr.model.logs.Log
import al.dev.hr.model.logs.UpdateLogRequest
import al.dev.hr.model.logs.WeeklyLogsRequest
import al.dev.hr.model.office_status.OfficeStatus
import al.dev.hr.model.paid_leave.PaidLeave
import al.dev.hr.model.present.Present
import al.dev.hr.model.resource.Resource
import al.dev.hr.model.resource_properties.ResourceProperty
import al.dev.hr.model.shift.SaveShiftRequest
import al.dev.hr.model.shift.Shift
import al.dev.hr.model.status.ExitType
import al.dev.hr.model.token.SendDeviceTokenRequest
import al.dev.hr.model.unit.Unit
import al.dev.hr.model.user.User

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.http.Body

class HRRepository
    @Inject
    constructor(
        private val retrofit: HRService,
    ) {
        // Success carries a LoginResponse and failure an APIError. Nothing is stored here, so
        // keeping any session data from the response is up to the caller.
        suspend fun login(loginRequest: LoginRequest): NetworkResponse<LoginResponse, APIError> = retrofit.login(loginRequest)

        suspend fun getAllExitTypesDistinct(): NetworkResponse<List<ExitType>, APIError> = retrofit.getAllExitTypesDistinct()

        // The success type is a raw ResponseBody, not a parsed model, so reading or closing the
        // body is left to the caller.
        suspend fun logStatus(request: LogStatusRequest): NetworkResponse<ResponseBody, APIError> = retrofit.logStatus(request)

        // Unlike the other methods, failures here are typed FilteredLogsError instead of APIError.
        // Callers cannot reuse the APIError handling from getFilteredGeneralLogs, even though both
        // take the same FilteredLogsRequest.
        suspend fun getFilteredLogs(filteredLogsRequest: FilteredLogsRequest): NetworkResponse<ArrayList<Log>, FilteredLogsError> = retrofit.getFilteredLogs(filteredLogsRequest)

        suspend fun getFilteredGeneralLogs(filteredLogsRequest: FilteredLogsRequest): NetworkResponse<ArrayList<Log>, APIError> = retrofit.getFilteredGeneralLogs(filteredLogsRequest)

        // Takes a GeneralRequest but yields the same ArrayList<Log> shape as the log queries
        // around it.
        suspend fun getGeneralEmployee(
            @Body generalRequest: GeneralRequest,
        ): NetworkResponse<ArrayList<Log>, APIError> {
            return retrofit.getGeneralEmployee(generalRequest)
        }

        suspend fun getWeeklyLogs(weeklyLogsRequest: WeeklyLogsRequest): NetworkResponse<ArrayList<Log>, APIError> = retrofit.getWeeklyLogs(weeklyLogsRequest)

        suspend fun getAllLimitedEmployees(): NetworkResponse<ArrayList<Employee>, APIError> = retrofit.getAllLimitedEmployees()

        // unitIds is one String passed on as-is, with no formatting or validation here. An empty
        // string is forwarded too.
        suspend fun getEmployeesByUnit(unitIds: String): NetworkResponse<ArrayList<Employee>, APIError> {
            return retrofit.getEmployeesByUnit(unitIds)
        }

        suspend fun getAllUnits(): NetworkResponse<ArrayList<Unit>, APIError> = retrofit.getAllUnits()

        // Returns bare integer IDs only, not sensor objects.
        suspend fun getSensorIds(): NetworkResponse<ArrayList<Int>, APIError> = retrofit.getSensorIds()

        // id is forwarded without any range check.
        suspend fun getUnitsByManagerId(id: Int): NetworkResponse<ArrayList<Unit>, APIError> = retrofit.getUnitsByManagerId(id)

        // saveLogForDeleteLog and deleteLog are separate calls. Nothing here links them or orders
        // them, so any required sequence is up to the caller.
        suspend fun saveLogForDeleteLog(saveDeleteLogRequest: SaveDeleteLogRequest): NetworkResponse<ResponseBody, APIError> {
            return retrofit.saveLogForDeleteLog(saveDeleteLogRequest)
        }

        // The success payload is APIGenericResponse, while saveLogForDeleteLog returns a raw
        // ResponseBody.
        suspend fun deleteLog(logId: Int): NetworkResponse<APIGenericResponse, APIError> = retrofit.deleteLog(logId)

        // Like deleteLog, success yields APIGenericResponse rather than the updated Log.
        suspend fun editLog(updateLogRequest: UpdateLogRequest): NetworkResponse<APIGenericResponse, APIError> = retrofit.editLog(updateLogRequest)

        suspend fun getAllActiveEmployees(): NetworkResponse<ArrayList<Employee>, APIError> = retrofit.getAllActiveEmployees()

        suspend fun filterActiveEmployees(employeeFilterRequest: FilterEmployeesRequest): NetworkResponse<ArrayList<Employee>, APIError> = retrofit.filterActiveEmployees(employeeFilterRequest)

        suspend fun getAllNotifications(): NetworkResponse<List<Notification>, APIError> = retrofit.getAllNotifications()

        // This is a separate service call. Unread items are not filtered out of
        // getAllNotifications locally.
        suspend fun getUnreadNotifications(): NetworkResponse<List<Notification>, APIError> = retrofit.getUnreadNotifications()

        suspend fun getAllPresentEmployees(): NetworkResponse<List<Present>, APIError> = retrofit.getAllPresentEmployees()

        suspend fun getOfficeStatus(): NetworkResponse<List<OfficeStatus>, APIError> = retrofit.getOfficeStatus()

        // Forwards to HRService.getAllPaidLeaves. The repository name differs from the service
        // name, so search for the service one when tracing calls.
        suspend fun getPaidLeaves(): NetworkResponse<List<PaidLeave>, APIError> = retrofit.getAllPaidLeaves()

        suspend fun getLeavesByManager(): NetworkResponse<List<PaidLeave>, APIError> = retrofit.getLeavesByManager()

        suspend fun getOneMonthContractEnd(): NetworkResponse<List<Employee>, APIError> = retrofit.getOneMonthContractEnd()

        suspend fun getRecentResources(): NetworkResponse<List<Resource>, APIError> = retrofit.getRecentResources()

        suspend fun getShiftEnding(): NetworkResponse<List<Resource>, APIError> = retrofit.getShiftEnding()

        // Same List<Resource> shape as getShiftEnding. The repository makes no role check, so the
        // caller picks which variant to use.
        suspend fun getShiftEndingForAdmin(): NetworkResponse<List<Resource>, APIError> = retrofit.getShiftEndingForAdmin()

        suspend fun getEndingSoonResources(): NetworkResponse<List<ResourceProperty>, APIError> = retrofit.getEndingSoonResources()

        suspend fun getNearBirthdays(): NetworkResponse<List<Employee>, APIError> = retrofit.getNearBirthdays()

        suspend fun getExpiringSoon(): NetworkResponse<List<Employee>, APIError> = retrofit.getExpiringSoon()

        suspend fun findCompany(): NetworkResponse<Company, APIError> = retrofit.findCompany()

        // Takes a CompanyRequest but yields a full Company.
        suspend fun saveCompany(company: CompanyRequest): NetworkResponse<Company, APIError> = retrofit.saveCompany(company)

        suspend fun getIpAndMobileUsage(): NetworkResponse<IpAndMobileUsageResponse, APIError> = retrofit.getIpAndMobileUsage()

        // The argument reuses the IpAndMobileUsageResponse type, so an object read by
        // getIpAndMobileUsage can be edited and sent back directly.
        suspend fun saveIpAndMobileUsage(ipAndMobileUsageRequest: IpAndMobileUsageResponse): NetworkResponse<APIGenericResponse, APIError> = retrofit.saveIpAndMobileUsage(ipAndMobileUsageRequest)

        suspend fun getAllValidIps(): NetworkResponse<ArrayList<ValidIp>, APIError> = retrofit.getAllValidIps()

        // Success returns a ValidIp object as given by the service.
        suspend fun saveValidIp(validIp: ValidIp): NetworkResponse<ValidIp, APIError> = retrofit.saveValidIp(validIp)

        // Takes the whole ValidIp object rather than an id, and success is a Boolean.
        suspend fun deleteValidIp(validIp: ValidIp): NetworkResponse<Boolean, APIError> = retrofit.deleteValidIp(validIp)

        suspend fun getAllAbsenceTypes(): NetworkResponse<ArrayList<AbsenceLeaveType>, APIError> = retrofit.getAllAbsenceTypes()

        suspend fun getAllAbsenceLeaves(absenceLeaveRequest: AbsenceLeaveRequest): NetworkResponse<ArrayList<AbsenceLeave>, APIError> = retrofit.getAllAbsenceLeaves(absenceLeaveRequest)

        // Sends the same AbsenceLeave model that getAllAbsenceLeaves returns. Success is a raw
        // ResponseBody.
        suspend fun addAbsenceLeave(absenceLeave: AbsenceLeave): NetworkResponse<ResponseBody, APIError> = retrofit.addAbsenceLeave(absenceLeave)

        // Success is only a Boolean. Interpreting true or false is left to the caller.
        suspend fun getLeaveCheck(checkLeaveBody: CheckLeaveBody): NetworkResponse<Boolean, APIError> = retrofit.getLeaveCheck(checkLeaveBody)

        // unitId and employeeId may be null and are forwarded as null. searchDate is a String that
        // is not parsed or format-checked here.
        suspend fun getLocationHistory(
            searchDate: String,
            unitId: Int?,
            employeeId: Int?,
        ): NetworkResponse<List<Location>, APIError> = retrofit.getLocationHistory(searchDate, unitId, employeeId)

        suspend fun saveLocation(saveLocationRequest: SaveLocationRequest): NetworkResponse<ResponseBody, APIError> = retrofit.saveLocation(saveLocationRequest)

        suspend fun sendEmailVerification(changePasswordRequest: ChangePasswordRequest): NetworkResponse<ResponseBody, APIError> = retrofit.sendEmailVerification(changePasswordRequest)

        suspend fun getAllShifts(): NetworkResponse<ArrayList<Shift>, APIError> = retrofit.getAllShifts()

        suspend fun saveShift(saveShift: SaveShiftRequest): NetworkResponse<Shift, APIError> = retrofit.saveShift(saveShift)

        suspend fun deleteShift(shift: Shift): NetworkResponse<Boolean, APIError> = retrofit.deleteShift(shift)

        suspend fun sendDeviceToken(deviceTokenRequest: SendDeviceTokenRequest): NetworkResponse<ResponseBody, APIError> = retrofit.sendDeviceToken(deviceTokenRequest)

        // Both dates are plain strings forwarded unparsed, and the day count comes back as an Int.
        // No check is made that fromDate precedes toDate.
        suspend fun getLeaveDays(
            employeeId: Int,
            fromDate: String,
            toDate: String,
        ): NetworkResponse<Int, APIError> = retrofit.getLeaveDays(employeeId, fromDate, toDate)

        // Approve and deny share
        // one manager endpoint and differ only in isApproved.
        suspend fun approveLeaveAsManager(
            absenceIdentifier: String,
            employeeId: Int,
            isDeductedFromContract: Boolean,
        ): NetworkResponse<ResponseBody, APIError> = retrofit.approveRefuseLeaveManager(ApproveRefuseLeaveRequest(absenceIdentifier = absenceIdentifier, employeeId = employeeId, isApproved = true, isDeductedFromContract = isDeductedFromContract))

        // This matches approveLeaveAsManager except that isApproved is false. For example,
        // arguments ("A1", 7, true) send absenceIdentifier A1, employeeId 7, isApproved false and
        // isDeductedFromContract true.
        suspend fun denyLeaveAsManager(
            absenceIdentifier: String,
            employeeId: Int,
            isDeductedFromContract: Boolean,
        ): NetworkResponse<ResponseBody, APIError> =
            retrofit.approveRefuseLeaveManager(
                ApproveRefuseLeaveRequest(
                    absenceIdentifier = absenceIdentifier,
                    employeeId = employeeId,
                    isApproved = false,
                    isDeductedFromContract = isDeductedFromContract,
                ),
            )

        // This is the admin variant. It builds the same ApproveRefuseLeaveRequest as the manager
        // methods but sends it to approveRefuseLeaveAdmin.
        suspend fun approveLeaveAsAdmin(
            absenceIdentifier: String,
            employeeId: Int,
            isDeductedFromContract: Boolean,
        ): NetworkResponse<ResponseBody, APIError> = retrofit.approveRefuseLeaveAdmin(ApproveRefuseLeaveRequest(absenceIdentifier = absenceIdentifier, employeeId = employeeId, isApproved = true, isDeductedFromContract = isDeductedFromContract))

        // It mirrors approveLeaveAsAdmin with isApproved fixed to false. Keep both admin methods
        // in step with their manager counterparts when the request shape changes.
        suspend fun denyLeaveAsAdmin(
            absenceIdentifier: String,
            employeeId: Int,
            isDeductedFromContract: Boolean,
        ): NetworkResponse<ResponseBody, APIError> =
            retrofit.approveRefuseLeaveAdmin(
                ApproveRefuseLeaveRequest(
                    absenceIdentifier = absenceIdentifier,
                    employeeId = employeeId,
                    isApproved = false,
                    isDeductedFromContract = isDeductedFromContract,
                ),
            )

        // Takes no argument, so no user id is passed from here.
        suspend fun getProfileByLoggedUser(): NetworkResponse<User, APIError> = retrofit.getProfileByLoggedUser()

        // identifier is a Long here, while the approval methods take absenceIdentifier as a
        // String. Callers holding one form must convert it.
        suspend fun deleteAbsenceByIdentifier(identifier: Long): NetworkResponse<Boolean, APIError> = retrofit.deleteAbsenceByIdentifier(identifier)

        // Success is an ArrayList<Leave>, a different model from the PaidLeave lists returned by
        // getPaidLeaves and getLeavesByManager.
        suspend fun getRecentLeaves(recentLeavesRequest: RecentLeavesRequest): NetworkResponse<ArrayList<Leave>, APIError> = retrofit.getRecentLeaves(recentLeavesRequest)
    }
