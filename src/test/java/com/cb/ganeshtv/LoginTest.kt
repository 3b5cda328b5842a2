/*
 * Drives LoginActivity against the seeded backend. A good login saves the session, registers the
 * device and opens the list; empty fields send nothing; refused logins, failed account checks and
 * a failed device registration each stop with their own toast; demo accounts are refused on a
 * device registered more than a day earlier. The last test feeds ErrorUtils each kind of failure
 * and checks the text, code and tag it gives.
 */
package com.cb.ganeshtv

import android.os.Build
import android.widget.EditText
import android.widget.TextView
import com.cb.ganeshtv.screens.listing.ListActivity
import com.cb.ganeshtv.screens.login.LoginActivity
import com.cb.ganeshtv.service.MainService
import com.cb.ganeshtv.utils.ErrorUtils
import com.google.gson.JsonObject
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import stubs.backend.BackendStub

class LoginTest : AppTestBase() {

    /**
     * The !! fails the test at once if the seed has no user with that id.
     */
    private fun user(id: String): JsonObject = BackendStub.find(backend.users, id)!!

    /** Types into the sign-in fields of a fresh LoginActivity, taps Login and lets replies arrive. */
    private fun logIn(name: String, password: String, settle: () -> Unit = {}): LoginActivity {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.username).setText(name)
        login.findViewById<EditText>(R.id.password).setText(password)
        // Clears launch-time toasts so toast() reports only this attempt.
        ShadowToast.reset()
        login.findViewById<TextView>(R.id.btn_login).performClick()
        // Runs after the click has sent the login request but before idle delivers the replies on
        // the main looper.
        settle()
        idle()
        return login
    }

    private fun opened(login: LoginActivity) = started(login)?.component?.className

    @Test
    fun savedCredentialsAreFilledInAndGoodLoginSavesUserRegistersDeviceAndOpensList() {
        prefs.saveUserName("ravi@example.com")
        prefs.savePassword("old")
        val login = launch(LoginActivity::class.java)
        assertEquals("ravi@example.com", login.findViewById<EditText>(R.id.username).text.toString())
        assertEquals("old", login.findViewById<EditText>(R.id.password).text.toString())

        val logged = StringBuilder()
        // Captures what the HTTP client logs, so the checks below can confirm that the login path
        // appears but the password and token do not.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged.append(record.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        })
        login.findViewById<EditText>(R.id.password).setText("ravi@123")
        login.findViewById<TextView>(R.id.btn_login).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The loading dialog is up at once, before idle lets the reply arrive.
        assertTrue(dialog.isShowing)
        assertEquals("Please wait.. Verifying your credentials",
            dialog.findViewById<TextView>(R.id.loading_msg).text.toString())
        idle()

        assertEquals("1", backend.tokens[prefs.token])
        // Expected days are the whole days from now to the end the seed implies, 36500 days after
        // the date set here; integer division by 86,400,000 ms per day drops any part day.
        val end = Calendar.getInstance().apply { clear(); set(2024, 0, 1); add(Calendar.DAY_OF_MONTH, 36500) }
        val days = (end.timeInMillis - System.currentTimeMillis()) / 86_400_000
        // The saved user name is the server's, not the text typed in, and the other values come
        // from the seeded record.
        assertEquals(listOf("ravi", "ravi@123", "1", "Ravi Kumar", "Ravi TV", "$days"),
            listOf(prefs.userName, prefs.password, prefs.userID, prefs.name, prefs.zoomName, prefs.days))
        assertTrue(prefs.getIsLineAccess())
        val stored = user("1")
        assertEquals(DEVICE, stored["deviceId"].asString)
        // deviceName is the upper-cased manufacturer and model, joined by a space.
        assertEquals("${Build.MANUFACTURER.uppercase()} ${Build.MODEL.uppercase()}", stored["deviceName"].asString)
        // lastLogin reads as NN-NN-NNNN at NN:NN followed by one more word.
        assertTrue(stored["lastLogin"].asString.matches(Regex("""\d\d-\d\d-\d{4} at \d\d:\d\d \S+""")))
        assertFalse(dialog.isShowing)
        assertEquals(ListActivity::class.java.name, opened(login))
        assertTrue(logged.contains("auth/local"))
        // Neither secret may appear in any logged line.
        assertFalse(logged.contains("ravi@123") || logged.contains(prefs.token))
    }

    @Test
    fun emptyFieldSendsNothingAndRefusedLoginToastsServerMessage() {
        // Each pair leaves one field empty, which must stop the login before any dialog, request,
        // token or navigation.
        for ((name, password) in listOf("ravi" to "", "" to "ravi@123")) {
            val login = logIn(name, password)
            assertNull(ShadowDialog.getLatestDialog())
            assertTrue(backend.tokens.isEmpty())
            assertEquals("", prefs.token)
            assertNull(opened(login))
        }

        val refused = logIn("ravi", "wrong")
        assertEquals("Identifier or password invalid.", toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", prefs.token)
        assertNull(opened(refused))
    }

    @Test
    fun failedAccountChecksStopWithTheirToastAndDeviceFailureIsReported() {
        val expired = "Your account validity has been expired. Please contact admin."
        // Each case gives a user id, a change to that user's seeded record, and the expected
        // toast. Users 4 and 3 are seeded as blocked and expired, and a missing validity or start
        // date also counts as expired.
        val cases = listOf<Triple<String, (JsonObject) -> Unit, String>>(
            Triple("1", { it.addProperty("confirmed", false) }, "Your account has not been confirmed yet. Please contact admin."),
            Triple("4", {}, "Your account has been blocked. Please contact admin."),
            Triple("3", {}, expired),
            Triple("1", { it.remove("validity") }, expired),
            Triple("1", { it.remove("validityStartDate") }, expired),
        )
        for ((id, edit, text) in cases) {
            // A fresh seed for each case keeps earlier edits from leaking in.
            backend.reset()
            edit(user(id))
            val name = user(id)["username"].asString
            val login = logIn(name, "$name@123")
            assertEquals(text, toast())
            // deviceId stays empty, so no device was registered.
            assertEquals("", user(id)["deviceId"].asString)
            assertNull(opened(login))
        }

        backend.reset()
        // The token is revoked between the login reply and the device registration.
        val login = logIn("ravi", "ravi@123") { backend.tokens.clear() }
        assertEquals("Not able to register device. Please try again.", toast())
        assertEquals("", user("1")["deviceId"].asString)
        assertNull(opened(login))
    }

    @Test
    fun demoAccountIsRefusedOnDeviceRegisteredOverADayAgoElseGoesOnAndRegistersNewDevice() {
        val device = BackendStub.find(backend.demoDevices, "401")!!
        device.addProperty("device_id", DEVICE)
        // The seeded record for this device is more than a day old, so the demo login is refused.
        val old = logIn("demo", "demo@123")
        assertEquals("You have already used our services previously. Contact Ganesh Tv - Admin", toast())
        assertNull(opened(old))

        // Five minutes ago, in the server's timestamp form, keeps the record under a day old.
        val recent = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
            .format(Instant.now().minusSeconds(300))
        device.addProperty("createdAt", recent)
        assertEquals(ListActivity::class.java.name, opened(logIn("demo", "demo@123")))
        assertEquals(1, backend.demoDevices.size())

        backend.reset()
        // After a reset no record matches this device, so login adds one for it and user 2.
        assertEquals(ListActivity::class.java.name, opened(logIn("demo", "demo@123")))
        val added = backend.demoDevices.last().asJsonObject
        assertEquals(listOf(DEVICE, "2"), listOf(added["device_id"].asString, added["users_permissions_user"].asString))
    }

    @Test
    fun errorUtilsGivesEachFailureItsTextCodeAndTag() {
        val retrofit = MainService.getInstance(app).retrofit
        // Builds an HTTP 400 reply carrying the given body.
        fun http(body: String) = HttpException(Response.error<Any>(400, body.toResponseBody()))
        val generic = "Something went wrong. Please try again"
        // A body that is not JSON in either shape falls back to the generic text. ConnectException
        // and SocketTimeoutException are IOExceptions too, so ErrorUtils must tell them apart
        // before the general IOException case for each to keep its own text.
        val cases = listOf(
            Triple(http("""{"message":[{"messages":[{"id":"a","message":"Nested text"}]}]}"""), "Nested text", null),
            Triple(http("""{"message":"Flat text"}"""), "Flat text", null),
            Triple(http("<html>oops</html>"), generic, null),
            Triple(SocketTimeoutException(), "Connection timed out", 1006),
            Triple(ConnectException("refused"), "refused", null),
            Triple(IOException("no route"), "Please Connect me to Internet", 1004),
            Triple(IllegalStateException("bug"), generic, 1005),
        )
        for ((throwable, text, code) in cases) {
            val error = ErrorUtils(throwable, retrofit).error
            assertEquals(text, error.error_description)
            if (code != null) assertEquals(code, error.error_code)
            // HTTP failures carry INTERNAL_ERROR and every other throwable carries
            // ALLSORTEDD_ERROR.
            val tag = if (throwable is HttpException) ErrorUtils.INTERNAL_ERROR else ErrorUtils.ALLSORTEDD_ERROR
            assertEquals(tag, error.error)
        }
    }
}
