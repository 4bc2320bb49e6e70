package al.dev.hr.screens.attendance_management

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * UNCHECKED_CAST is suppressed because each instance is narrowed to a plain function type. The
 * cast is unchecked, so every block must take the parameters its declared type lists.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object `ComposableSingletons$AbsenceLeaveDialogKt`
{
    // Built once on first access and shared by all callers. The Int key must stay unique within
    // this object, and false marks the lambda as not tracking changes.
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            578951966,
            false,
            AbsenceLeaveDialogLambda1,
        ) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -2100621163,
            false,
            AbsenceLeaveDialogLambda2,
        ) as Function3<RowScope, Composer, Int, Unit>

    // These take no RowScope receiver, unlike the Function3 entries.
    internal var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1987325140,
            false,
            AbsenceLeaveDialogLambda3,
        ) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1428414889,
            false,
            AbsenceLeaveDialogLambda4,
        ) as Function2<Composer, Int, Unit>

    internal var lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1447228376,
            false,
            AbsenceLeaveDialogLambda5,
        ) as Function2<Composer, Int, Unit>

    internal var lambda_6: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1628341864,
            false,
            AbsenceLeaveDialogLambda6,
        ) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_7: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            872030556,
            false,
            AbsenceLeaveDialogLambda7,
        ) as Function2<Composer, Int, Unit>

    internal var lambda_8: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            29926115,
            false,
            AbsenceLeaveDialogLambda8,
        ) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_9: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1954006250,
            false,
            AbsenceLeaveDialogLambda9,
        ) as Function3<RowScope, Composer, Int, Unit>
}
