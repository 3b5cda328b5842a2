/*
 * Checks app start and the pieces around it. These are the splash screen's Firebase start, its
 * permission request and delayed hand-off to login, the notification posted by the Firebase
 * message service, and the list-merge helper. Screens run under Robolectric with main-looper time
 * advanced by hand, so delays pass only when a test idles the looper.
 */
package com.cb.ganeshtv

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import com.cb.criclive.service.ArrayListAddAll
import com.cb.ganeshtv.screens.login.LoginActivity
import com.cb.ganeshtv.service.StarTvFirebaseMsgService
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class StartTest : AppTestBase() {

    @Test
    fun splashStartsFirebaseAndOpensLoginAfterOneAndAHalfSeconds() {
        // Granting first lets the splash go on without an onRequestPermissionsResult call.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val splash = launch(MainActivity::class.java)
        assertFalse(FirebaseApp.getApps(app).isEmpty())
        // Login opens only after 1.5 s of main-looper time, and the splash then finishes.
        assertNull(started(splash))
        ShadowLooper.idleMainLooper(1500, MILLISECONDS)
        assertEquals(LoginActivity::class.java.name, started(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /**
     * The request must use code 101. An empty grant array on that code counts as refusal: the
     * splash finishes and login never opens, even after the delay.
     */
    @Test
    fun notificationPermissionIsAskedWithCode101AndItsAnswerDecides() {
        val granted = launch(MainActivity::class.java)
        assertEquals(101, shadowOf(granted).lastRequestedPermission.requestCode)
        granted.onRequestPermissionsResult(101, arrayOf(POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper(1500, MILLISECONDS)
        assertEquals(LoginActivity::class.java.name, started(granted)!!.component!!.className)

        val denied = launch(MainActivity::class.java)
        denied.onRequestPermissionsResult(101, arrayOf(POST_NOTIFICATIONS), intArrayOf())
        assertTrue(denied.isFinishing)
        ShadowLooper.idleMainLooper(1500, MILLISECONDS)
        assertNull(started(denied))
    }

    /**
     * A data-only message with a title and body posts exactly one notification showing both. Its
     * tap intent opens MainActivity with FLAG_ACTIVITY_NEW_TASK set.
     */
    @Test
    fun dataMessagePostsNotificationThatOpensMainInNewTask() {
        val service = Robolectric.setupService(StarTvFirebaseMsgService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setData(mapOf("title" to "Final today", "body" to "Starts 7 PM")).build()
        )
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Final today", shadowOf(posted).contentTitle)
        assertEquals("Starts 7 PM", shadowOf(posted).contentText)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /**
     * apply appends the second list onto the first in order and returns whether the first changed,
     * so appending an empty list gives false.
     */
    @Test
    fun listMergeAppendsSecondListAndTellsWhetherFirstChanged() {
        val first = arrayListOf("a")
        assertEquals(true, ArrayListAddAll().apply(first, arrayListOf("b", "c")))
        assertEquals(listOf("a", "b", "c"), first)
        assertEquals(false, ArrayListAddAll().apply(first, arrayListOf<String>()))
    }
}
