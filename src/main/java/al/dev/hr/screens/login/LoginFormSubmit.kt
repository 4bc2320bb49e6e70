/*
 * A private callback that takes nipt, username and password and ignores all three.
 */
package al.dev.hr.screens.login

private object LoginFormSubmit : (String, String, String) -> Unit {
    override fun invoke(nipt: String, username: String, password: String) {}
}
