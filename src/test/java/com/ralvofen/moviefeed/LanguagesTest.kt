package com.ralvofen.moviefeed

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/** The language row on the profile; choosing a language stores it, tells the server, restarts. */
class LanguagesTest : AppTest() {

    private class ExitRefused(status: Int) : SecurityException("exit($status) refused")

    /** Refuses System.exit (the app's exitProcess(0)) so that it does not end the test JVM. */
    private class NoExit : SecurityManager() {
        @Volatile var status: Int? = null
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            this.status = status
            throw ExitRefused(status)
        }
    }

    private fun refusingExit(block: () -> Unit) = try { block() } catch (e: ExitRefused) { }

    @Test
    fun choosingALanguageStoresItTellsTheServerAndRestarts() {
        openTab(4)
        awaitText("Language")
        compose.onNodeWithText("Language").performClick()
        awaitText("English")
        awaitText("Русский")

        val noExit = NoExit()
        val previous = System.getSecurityManager()
        System.setSecurityManager(noExit)
        try {
            compose.onNodeWithText("Русский").performClick()
            // The restart runs on the main looper once the server has answered.
            refusingExit { await { shadowOf(Looper.getMainLooper()).idle(); noExit.status != null } }
        } finally {
            System.setSecurityManager(previous)
        }
        // The refused exit comes back as the app's uncaught exception.
        refusingExit { compose.waitForIdle() }

        assertEquals(0, noExit.status)
        // Before the exit: the choice is stored (sent as X-Locale from then on) and the server has it.
        assertEquals("ru", compose.activity.getSharedPreferences("user_settings", 0).getString("language", null))
        assertTrue(backend.requests.contains("POST /api/v1/user/language -> 200"))
        assertEquals("ru", backend.accountOf(storedToken()!!)!!.language)
        // The restart: the launch intent, on a new cleared task.
        val restart = shadowOf(compose.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
