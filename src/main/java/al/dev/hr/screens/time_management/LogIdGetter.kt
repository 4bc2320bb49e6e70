package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log

/**
 * Key selector for the logs list: the id of a log.
 */
internal object LogIdGetter : (Log) -> Int {

    /**
     * Keys in a lazy list must be unique, so two logs with the same id would clash.
     */
    override fun invoke(log: Log): Int {
        return log.id
    }

}
