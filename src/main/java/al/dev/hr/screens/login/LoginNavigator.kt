/*
 * Single callback through which an APIError is handed to an implementer.
 */
package al.dev.hr.screens.login

import al.dev.hr.data.APIError

interface LoginNavigator {
    fun handleError(apiError: APIError)
}
