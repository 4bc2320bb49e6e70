/*
 * Child drawer entry: required option, title resource, optional icon, roles.
 */
package al.dev.hr.model.app_drawer

import al.dev.hr.model.Role

data class AppDrawerItemInfo<T>(
    val drawerOption: T,
    val title: Int,
    val drawableId: Int?,
    val requiredRoles: List<Role>
)
