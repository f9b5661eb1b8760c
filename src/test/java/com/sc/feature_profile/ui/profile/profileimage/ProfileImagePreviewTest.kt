/*
 * Profile picture: from the preview, using the picture opens the crop screen with the
 * preview's result (the picked image and its cached path), back leaves the preview, and a flag
 * goes back to the screen beneath it; all through the preview's view model and the profile's
 * navigation actions on nav_profile.
 */
package com.sc.feature_profile.ui.profile.profileimage

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import viewmodel.ProfileImageViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileImagePreviewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val dispatcher = NavigationDispatcher()
    private val viewModel = ProfileImageViewModel(ProfileInnerNavigationActions(context, dispatcher, stub()))
    private val controller = NavHostController(context).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        // Saved state handles of back stack entries live in the graph's view model store.
        setViewModelStore(ViewModelStore())
        setGraph(R.navigation.nav_profile)
        navigate(R.id.profileImagePreviewFragment)
    }

    private fun runCommand() = dispatcher.commands.value!!.invoke(controller)

    @Test
    fun usingThePictureOpensTheCropScreenWithIt() {
        viewModel.events.finishWithResult(bundleOf("path" to "/cache/picked.jpg"))
        runCommand()

        assertEquals(R.id.profileImageEditFragment, controller.currentDestination!!.id)
        assertEquals("/cache/picked.jpg", controller.currentBackStackEntry!!.arguments!!.getString("path"))
    }

    @Test
    fun backLeavesThePreview() {
        viewModel.events.back()
        runCommand()

        assertEquals(R.id.profileFragment, controller.currentDestination!!.id)
    }

    @Test
    fun aFlagGoesBackToTheScreenBeneathThePreview() {
        viewModel.events.setFlag(true, "camera")
        runCommand()

        assertEquals(R.id.profileFragment, controller.currentDestination!!.id)
        assertEquals(true, controller.currentBackStackEntry!!.savedStateHandle.get<Boolean>("camera"))
    }
}
