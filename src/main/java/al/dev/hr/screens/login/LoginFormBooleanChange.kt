/*
 * A private callback that ignores its Boolean argument; it is only usable within this file.
 */
package al.dev.hr.screens.login

private object LoginFormBooleanChange : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
