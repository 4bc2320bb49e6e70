/*
 * Top-level drawer entry with nullable option, role list and child items.
 */
package al.dev.hr.model.app_drawer

import al.dev.hr.model.Role

data class AppDrawerHeaderItem<T>(
    val drawerOption: T?,
    val title: Int,
    val drawableId: Int,
    val requiredRoles: List<Role>,
    val items: ArrayList<AppDrawerItemInfo<T>>
)
