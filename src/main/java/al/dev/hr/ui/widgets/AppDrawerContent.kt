/*
 * Draws the body of a modal navigation drawer for any enum of destinations: a top band with the
 * logo and a logout icon, then a rounded list of expandable headers whose child items are filtered
 * by the user's role. Header and item taps go through one shared navigate lambda, which records
 * the pick in the caller-owned currentPick, starts closing the drawer and then calls onClick.
 * Logout sends the user to LoginScreen, clearing the back stack through HomeScreen, and sends
 * ACTION_STOP to ForegroundLocationService. menuItems and currentPick are hoisted MutableStates,
 * so the caller owns them and sees every change made here.
 */
package al.dev.hr.ui.widgets

import al.dev.hr.ForegroundLocationService
import al.dev.hr.R
import al.dev.hr.model.app_drawer.AppDrawerHeaderItem
import al.dev.hr.ui.theme.drawerColumnBackgroundDark
import al.dev.hr.ui.theme.drawerColumnBackgroundLight
import al.dev.hr.utils.getActivity
import al.dev.hr.utils.hasRoles
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.coroutines.launch

/**
 * T is the enum of destinations shared by headers, items and picks. The routes "HomeScreen" and
 * "LoginScreen" used below must exist on whichever navController is passed, since the default is
 * only a newly remembered controller.
 */
@Composable
fun <T : Enum<T>> AppDrawerContent(
    drawerState: DrawerState,
    menuItems: MutableState<List<AppDrawerHeaderItem<T>>>,
    defaultPick: T,
    currentPick: MutableState<T>,
    navController: NavHostController = rememberNavController(),
    userRole: String?,
    // invoked when a new option is picked
    onClick: (T) -> Unit
) {

    // The scope is tied to this composition, so drawer close calls started from it are cancelled
    // if the drawer leaves the screen; it is needed because DrawerState.close is a suspend
    // function.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The activity is treated as nullable everywhere below, so a context that is not an activity
    // turns finish and startService into no-ops.
    val activity = context.getActivity()

    BackHandler(false) {
        coroutineScope.launch {
            if (drawerState.isOpen) {
                drawerState.close()
            } else {
                if (currentPick.value != defaultPick) {
                    navController.navigate("HomeScreen") {
                        popUpTo("HomeScreen")
                    }
                } else {
                    activity?.finish()
                }
                currentPick.value = defaultPick
            }
        }
    }

    // Null picks and the already-current pick are ignored, so tapping the selected entry again
    // neither closes the drawer nor calls onClick. For example, with currentPick at A, tapping B
    // sets currentPick to B, starts the close and calls onClick(B); tapping B again does nothing.
    val navigate = { it: T? ->
        if (it != null && currentPick.value != it) {
            currentPick.value = it
            // The close runs in a coroutine and is not awaited, so onClick runs immediately while
            // the drawer animation is still in progress.
            coroutineScope.launch { drawerState.close() }
            onClick(it)
        }
    }

    ModalDrawerSheet {
        Surface(color = MaterialTheme.colorScheme.background) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // Both children are pinned to the parent top. The 150dp logo is centred by
                    // linking both start and end, and the logout icon sits at the top end, so the
                    // two share the same band.
                    val (logo, balloon) = createRefs()
                    // The builder is remembered across recompositions. The arrow is centred on the
                    // anchor at 0.5, the overlay dims the rest of the screen, and any click on the
                    // tooltip dismisses it.
                    val builder = rememberBalloonBuilder {
                        setArrowSize(10)
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setArrowPosition(0.5f)
                        setWidth(BalloonSizeSpec.WRAP)
                        setHeight(BalloonSizeSpec.WRAP)
                        setPadding(12)
                        setCornerRadius(8f)
                        setBalloonAnimation(BalloonAnimation.ELASTIC)
                        setIsVisibleOverlay(true)
                        setDismissWhenClicked(true)
                    }
                    // app icon
                    Image(
                        painter = painterResource(id = R.drawable.devhr_logo),
                        contentDescription = stringResource(id = R.string.content_description_main_app_icon),
                        modifier = Modifier
                            .size(150.dp)
                            .constrainAs(logo) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                    )
                    // logout button
                    Balloon(
                        modifier = Modifier.constrainAs(balloon) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                        builder = builder,
                        balloonContent = logoutSlot
                    ) { balloonWindow ->
                        Image(
                            painter = painterResource(id = R.drawable.round_logout),
                            contentDescription = stringResource(id = R.string.content_description_logout),
                            modifier = Modifier
                                .padding(top = 16.dp, end = 16.dp)
                                .combinedClickable(
                                    onLongClick = {
                                        balloonWindow.showAlignBottom()
                                    }
                                ) {
                                    // inclusive = true removes HomeScreen and everything above it,
                                    // so pressing back from LoginScreen cannot return to the
                                    // signed-in screens.
                                    navController.navigate("LoginScreen") {
                                        popUpTo("HomeScreen") { inclusive = true }
                                    }
                                    // The service stops itself on its ACTION_STOP. When
                                    // context has no activity, startService is skipped and the
                                    // service keeps running.
                                    Intent(
                                        context,
                                        ForegroundLocationService::class.java
                                    ).also {
                                        it.action = ForegroundLocationService.ACTION_STOP
                                        activity?.startService(it)
                                    }
                                },
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.simple_icon_tint)
                            )
                        )
                    }
                }

                // app items
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .animateContentSize()
                        .background(
                            if (isSystemInDarkTheme()) {
                                // The colour follows the system dark mode setting, not the
                                // MaterialTheme scheme used for the surface above.
                                drawerColumnBackgroundDark
                            } else {
                                drawerColumnBackgroundLight
                            }, shape = RoundedCornerShape(10.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each header gets its own expanded flag, remembered per list item and
                    // starting collapsed. Headers always receive navigate, whatever the role.
                    items(menuItems.value) { header ->
                        val isExpanded = remember { mutableStateOf(false) }
                        AppDrawerHeader(
                            item = header,
                            displayColumns = isExpanded,
                            modifier = Modifier.padding(bottom = 0.dp),
                            onClick = navigate
                        )
                        // Children are composed only while their header is expanded. If userRole
                        // is null, no child is shown at all, but the header still is.
                        if (isExpanded.value) header.items.forEach { item ->
                            if (userRole != null)
                                // An item appears only when hasRoles accepts its requiredRoles for
                                // this user's role string. Hidden items are skipped rather than
                                // disabled.
                                if (userRole.hasRoles(item.requiredRoles)) {
                                    AppDrawerItem(
                                        item = item,
                                        modifier = Modifier.padding(start = 30.dp),
                                        onClick = navigate
                                    )
                                }
                        }
                    }
                }

            }
        }
    }
}

/**
 * The tooltip body is kept as a private top-level lambda so it is created once and shared by every
 * composition. It shows the logout label as centred white text.
 */
private val logoutSlot: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.logout),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
