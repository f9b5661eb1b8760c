/*
 * Lays out the onboarding body: a Surface with optionally rounded top corners holds a scrollable
 * Column whose top padding collapses as the user scrolls, and an AnimatedNavHost inside it
 * switches screens by route. The scroll offset feeds a derived padding value, which
 * animateDpAsState smooths before the Column modifier applies it. Only one route renders content,
 * the camera-disabled screen, which gets the view model and callbacks. Three small function
 * classes turn a Boolean callback into a state write or a view-model setter call.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.sc.feature_authentication.ui.onboarding.camera.CameraDisabledScreen
import com.sc.ui_utils.extensions.animationComposable
import eqwhbtf.an_2

@OptIn(ExperimentalAnimationApi::class)
@Composable
public fun OnBoardingBodyContent(
  onboardingNavController: NavHostController,
  onBoardingViewModel: OnBoardingViewModel,
  fragment: Fragment,
  customCorner: Boolean,
  type: String,
  onScrolledToBottom: (Boolean) -> Unit,
  enableBottomButton: (Boolean) -> Unit,
  enableSecondaryBottomButton: (Boolean) -> Unit,
  updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
) {
  // Uses the same route key as the first destination registered below, so the host opens on that
  // destination.
  val startDestination: String = an_2.a(28278)
  // Begins at 210 and is replaced by the measured pixel height each time the Column's size
  // changes.
  val contentHeight: MutableState<Int> = remember { mutableStateOf(210) }
  val scrollState = rememberScrollState()
  // The same number is compared against the scroll offset in pixels and then applied as dp.
  val initialTopPadding = 240
  // Top padding shrinks while the content scrolls up, down to zero.
  val topPadding by remember {
    // derivedStateOf notifies readers only when the resulting Dp changes, so scrolling past 240
    // causes no further updates.
    derivedStateOf {
      // Offset 100 gives 140.dp and offset 300 gives 0.dp. Offset 0 is left out of this branch and
      // falls to the full 240.dp.
      if (scrollState.value != 0 && scrollState.value <= initialTopPadding) {
        (initialTopPadding - scrollState.value).dp
      } else if (scrollState.value > initialTopPadding) {
        0.dp
      } else {
        initialTopPadding.dp
      }
    }
  }
  // Animates toward the derived value so padding changes move smoothly instead of jumping.
  val animatedPadding by animateDpAsState(targetValue = topPadding)
  // With customCorner false the Surface keeps square corners.
  val cornerRadius = if (customCorner) 24.dp else 0.dp
  Surface(
    shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
  ) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(start = 40.dp, top = animatedPadding, end = 40.dp)
        .verticalScroll(scrollState)
        .onSizeChanged { contentHeight.value = it.height },
    ) {
      AnimatedNavHost(
        navController = onboardingNavController,
        startDestination = startDestination,
      ) {
        animationComposable(an_2.a(28278)) {}
        animationComposable(an_2.a(28279)) {}
        animationComposable(an_2.a(28280)) {}
        animationComposable(an_2.a(28281)) {}
        animationComposable(an_2.a(28282)) {}
        animationComposable(an_2.a(28283)) {}
        animationComposable(an_2.a(28284)) {}
        animationComposable(an_2.a(28285)) {}
        animationComposable(an_2.a(28286)) {
          // The trailing lambda sends the screen's Boolean straight to enableBottomButton.
          CameraDisabledScreen(onBoardingViewModel, updateStates) { enableBottomButton(it) }
        }
        animationComposable(an_2.a(28287)) {}
        animationComposable(an_2.a(28288)) {}
      }
    }
  }
}

/**
 * Copies each Boolean it receives into the shared MutableState, so readers of that state
 * recompose.
 */
internal class OnScrolledToBottomChanged(private val scrolledToBottom: MutableState<Boolean>) :
  (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    val scrolled: Boolean = it
    scrolledToBottom.value = scrolled
  }
}

/**
 * Passes each Boolean to setBottomButtonEnabled on the view model.
 */
internal class OnBoardingViewModelSetScrolled(private val onBoardingViewModel: OnBoardingViewModel) :
  (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    val enabled: Boolean = it
    onBoardingViewModel.setBottomButtonEnabled(enabled)
  }
}

/**
 * Passes each Boolean to setSecondaryBottomButtonEnabled on the view model.
 */
internal class OnBoardingViewModelSetSecondary(private val onBoardingViewModel: OnBoardingViewModel) :
  (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    val enabled: Boolean = it
    onBoardingViewModel.setSecondaryBottomButtonEnabled(enabled)
  }
}
