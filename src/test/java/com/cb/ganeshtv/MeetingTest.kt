/*
 * Exercises the meeting screen under Robolectric against the Zoom SDK objects and BackendStub
 * records. Each test launches MyMeetingActivity with extras built from a backend match or line. It
 * then fires SDK listener callbacks, writes notification nodes, clicks views or advances a test
 * clock. Finally it checks what the SDK was asked to do, what the screen shows and which screen it
 * opens next. The SDK and in-meeting service are read through getters on every use, so state such
 * as leftWithEnd or the listener lists carries across screens within one test.
 */
package com.cb.ganeshtv

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.cb.criclive.data.Match
import com.cb.criclive.ui.MeetingActivity.MeetingItemsAdapter
import com.cb.ganeshtv.screens.listing.ListActivity
import com.cb.ganeshtv.screens.login.LoginActivity
import com.cb.ganeshtv.screens.meeting.MyMeetingActivity
import com.cb.ganeshtv.service.MainService
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCVideoView
import us.zoom.sdk.ZoomSDK

class MeetingTest : AppTestBase() {
    private val sdk get() = ZoomSDK.getInstance()
    private val meeting get() = sdk.inMeetingService

    @Before
    fun setUpMeeting() {
        signIn("1", "Ravi Kumar")
        MainService.getInstance(app) // as the login and list screens before it have done
        // Every test starts from a match update that names no match. A leftover update therefore
        // cannot close the screen, since only an update naming the watched match can, as the
        // match-update test shows.
        write("entityUpdateNotification/matches", "matchId" to "none")
        // Cleared so the first test proves the screen itself sets the notification strings.
        sdk.meetingSettingsHelper.setCustomizedNotificationData(null, null)
    }

    /** The extras ListActivity.onItemClicked puts for this backend entry. */
    private fun intent(id: String, isLine: Boolean = false): Intent {
        // isLine picks the lines list instead of matches. The record is parsed with Gson into
        // Match and each field copied to an extra, with matchId taken from the record's id.
        val m = Gson().fromJson(BackendStub.find(if (isLine) backend.lines else backend.matches, id), Match::class.java)
        return Intent(app, MyMeetingActivity::class.java)
            .putExtra("meetingId", m.meetingId).putExtra("meetingPassword", m.meetingPassword)
            .putExtra("participantName", m.participantName).putExtra("isAllInOne", m.isAllInOne)
            .putExtra("useZoomName", m.useZoomName).putExtra("isLine", isLine)
            .putExtra("appId", m.appId).putExtra("appSecret", m.appSecret).putExtra("matchId", m.id)
    }

    private fun watch(id: String, isLine: Boolean = false) = launch(MyMeetingActivity::class.java, intent(id, isLine))

    /**
     * Fires the event at every in-meeting listener, then idles so UI work the listeners posted has
     * run before any assertion.
     */
    private fun activeVideo(userId: Long) {
        meeting.listeners.forEach { it.onMeetingActiveVideo(userId) }
        idle()
    }

    private fun shown(screen: MyMeetingActivity) =
        screen.findViewById<MobileRTCVideoView>(R.id.videoView).videoViewManager.attendeeVideoUnits.keys.toList()

    /**
     * The screen's started intent must name cls and carry toastMessage; passing null asserts the
     * extra is absent.
     */
    private fun assertOpened(screen: MyMeetingActivity, cls: Class<*>, toastMessage: String?) {
        val next = started(screen)!!
        assertEquals(cls.name, next.component!!.className)
        assertEquals(toastMessage, next.getStringExtra("toastMessage"))
    }

    /**
     * For match 101 with a Zoom name saved, the SDK is initialised with a JWT signed with the
     * match's app secret and carrying its app key. The join uses the match's meeting number and
     * password, the saved name, and no video.
     */
    @Test
    fun meetingInitialisesWithSignedTokenThenShowsVideoScreenAndJoins() {
        prefs.saveZoomName("Ravi TV")
        val screen = watch("101")
        val token = sdk.initParams.jwtToken
        // verify throws when the signature or algorithm does not match, so reaching the next line
        // already proves how the token was signed.
        val claims = JWT.require(Algorithm.HMAC256("appsecret101")).build().verify(token)
        assertEquals("appkey101", claims.getClaim("appKey").asString())
        assertTrue(screen.findViewById<View>(R.id.videoView) is MobileRTCVideoView)
        sdk.meetingSettingsHelper.customizedNotificationData.run {
            assertEquals(R.string.app_name to R.string.notification_content_text, contentTitleId to contentTextId)
        }
        sdk.meetingService.joinParams.run {
            assertEquals(listOf("81234567890", "ind101", "Ravi TV"), listOf(meetingNo, password, displayName))
        }
        assertTrue(sdk.meetingService.joinOptions.no_video)
    }

