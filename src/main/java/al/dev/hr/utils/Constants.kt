/*
 * App-wide constants: a vacation type id, backend date and time patterns, and a notification group
 * key.
 */
package al.dev.hr.utils

object Constants {

	const val VACATION_ID = 1

	const val BACKEND_DATE_PATTERN: String = "yyyy-MM-dd"
	const val BACKEND_TIME_PATTERN: String = "HH:mm"


	const val FOREGROUND_NOTIFICATION_GROUP = "FOREGROUND_NOTIFICATION_GROUP"

	const val BASE_URL = ""
}
