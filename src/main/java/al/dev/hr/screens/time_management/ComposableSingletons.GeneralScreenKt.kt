package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each lambda is created once when the object loads, so every caller gets the same instance on
 * each recomposition.
 */
internal object `ComposableSingletons$GeneralScreenKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = { }
    internal val lambda_2: @Composable RowScope.() -> Unit = { Text(text = "Change time") }
    internal val lambda_3: @Composable (ArrayList<Log>) -> Unit = {
        LazyColumn {
            // Keying by id keeps each row tied to its log when the list changes; ids must be
            // unique in the list, or LazyColumn throws.
            items(it, key = { log -> log.id }) { log ->
                Text(text = log.description)
            }
        }
    }
}