    /**
     * Together with the first test: match 101 takes the saved Zoom name once one is saved, while
     * 102 keeps the account name even then.
     */
    @Test
    fun displayNameIsZoomNameOnlyWhenMatchUsesItAndOneIsSaved() {
        watch("101")
        assertEquals("Ravi Kumar", sdk.meetingService.joinParams.displayName)
        prefs.saveZoomName("Ravi TV")
        watch("102")
        assertEquals("Ravi Kumar", sdk.meetingService.joinParams.displayName)
    }

    /**
     * The video view stays hidden until the first active-video event. While the participant with
     * the name the screen looks for is sending video, that participant is shown whichever user the
     * event names. Once they stop sending, the event's own user 7 is shown.
     */
    @Test
    fun activeVideoShowsNamedParticipantWhenSendingElseEventUser() {
        val screen = watch("101")
        val video = screen.findViewById<View>(R.id.videoView)
        assertEquals(View.GONE, video.visibility)
        meeting.addUser(7, "Someone", true)
        meeting.addUser(9, "Ganesh TV Host", true)
        activeVideo(7)
        assertEquals(listOf(9L), shown(screen))
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.connecting).visibility)
        meeting.addUser(9, "Ganesh TV Host", false)
        activeVideo(7)
        assertEquals(listOf(7L), shown(screen))
    }

    /**
     * The loudspeaker starts on: the first click turns it off and swaps in the muted icon, and the
     * second click restores both.
     */
    @Test
    fun speakerIconTogglesLoudspeakerAndItsIcon() {
        val speaker = watch("101").findViewById<ImageView>(R.id.speaker_icon)
        val audio = meeting.inMeetingAudioController
        speaker.performClick()
        assertFalse(audio.loudSpeakerStatus)
        assertEquals(R.drawable.ic_volume_off_black_24dp, shadowOf(speaker.drawable).createdFromResId)
        speaker.performClick()
        assertTrue(audio.loudSpeakerStatus)
        assertEquals(R.drawable.ic_volume_up_black_24dp, shadowOf(speaker.drawable).createdFromResId)
    }

    /**
     * Both states make a freshly launched screen finish and leave with end set to true.
     */
    @Test
    fun endedOrFailedMeetingLeaves() {
        for (status in listOf(MeetingStatus.MEETING_STATUS_ENDED, MeetingStatus.MEETING_STATUS_FAILED)) {
            val screen = watch("101")
            sdk.meetingService.listeners.forEach { it.onMeetingStatusChanged(status, 0, 0) }
            assertTrue(status.name, screen.isFinishing)
            assertEquals(true, meeting.leftWithEnd)
        }
    }

    /**
     * Match 102 is all-in-one, so the meeting icon shows. The grid lists only the video senders,
     * users 1 and 3 of the three added, giving 2 rows. The icon toggles the grid shown, hidden and
     * shown again.
     */
    @Test
    fun allInOneGridListsSendersTogglesAndTapShowsThatUserAlone() {
        val screen = watch("102")
        val icon = screen.findViewById<ImageView>(R.id.meeting_icon)
        val grid = screen.findViewById<RecyclerView>(R.id.rec_video_list)
        assertEquals(View.VISIBLE, icon.visibility)
        meeting.addUser(1, "A", true)
        meeting.addUser(2, "B", false)
        meeting.addUser(3, "C", true)
        icon.performClick()
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, grid.adapter!!.itemCount)
        icon.performClick()
        assertEquals(View.GONE, grid.visibility)
        icon.performClick()
        // The first row is rebound to position 1, whose user is 3, so its own video view shows
        // user 3. Clicking the second row, also user 3, shows that user alone in the main view and
        // closes the grid.
        val rows = rowsOf(grid)
        (grid.adapter as MeetingItemsAdapter).onBindViewHolder(grid.getChildViewHolder(rows[0]) as MeetingItemsAdapter.ViewHolder, 1)
        assertEquals(listOf(3L), rows[0].findViewById<MobileRTCVideoView>(R.id.video_section).videoViewManager.attendeeVideoUnits.keys.toList())
        rows[1].performClick()
        assertEquals(listOf(3L), shown(screen))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.videoView).visibility)
        assertEquals(View.GONE, grid.visibility)
    }

    /**
     * On a leanback device each row's video and border are sized to 40% of the display, for
     * example 432 by 288 on a 1080 by 720 display. Rows take focus in touch mode, and only the
     * focused row shows its border.
     */
    @Test
    fun tvGridRowsAreEnlargedFocusableAndBorderedWhileFocused() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val screen = watch("102")
        meeting.addUser(1, "A", true)
        meeting.addUser(3, "C", true)
        screen.findViewById<View>(R.id.meeting_icon).performClick()
        val (first, second) = rowsOf(screen.findViewById(R.id.rec_video_list))
        val size = screen.resources.displayMetrics.run { (widthPixels * 0.4).toInt() to (heightPixels * 0.4).toInt() }
        for (part in listOf(R.id.video_section, R.id.border_view)) {
            first.findViewById<View>(part).layoutParams.run { assertEquals(size, width to height) }
        }
        assertTrue(first.isFocusableInTouchMode)
        assertTrue(first.requestFocus())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.border_view).visibility)
        assertTrue(second.requestFocus())
        assertEquals(View.GONE, first.findViewById<View>(R.id.border_view).visibility)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.border_view).visibility)
    }

    private fun backDialog(screen: MyMeetingActivity): AlertDialog {
        screen.onBackPressed()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.text(which: Int) = getButton(which).text.toString()

    /**
     * A non-host sees Leave and Cancel. A host after enterBO sees End, Leave and Leave BO. Leave
     * BO only calls the BO leave, so leftWithEnd stays null and the screen stays. Leave then
     * leaves without ending, recorded as false, and finishes the screen.
     */
    @Test
    fun backOffersEndAndLeaveToHostLeaveToOthersAndLeaveBoInBreakoutRoom() {
        val screen = watch("101")
        val other = backDialog(screen)
        assertEquals("Leave", other.text(AlertDialog.BUTTON_POSITIVE))
        assertEquals("Cancel", other.text(AlertDialog.BUTTON_NEGATIVE))
        other.dismiss()

        meeting.setMeetingHost(true)
        meeting.inMeetingBOController.enterBO(false, true)
        val host = backDialog(screen)
        assertEquals("End", host.text(AlertDialog.BUTTON_POSITIVE))
        assertEquals("Leave", host.text(AlertDialog.BUTTON_NEUTRAL))
        assertEquals("Leave BO", host.text(AlertDialog.BUTTON_NEGATIVE))
        host.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(meeting.inMeetingBOController.hasLeftBO())
        assertNull(meeting.leftWithEnd)

        backDialog(screen).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(false, meeting.leftWithEnd)
        assertTrue(screen.isFinishing)
    }

    /**
     * The computation scheduler becomes a TestScheduler, so the poll timer runs only when the
     * clock is advanced. The poll at 15 s finds this device registered and does nothing. After the
     * registered device changes, nothing happens at 74 s; the next poll at 75 s, 60 s after the
     * first, opens login with the new-device message.
     */
    @Test
    fun devicePollAt15sThenEvery60sSendsToLoginWhenAnotherDeviceIsRegistered() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val user = BackendStub.find(backend.users, "1")
        user.addProperty("deviceId", DEVICE)
        val screen = watch("101")
        clock.advanceTimeBy(15, SECONDS); idle()
        assertNull(started(screen))
        user.addProperty("deviceId", "device-2")
        clock.advanceTimeBy(59, SECONDS); idle()
        assertNull(started(screen))
        clock.advanceTimeBy(1, SECONDS); idle()
        assertOpened(screen, LoginActivity::class.java, "User Logged in from new device.")
    }

    /**
     * The poll at 15 s runs after the saved token is cleared and opens nothing. With a token the
     * backend refuses, the poll at 75 s opens login with that request's error text as
     * toastMessage.
     */
    @Test
    fun devicePollSkipsWithoutTokenAndSendsFailedRequestToLoginWithItsError() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val screen = watch("101")
        prefs.saveToken("")
        clock.advanceTimeBy(15, SECONDS); idle()
        assertNull(started(screen))
        prefs.saveToken("bad")
        clock.advanceTimeBy(60, SECONDS); idle()
        assertOpened(screen, LoginActivity::class.java, "Invalid token.")
    }

    /**
     * A login record carrying this device's id leaves the screen running. A different device id
     * ends the meeting, finishes the screen and opens login with the new-device message.
     */
    @Test
    fun anotherDeviceInLoginNodeLeavesToLoginButOwnIdDoesNot() {
        val screen = watch("101")
        write("userLoginNotification/1", "deviceId" to DEVICE, "lastLogin" to "now")
        assertFalse(screen.isFinishing)
        assertNull(started(screen))
        write("userLoginNotification/1", "deviceId" to "device-2")
        assertTrue(screen.isFinishing)
        assertEquals(true, meeting.leftWithEnd)
        assertOpened(screen, LoginActivity::class.java, "User Logged in from new device.")
    }

    /**
     * A block ends the meeting and opens login without a toastMessage extra; the message appears
     * as a toast instead. In line mode an unblocked update keeps the screen while line access
     * remains. Once the backend record has lost access, the screen closes to the listing and the
     * saved line access is cleared.
     */
    @Test
    fun blockedUserLeavesToLoginAndLineModeLosingAccessGoesToList() {
        val blocked = watch("101")
        write("entityUpdateNotification/users/1", "isBlocked" to true)
        assertTrue(blocked.isFinishing)
        assertEquals(true, meeting.leftWithEnd)
        assertOpened(blocked, LoginActivity::class.java, null)
        assertEquals("Your account has been blocked, Contact admin.", toast())

        write("entityUpdateNotification/users/1")
        signIn("1", "Ravi Kumar", lineAccess = true)
        val line = watch("201", isLine = true)
        write("entityUpdateNotification/users/1", "isBlocked" to false)
        assertFalse(line.isFinishing)
        assertNull(started(line))
        BackendStub.find(backend.users, "1").addProperty("isLineAccess", false)
        // The extra field makes this write differ from the previous one to the same node.
        write("entityUpdateNotification/users/1", "isBlocked" to false, "n" to 1)
        assertTrue(line.isFinishing)
        assertOpened(line, ListActivity::class.java, null)
        assertFalse(prefs.isLineAccess)
    }

    /**
     * When the user is both blocked and without line access before the line screen opens, only
     * login is started; no listing follows.
     */
    @Test
    fun blockedLineUserGoesOnlyToLoginEvenWithLineAccessGone() {
        BackendStub.find(backend.users, "1").addProperty("isLineAccess", false)
        write("entityUpdateNotification/users/1", "isBlocked" to true)
        val screen = watch("201", isLine = true)
        assertOpened(screen, LoginActivity::class.java, null)
        assertNull(started(screen))
    }

    /**
     * Only an update naming 101, arriving after 101 stopped being live, closes the screen. An
     * update naming 101 while it is live, or naming 102, leaves it running.
     */
    @Test
    fun updateNamingThisMatchLeavesOnlyWhenNoLongerActiveAndLive() {
        write("entityUpdateNotification/matches")
        val screen = watch("101")
        assertFalse(screen.isFinishing)
        write("entityUpdateNotification/matches", "matchId" to "101")
        assertFalse(screen.isFinishing)
        BackendStub.find(backend.matches, "101").addProperty("isLive", false)
        write("entityUpdateNotification/matches", "matchId" to "102")
        assertFalse(screen.isFinishing)
        write("entityUpdateNotification/matches", "matchId" to "101")
        assertTrue(screen.isFinishing)
        assertEquals(true, meeting.leftWithEnd)
        assertEquals("Match is no longer active.", toast())
    }

    /**
     * Three shutdowns are covered. A screen created but never started has no video view yet, still
     * offers Leave on back, and removes itself from the meeting-service listeners on destroy. A
     * fully set-up screen leaves no in-meeting or share listeners once destroyed. A launch without
     * an app secret finishes before any video view exists.
     */
    @Test
    fun screenClosedBeforeOrAfterSdkInitLeavesNoCrashOrListenersBehind() {
        val early = Robolectric.buildActivity(MyMeetingActivity::class.java, intent("101")).create()
        assertNull(early.get().findViewById<View>(R.id.videoView))
        assertEquals("Leave", backDialog(early.get()).text(AlertDialog.BUTTON_POSITIVE))
        early.destroy()
        idle()
        assertFalse(sdk.meetingService.listeners.contains(early.get()))

        val joined = Robolectric.buildActivity(MyMeetingActivity::class.java, intent("101")).setup()
        idle()
        joined.pause().stop().destroy()
        assertEquals(listOf(listOf<Any>(), listOf()), listOf(meeting.listeners, meeting.inMeetingShareController.listeners))

        val failed = launch(MyMeetingActivity::class.java, intent("101").apply { removeExtra("appSecret") })
        assertTrue(failed.isFinishing)
        assertNull(failed.findViewById<View>(R.id.videoView))
    }
}
