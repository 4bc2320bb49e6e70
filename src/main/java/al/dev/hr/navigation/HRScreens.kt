/*
 * Lists the app's navigation destinations and maps a route string back to one of them by the text
 * before its first slash, so routes that carry arguments after a slash still resolve.
 */
package al.dev.hr.navigation

enum class HRScreens {
    LoginScreen,
    HomeScreen,
    TimeManagementLogsScreen,
    EmployeeStatusScreen,
    NotificationsScreen,
    EmployeesScreen,
    TimeManagementScreen,
    AttendanceManagementScreen,
    AbsenceManagementScreen,
    ShiftScreen,
    CompanyDetailsScreen,
    IpListScreen,
    LocationScreen,
    AppSettings;

    companion object {
        /**
         * Compares the route prefix with each constant's name, so "ShiftScreen/5" yields
         * ShiftScreen, a route with no slash is matched whole, and an unknown prefix throws
         * IllegalArgumentException.
         */
        fun fromRoute(route: String?): HRScreens =
            when (route?.substringBefore("/")) {
                HomeScreen.name -> HomeScreen
                LoginScreen.name -> LoginScreen
                LocationScreen.name -> LocationScreen
                TimeManagementScreen.name -> TimeManagementScreen
                EmployeesScreen.name -> EmployeesScreen
                IpListScreen.name -> IpListScreen
                AppSettings.name -> AppSettings
                CompanyDetailsScreen.name -> CompanyDetailsScreen
                TimeManagementLogsScreen.name -> TimeManagementLogsScreen
                ShiftScreen.name -> ShiftScreen
                AttendanceManagementScreen.name -> AttendanceManagementScreen
                AbsenceManagementScreen.name -> AbsenceManagementScreen
                NotificationsScreen.name -> NotificationsScreen
                EmployeeStatusScreen.name -> EmployeeStatusScreen
                // Reached only when the route itself is null, which defaults to HomeScreen.
                null -> HomeScreen
                else -> throw IllegalArgumentException("Route $route is not recognized")
            }
    }
}
