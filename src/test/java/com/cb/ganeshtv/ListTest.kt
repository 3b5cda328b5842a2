/*
 * Drives ListActivity against the seeded backend and checks what it shows and does: active matches
 * with live icons, notices split into schedule rows, lines for users with line access, toasts for
 * empty or failed fetches, refresh, opening a meeting, and the redirects to login. The last test
 * holds io work on a TestScheduler to check which database updates are followed.
 */
package com.cb.ganeshtv

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.ganeshtv.screens.listing.ListActivity
import com.cb.ganeshtv.screens.login.LoginActivity
import com.cb.ganeshtv.screens.meeting.MyMeetingActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

class ListTest : AppTestBase() {

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun titles(screen: ListActivity) = rowsOf(screen.findViewById(R.id.rec_sports_list)).map { text(it, R.id.name) }

    /**
     * Registers a listener, drains the looper so the database reports the node's current value,
     * and returns what was captured, or null if nothing came.
     */
    private fun read(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return value
    }

    /**
     * Counts the dialogs shown so far; the checks below treat each one as one match fetch.
     */
    private fun matchFetches() = ShadowDialog.getShownDialogs().size

    @Test
    fun listingShowsUserActiveMatchesWithLiveIconsAndNotices() {
        signIn("1")
        val screen = launch(ListActivity::class.java)
        // The welcome uses the lower-cased user name that signIn saved, and the days text wraps
        // the saved "30".
        assertEquals("Welcome ravi", screen.findViewById<TextView>(R.id.txt_name).text)
        assertEquals("(30 days left)", screen.findViewById<TextView>(R.id.txt_description).text)
        assertTrue(screen.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)

        val matches = rowsOf(screen.findViewById(R.id.rec_sports_list))
        // Only the active seeded matches appear, in server order; 103 is left out until it is made
        // active.
        assertEquals(listOf("India vs Australia", "England vs Pakistan"), matches.map { text(it, R.id.name) })
        assertEquals("1st ODI, Live from Mumbai", text(matches[0], R.id.description))
        val icons = matches.map { shadowOf(it.findViewById<ImageView>(R.id.is_live_icon).drawable).createdFromResId }
        // Live match 101 gets the green icon and the match that is not live gets the red one.
        assertEquals(listOf(R.drawable.ic_radio_button_checked_green_24dp, R.drawable.ic_radio_button_checked_red_24dp), icons)

        val notices = rowsOf(screen.findViewById(R.id.rec_notification_list))
        assertEquals("Today's Schedule", text(notices[0], R.id.title))
        // The first notice's description is split at each newline into rows, each showing a
        // message and its time.
        val schedule = rowsOf(notices[0].findViewById(R.id.rec_schedule_list))
        assertEquals(listOf("Toss" to "7:00 PM", "Match Start" to "7:30 PM"),
            schedule.map { text(it, R.id.schedule_msg) to text(it, R.id.time) })
        // A schedule line without a time still makes a row, with an empty time text.
        assertEquals("", text(rowsOf(notices[1].findViewById(R.id.rec_schedule_list))[1], R.id.time))
    }

    @Test
    fun lineAccessAddsActiveLinesAfterTheMatches() {
        signIn("1", lineAccess = true)
        val screen = launch(ListActivity::class.java)
        assertEquals(listOf("India vs Australia", "England vs Pakistan", "Line 1 (Hindi)"), titles(screen))
    }

    @Test
    fun noActiveMatchOrFailedFetchOfMatchesOrNoticesShowsItsToast() {
        signIn("1")
        backend.matches.forEach { (it as JsonObject).addProperty("active", false) }
        launch(ListActivity::class.java)
        assertEquals("No match is available now. Please try after sometime", toast())

        // A token the backend does not know fails the match fetch with the generic text.
        prefs.saveToken("not-a-token")
        launch(ListActivity::class.java)
        assertEquals("Something went wrong. Please try again later.", toast())

        ShadowToast.reset()
        signIn("1")
        // An entry that is not an object breaks the notice fetch, which shows the same text.
        backend.messages.add("not a notice")
        launch(ListActivity::class.java)
        assertEquals("Something went wrong. Please try again later.", toast())
    }

    @Test
    fun refreshFetchesMatchesAgain() {
        signIn("1")
        val screen = launch(ListActivity::class.java)
        BackendStub.find(backend.matches, "103").addProperty("active", true)
        // The tap fetches again, so match 103, now active, adds a third row.
        screen.findViewById<View>(R.id.refresh).performClick()
        idle()
        assertEquals(3, titles(screen).size)
    }

