/*
 * Declares the HR server's HTTP API as a Retrofit interface. HRServiceBuilder turns it into a
 * singleton whose requests carry the stored bearer token and resolve each path against the
 * configured base URL. Every method is a suspend function, so callers run it from a coroutine and
 * get back a NetworkResponse whose second type argument is the error shape. That argument is
 * APIError everywhere except getFilteredLogs, which uses FilteredLogsError. Gson encodes request
 * bodies and decodes typed results, while ResponseBody results come back unparsed.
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
import al.dev.hr.model.paid_leave.PaidLeaveRequest
import al.dev.hr.model.present.Present
import al.dev.hr.model.resource.Resource
import al.dev.hr.model.resource_properties.ResourceProperty
import al.dev.hr.model.shift.SaveShiftRequest
import al.dev.hr.model.shift.Shift
import al.dev.hr.model.status.ExitType
import al.dev.hr.model.token.SendDeviceTokenRequest
import al.dev.hr.model.unit.Unit
import al.dev.hr.model.user.User

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HRService {
    /**
     * The builder's interceptor adds an Authorization header only while a non-empty token is
     * stored, so this call goes out without one before anyone has logged in.
     */
    @POST("auth")
    suspend fun login(
        @Body loginRequest: LoginRequest
    ): NetworkResponse<LoginResponse, APIError>

    @GET("company/findCompany")
    suspend fun findCompany(): NetworkResponse<Company, APIError>

    /**
     * Sends a CompanyRequest but gets back a Company, the same type findCompany returns, so a
     * caller can refresh its copy from the reply instead of fetching again.
     */
    @POST("company/savecompany")
    suspend fun saveCompany(@Body company: CompanyRequest): NetworkResponse<Company, APIError>

    @GET("exitType/allExitTypesDistinct")
    suspend fun getAllExitTypesDistinct(): NetworkResponse<List<ExitType>, APIError>

    @GET("unit/all/ordered")
    suspend fun getAllUnits(): NetworkResponse<ArrayList<Unit>, APIError>

    @POST("calendar/generaltime/weekly")
    suspend fun getWeeklyLogs(
        @Body weeklyLogsRequest: WeeklyLogsRequest
    ): NetworkResponse<ArrayList<Log>, APIError>

    @POST("calendar/generaltime/today/employee")
    suspend fun getGeneralEmployee(@Body generalRequest: GeneralRequest): NetworkResponse<ArrayList<Log>, APIError>

    @GET("shift/allshifts")
    suspend fun getAllShifts(): NetworkResponse<ArrayList<Shift>, APIError>

    @POST("shift/saveshift")
    suspend fun saveShift(@Body saveShift: SaveShiftRequest): NetworkResponse<Shift, APIError>

    /**
     * The body is a bare Int, which Gson writes as a plain JSON number such as 42 rather than an
     * object. The explicit header declares that body as UTF-8 JSON.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("unit/findSubUnitsByManagerId")
    suspend fun getUnitsByManagerId(@Body id: Int): NetworkResponse<ArrayList<Unit>, APIError>

    /**
     * The whole Shift object is sent, not just its id, and the server's answer comes back as a
     * Boolean decoded by Gson.
     */
    @POST("shift/deleteshift")
    suspend fun deleteShift(@Body shift: Shift): NetworkResponse<Boolean, APIError>

    /**
     * The identifier goes out as a bare JSON number in the body, the same way getUnitsByManagerId
     * sends its Int.
     */
    @POST("calendar/absence/delete/byIdentifier")
    suspend fun deleteAbsenceByIdentifier(@Body identifier: Long): NetworkResponse<Boolean, APIError>

    /**
     * Declaring ResponseBody makes Retrofit skip the Gson converter, so the caller gets the raw
     * bytes and decides whether to read them.
     */
    @POST("calendar/saveGeneralTimeEvent")
    suspend fun logStatus(@Body request: LogStatusRequest): NetworkResponse<ResponseBody, APIError>

    @POST("location/save")
    suspend fun saveLocation(@Body saveLocationRequest: SaveLocationRequest): NetworkResponse<ResponseBody, APIError>

    /**
     * Retrofit leaves out any query parameter whose value is null. With unitId null and employeeId
     * 5, the request carries searchDate and employeeId=5 only, and searchDate is always sent.
     */
    @GET("location/get")
    suspend fun getLocationHistory(
        @Query("searchDate") searchDate: String,
        @Query("unitId") unitId: Int?,
        @Query("employeeId") employeeId: Int?
    ): NetworkResponse<List<Location>, APIError>

    @GET("timeManagement/allSensorIds")
    suspend fun getSensorIds(): NetworkResponse<ArrayList<Int>, APIError>

    /**
     * This is the one endpoint whose error body decodes as FilteredLogsError. Callers need a
     * different error branch here than for getFilteredGeneralLogs, even though both take the same
     * request type.
     */
    @POST("calendar/time/logs/filtered")
    suspend fun getFilteredLogs(
        @Body filteredLogsRequest: FilteredLogsRequest
    ): NetworkResponse<ArrayList<Log>, FilteredLogsError>

    @POST("calendar/generaltime/filtered")
    suspend fun getFilteredGeneralLogs(
        @Body filteredLogsRequest: FilteredLogsRequest
    ): NetworkResponse<ArrayList<Log>, APIError>

    /**
     * A GET whose logId fills the {id} segment, so logId 17 requests
     * calendar/time/logs/deleteLogs/17. The reply is an APIGenericResponse, as with editLog.
     */
    @GET("calendar/time/logs/deleteLogs/{id}")
    suspend fun deleteLog(
        @Path("id") logId: Int
    ): NetworkResponse<APIGenericResponse, APIError>

    @POST("timeManagementLogs/save")
    suspend fun saveLogForDeleteLog(
        @Body saveDeleteLogRequest: SaveDeleteLogRequest
    ): NetworkResponse<ResponseBody, APIError>

    /**
     * Unlike deleteLog, the log being changed travels in the POST body rather than in the path.
     */
    @POST("calendar/time/logs/updateLogs")
    suspend fun editLog(
        @Body updateLogRequest: UpdateLogRequest
    ): NetworkResponse<APIGenericResponse, APIError>


    /** Admin home **/
    @GET("api/employees/present")
    suspend fun getAllPresentEmployees(): NetworkResponse<List<Present>, APIError>

    @GET("api/employees/allActive")
    suspend fun getAllActiveEmployees(): NetworkResponse<ArrayList<Employee>, APIError>

    @GET("api/employees/allLimited")
    suspend fun getAllLimitedEmployees(): NetworkResponse<ArrayList<Employee>, APIError>

    @GET("api/employees/nearBirthday")
    suspend fun getNearBirthdays(): NetworkResponse<List<Employee>, APIError>

    @GET("docapi/documents/expiringSoonForAdmin")
    suspend fun getExpiringSoon(): NetworkResponse<List<Employee>, APIError>

    @GET("api/employees/oneMonthContractEnd")
    suspend fun getOneMonthContractEnd(): NetworkResponse<List<Employee>, APIError>

    @GET("api/employees/shiftEndingForAdmin")
    suspend fun getShiftEndingForAdmin(): NetworkResponse<List<Resource>, APIError>

    /**
     * Returns an ArrayList of the same element type as getAllActiveEmployees, so a filtered result
     * can replace the full active list directly.
     */
    @POST("api/employees/filtered")
    suspend fun filterActiveEmployees(
        @Body employeeFilterRequest: FilterEmployeesRequest
    ): NetworkResponse<ArrayList<Employee>, APIError>

    /**
     * unitIds fills a single path segment as one string. A caller with several unit ids must join
     * them into that string before the call.
     */
    @GET("api/employees/byUnitId/{unitIds}")
    suspend fun getEmployeesByUnit(@Path("unitIds") unitIds: String): NetworkResponse<ArrayList<Employee>, APIError>

    /*Employee*/
    @GET("api/employees/getProfileByLoggedUser")
    suspend fun getProfileByLoggedUser(): NetworkResponse<User, APIError>

    @GET("api/employees/shiftEnding")
    suspend fun getShiftEnding(): NetworkResponse<List<Resource>, APIError>

    @GET("calendar/employees/leavesByManager")
    suspend fun getLeavesByManager(): NetworkResponse<List<PaidLeave>, APIError>

    @POST("calendar/leave/recent")
    suspend fun getRecentLeaves(
        @Body recentLeavesRequest: RecentLeavesRequest
    ): NetworkResponse<ArrayList<Leave>, APIError>


    /*Shared*/
    @POST("calendar/leave/recentAndUpcoming")
    suspend fun getAllPaidLeaves(
        @Body paidLeaveRequest: PaidLeaveRequest = PaidLeaveRequest(null, null, null)
    ): NetworkResponse<List<PaidLeave>, APIError>

    @GET("calendar/absencetype/all")
    suspend fun getAllAbsenceTypes(): NetworkResponse<ArrayList<AbsenceLeaveType>, APIError>

    /**
     * The server's verdict on the CheckLeaveBody comes back as a plain Boolean rather than an
     * object.
     */
    @POST("absence-calendar/leave/check")
    suspend fun getLeaveCheck(
        @Body checkLeaveBody: CheckLeaveBody
    ): NetworkResponse<Boolean, APIError>

    /**
     * Query values are sent exactly as given, so fromDate and toDate must already be in the format
     * the server parses. The answer is one Int count.
     */
    @GET("absence-calendar/leave-days")
    suspend fun getLeaveDays(
        @Query("employeeId") employeeId: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): NetworkResponse<Int, APIError>

    @POST("absence-calendar/absence/add")
    suspend fun addAbsenceLeave(
        @Body absenceLeave: AbsenceLeave
    ): NetworkResponse<ResponseBody, APIError>

    /**
     * Takes the same request type as approveRefuseLeaveManager. Only the path decides whether the
     * decision is recorded as the admin's or the manager's.
     */
    @POST("absence-calendar/approve-refuse-admin")
    suspend fun approveRefuseLeaveAdmin(
        @Body approveRefuseLeaveRequest: ApproveRefuseLeaveRequest
    ): NetworkResponse<ResponseBody, APIError>

    @POST("absence-calendar/approve-refuse-manager")
    suspend fun approveRefuseLeaveManager(
        @Body approveRefuseLeaveRequest: ApproveRefuseLeaveRequest
    ): NetworkResponse<ResponseBody, APIError>

    @POST("calendar/absences/all")
    suspend fun getAllAbsenceLeaves(
        @Body absenceLeaveRequest: AbsenceLeaveRequest
    ): NetworkResponse<ArrayList<AbsenceLeave>, APIError>

    @GET("calendar/resource/recent")
    suspend fun getRecentResources(): NetworkResponse<List<Resource>, APIError>

    @GET("resource-properties/date-ending-soon")
    suspend fun getEndingSoonResources(): NetworkResponse<List<ResourceProperty>, APIError>

    /**
     * Returns the ValidIp as saved. deleteValidIp below also sends the whole object rather than an
     * id, and answers with a Boolean.
     */
    @POST("setting/saveValidIp")
    suspend fun saveValidIp(@Body validIp: ValidIp): NetworkResponse<ValidIp, APIError>

    @POST("setting/deleteValidIp")
    suspend fun deleteValidIp(@Body validIp: ValidIp): NetworkResponse<Boolean, APIError>

    @GET("setting/allValidIps")
    suspend fun getAllValidIps(): NetworkResponse<ArrayList<ValidIp>, APIError>

    @GET("ip_usage/get-ip-and-mobile-usage")
    suspend fun getIpAndMobileUsage(): NetworkResponse<IpAndMobileUsageResponse, APIError>

    /**
     * Sends back the same IpAndMobileUsageResponse type that getIpAndMobileUsage returns, so one
     * object can be loaded, edited and saved.
     */
    @POST("ip_usage/save")
    suspend fun saveIpAndMobileUsage(
        @Body ipAndMobileUsageRequest: IpAndMobileUsageResponse
    ): NetworkResponse<APIGenericResponse, APIError>

    @GET("api/employees/office-status")
    suspend fun getOfficeStatus(): NetworkResponse<List<OfficeStatus>, APIError>

    @GET("notificationLogs/allNotifications")
    suspend fun getAllNotifications(): NetworkResponse<List<Notification>, APIError>

    @GET("notificationLogs/unreadNotifications")
    suspend fun getUnreadNotifications(): NetworkResponse<List<Notification>, APIError>

    /**
     * Registers this device's token with the server. The unparsed ResponseBody is all the caller
     * gets back.
     */
    @POST("notification-sender/device-token")
    suspend fun sendDeviceToken(
        @Body deviceTokenRequest: SendDeviceTokenRequest
    ): NetworkResponse<ResponseBody, APIError>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping the path
     * segment of the base URL. Every other path here has no leading slash, so each of them is
     * appended after that segment.
     */
    @POST("/api/employees/sendEmailVerification")
    suspend fun sendEmailVerification(
        @Body changePasswordRequest: ChangePasswordRequest
    ): NetworkResponse<ResponseBody, APIError>
}
