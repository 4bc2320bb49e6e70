/*
 * Holds the fixed navigation-drawer configuration as one list of five header entries, each
 * carrying a string and drawable resource, the roles allowed to see it, and child entries typed by
 * HRScreens. Headers that lead to a screen directly have an empty child list, while group headers
 * have a null drawerOption and hold the screens as children. Role lists sit on both headers and
 * children, so visibility can be narrowed at either level.
 */
package al.dev.hr.model.app_drawer

import al.dev.hr.R
import al.dev.hr.model.Role
import al.dev.hr.navigation.HRScreens

/**
 * Being an object, it is a single process-wide instance created on first access; drawerButtons and
 * its nested ArrayLists are mutable, so any code that adds, removes or reorders entries changes
 * the drawer for every later reader. The generic type of each entry is inferred from the HRScreens
 * values it holds, since a null header option gives no type.
 */
object DrawerParams {
    /**
     * Entries run in this order: Home, Notifications, Human resources, Location, Settings. Titles
     * are not unique, since both time-management children use drawer_time_management, so
     * drawerOption is what tells entries apart. SUPER_ADMIN appears only on Settings and its App
     * settings child. Example of a membership check on requiredRoles: a user with just Role.USER
     * keeps Home with two of three children, Notifications, Human resources with its two middle
     * children, and Settings with App settings only, but loses Location; a user with only
     * SUPER_ADMIN keeps just Settings and App settings.
     */
    val drawerButtons = arrayListOf(
        AppDrawerHeaderItem(
            drawerOption = null,
            title = R.string.drawer_home,
            drawableId = R.drawable.round_home,
            requiredRoles = listOf(Role.ADMIN, Role.MANAGER, Role.USER),
            items = arrayListOf(
                AppDrawerItemInfo(
                    drawerOption = HRScreens.HomeScreen,
                    title = R.string.drawer_home,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN, Role.MANAGER, Role.USER)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.TimeManagementLogsScreen,
                    title = R.string.drawer_time_management,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN, Role.MANAGER, Role.USER)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.EmployeeStatusScreen,
                    title = R.string.drawer_employee_status,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN)
                )
            )
        ),
        AppDrawerHeaderItem(
            drawerOption = HRScreens.NotificationsScreen,
            title = R.string.drawer_notifications,
            drawableId = R.drawable.round_notifications,
            requiredRoles = listOf(Role.ADMIN, Role.MANAGER, Role.USER),
            items = arrayListOf()
        ),
        AppDrawerHeaderItem(
            drawerOption = null,
            title = R.string.drawer_human_resources,
            drawableId = R.drawable.round_person,
            requiredRoles = listOf(Role.ADMIN, Role.MANAGER, Role.USER),
            items = arrayListOf(
                AppDrawerItemInfo(
                    drawerOption = HRScreens.EmployeesScreen,
                    title = R.string.drawer_employees,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.TimeManagementScreen,
                    title = R.string.drawer_time_management,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN, Role.MANAGER, Role.USER)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.AttendanceManagementScreen,
                    title = R.string.drawer_attendance_management,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN, Role.MANAGER, Role.USER)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.AbsenceManagementScreen,
                    title = R.string.drawer_absence_management,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN)
                )
            )
        ),
        AppDrawerHeaderItem(
            drawerOption = HRScreens.LocationScreen,
            title = R.string.drawer_location,
            drawableId = R.drawable.round_location_on,
            requiredRoles = listOf(Role.ADMIN),
            items = arrayListOf()
        ),
        AppDrawerHeaderItem(
            drawerOption = null,
            title = R.string.drawer_settings,
            drawableId = R.drawable.round_settings,
            requiredRoles = listOf(Role.SUPER_ADMIN, Role.ADMIN, Role.MANAGER, Role.USER),
            items = arrayListOf(
                AppDrawerItemInfo(
                    drawerOption = HRScreens.ShiftScreen,
                    title = R.string.drawer_shift,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.CompanyDetailsScreen,
                    title = R.string.drawer_company_details,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.IpListScreen,
                    title = R.string.drawer_ip_list,
                    drawableId = null,
                    requiredRoles = listOf(Role.ADMIN)
                ),
                AppDrawerItemInfo(
                    drawerOption = HRScreens.AppSettings,
                    title = R.string.drawer_app_settings,
                    drawableId = null,
                    requiredRoles = listOf(Role.SUPER_ADMIN, Role.ADMIN, Role.MANAGER, Role.USER)
                )
            )
        )
    )
}