    @Test
    fun watchOpensMeetingForLiveMatchOnlyAndFocusTurnsItGreen() {
        signIn("1")
        val screen = launch(ListActivity::class.java)
        val (live, notLive) = rowsOf(screen.findViewById(R.id.rec_sports_list)).map { it.findViewById<Button>(R.id.btn_watch) }
        live.performClick()
        val extras = started(screen)!!.apply { assertEquals(MyMeetingActivity::class.java.name, component!!.className) }.extras!!
        // Exactly these extras go to the meeting screen, carrying the match id and the seeded
        // useZoomName of 101.
        assertEquals(setOf("meetingId", "meetingPassword", "participantName", "isAllInOne", "useZoomName",
            "isLine", "appId", "appSecret", "matchId"), extras.keySet())
        assertEquals("101", extras.getString("matchId"))
        assertEquals(true, extras.getBoolean("useZoomName"))

        notLive.performClick()
        assertEquals("Selected Stream is not active", toast())
        assertNull(started(screen))
        live.onFocusChangeListener.onFocusChange(live, true)
        assertEquals(Color.parseColor("green"), live.backgroundTintList!!.defaultColor)
    }

    @Test
    fun loginFromAnotherDeviceOrBlockSendsUserToLogin() {
        signIn("1")
        val screen = launch(ListActivity::class.java)
        // Launching writes this device's id under the user's login node.
        assertEquals(DEVICE, read("userLoginNotification/1/deviceId"))
        write("userLoginNotification/1", "deviceId" to DEVICE, "lastLogin" to "now")
        assertNull(started(screen))
        write("userLoginNotification/1", "deviceId" to "device-2", "lastLogin" to "now")
        // A different device id sends the user to login and finishes the list.
        assertEquals(LoginActivity::class.java.name, started(screen)!!.component!!.className)
        assertTrue(screen.isFinishing)

        val other = launch(ListActivity::class.java)
        write("entityUpdateNotification/users/1", "isBlocked" to true)
        assertEquals(LoginActivity::class.java.name, started(other)!!.component!!.className)
        assertEquals("You account has been blocked, Contact admin.", toast())
    }

    @Test
    fun updatesAreFollowedOnlyAfterTheFirstLoad() {
        val io = TestScheduler()
        // io work now waits for triggerActions, so the first load stays pending while the writes
        // below arrive.
        RxJavaPlugins.setIoSchedulerHandler { io }
        signIn("1")
        val screen = launch(ListActivity::class.java)
        write("entityUpdateNotification/matches", "matchId" to "101")
        write("entityUpdateNotification/users/1", "isBlocked" to false)
        io.triggerActions(); idle()
        // Both writes came before the first load finished, so neither caused a fetch; the one
        // dialog belongs to the initial load.
        assertEquals(1, matchFetches())

        backend.messages.remove(1)
        write("entityUpdateNotification/matches", "matchId" to "102")
        io.triggerActions(); idle()
        // After the first load, a match update fetches again, and fetches the notices too, which
        // are down to one after the removal.
        assertEquals(2, matchFetches())
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rec_notification_list).adapter!!.itemCount)

        // With validity starting today as monthly_10, the user update must save "9" days and turn
        // line access on.
        BackendStub.find(backend.users, "1").addProperty("validityStartDate", java.time.LocalDate.now().toString())
        BackendStub.find(backend.users, "1").addProperty("validity", "monthly_10")
        // The at key makes each user write differ from the one before.
        write("entityUpdateNotification/users/1", "isBlocked" to false, "at" to 2)
        // Two rounds are needed: the user fetch runs first, and the match fetch it leads to runs
        // on the next.
        io.triggerActions(); idle(); io.triggerActions(); idle()
        assertEquals(true, prefs.isLineAccess)
        assertEquals("9", prefs.days)
        assertEquals(3, matchFetches())
        assertEquals(3, titles(screen).size)

        BackendStub.find(backend.users, "1").addProperty("confirmed", false)
        write("entityUpdateNotification/users/1", "isBlocked" to false, "at" to 3)
        io.triggerActions(); idle()
        // An unconfirmed account found on a user update sends the user to login.
        assertEquals(LoginActivity::class.java.name, started(screen)!!.component!!.className)
    }
}
