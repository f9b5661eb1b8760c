/*
 * The onboarding journey's frame: the steps its host routes through, in order, and the rule by
 * which the frame tells a step that its content has been read to the bottom (which the steps
 * with terms use to enable their bottom button).
 */
package com.sc.feature_authentication.ui.onboarding

import org.junit.Assert.assertEquals
import org.junit.Test

class OnBoardingJourneyTest {

    private fun scrolled(height: Int, scrollY: Int, currentY: Int, scrollHeight: Int): List<Boolean> {
        val reports = mutableListOf<Boolean>()
        reportScrolledToBottom(height, scrollY, currentY, scrollHeight) { reports += it }
        return reports
    }

    @Test
    fun eachStepMovesOnToTheNextAndTheLastStays() {
        val steps = OnBoardingJourneyScreens.values()
        assertEquals(OnBoardingJourneyScreens.LANDING, steps.first())
        for (i in 0 until steps.size - 1) assertEquals(steps[i + 1].route, steps[i].next)
        assertEquals(OnBoardingJourneyScreens.HARDSTOP.route, OnBoardingJourneyScreens.HARDSTOP.next)
    }

    @Test
    fun withABottomBarTheContentAboveItIsReported() {
        assertEquals(listOf(true), scrolled(height = 100, scrollY = 800, currentY = 200, scrollHeight = 1200))
        assertEquals(listOf(false), scrolled(height = 100, scrollY = 800, currentY = 350, scrollHeight = 1200))
    }

    @Test
    fun withoutABottomBarNothingIsReportedUntilTheViewportIsKnown() {
        assertEquals(emptyList<Boolean>(), scrolled(height = 0, scrollY = 0, currentY = 10, scrollHeight = 1200))
        assertEquals(listOf(true), scrolled(height = 0, scrollY = 800, currentY = 10, scrollHeight = 1200))
        assertEquals(listOf(false), scrolled(height = 0, scrollY = 800, currentY = 1200, scrollHeight = 1200))
    }

    @Test
    fun withoutABottomBarContentScrolledToTheBottomIsReportedSo() {
        // An 800 high viewport scrolled by 400 over 1200 of content shows its last line.
        assertEquals(listOf(false), scrolled(height = 0, scrollY = 800, currentY = 400, scrollHeight = 1200))
    }
}
