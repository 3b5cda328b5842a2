/*
 * Each screen's started intent is launched as the next activity, so the run follows the hand-offs
 * a user would trigger and prints what every screen shows. It stops early without failing when no
 * user is given, login opens nothing, or the listing has no match.
 */
package com.cb.ganeshtv

import android.Manifest.permission.POST_NOTIFICATIONS
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.cb.ganeshtv.screens.listing.ListActivity
import com.cb.ganeshtv.screens.login.LoginActivity
import com.cb.ganeshtv.screens.meeting.MyMeetingActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import us.zoom.sdk.ZoomSDK

/**
 * Starts the app in its host, as a person meets it: the backend stand-in on localhost, then
 * MainActivity under Robolectric, through the splash to the login screen. With -Duser and
 * -Dpassword it signs in there, shows the listing and watches the first live match.
 * Run: mvn -q test -Dtest=RunApp [-Duser=ravi -Dpassword=ravi@123]
 */
class RunApp : AppTestBase() {
    private fun say(line: String) = println("[app] $line")

    @Test
    fun start() {
        say("backend stand-in at ${backend.url()}")
        // Granted up front, since StartTest shows that a refused request finishes the splash
        // instead of opening login.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val splash = launch(MainActivity::class.java)
        say("splash shown, Firebase apps: ${FirebaseApp.getApps(app).size}")
        // The splash opens login only after 1.5 s of main-looper time.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS)
        val login = launch(LoginActivity::class.java, started(splash))
        say("login screen: user name, password and ${login.findViewById<Button>(R.id.btn_login).text}")
        val user = System.getProperty("user") ?: return
        login.findViewById<EditText>(R.id.username).setText(user)
        login.findViewById<EditText>(R.id.password).setText(System.getProperty("password", ""))
        login.findViewById<Button>(R.id.btn_login).performClick()
        idle()
        // When login starts nothing, the toast gives the reason.
        val next = started(login) ?: return say("login refused: ${toast()}")

        val list = launch(ListActivity::class.java, next)
        say("${list.findViewById<TextView>(R.id.txt_name).text} ${list.findViewById<TextView>(R.id.txt_description).text}")
        val matches = rowsOf(list.findViewById(R.id.rec_sports_list))
        matches.forEach { say("match: ${it.findViewById<TextView>(R.id.name).text} - ${it.findViewById<TextView>(R.id.description).text}") }
        rowsOf(list.findViewById(R.id.rec_notification_list)).forEach { say("notice: ${it.findViewById<TextView>(R.id.title).text}") }
        // Only the first listed match is watched.
        matches.firstOrNull()?.findViewById<Button>(R.id.btn_watch)?.performClick() ?: return
        val watch = started(list) ?: return say(toast() ?: "")
        // Resets the match-update node first, as MeetingTest does before each test, so a leftover
        // update cannot close the meeting screen.
        FirebaseDatabase.getInstance().getReference("entityUpdateNotification/matches").setValue(mapOf("matchId" to ""))
        launch(MyMeetingActivity::class.java, watch)
        // Reads back what the SDK was asked to join.
        val joined = ZoomSDK.getInstance().meetingService.joinParams
        say("meeting ${joined.meetingNo} joined as ${joined.displayName}")
    }
}
