/*
 * Drives the login screen: it pre-fills saved credentials, hands them to LoginPresenter, and
 * decides on the presenter's callbacks whether the returned user may go on. A successful login
 * runs through onAuthSuccess, then an optional demo-device check against the server's list, then
 * validateAndSetUser. validateAndSetUser checks confirmation, block status and validity, stores
 * the user's details in SharedPrefManager and asks the presenter to register the device. Only the
 * presenter's onDeviceSetSuccess moves on to ListActivity. The progress dialog the presenter opens
 * when login starts is hidden on every rejecting branch, so each branch calls hideProgress before
 * its toast.
 */
package com.cb.ganeshtv.screens.login

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cb.ganeshtv.R
import com.cb.ganeshtv.data.DemoDevice
import com.cb.ganeshtv.data.User
import com.cb.ganeshtv.data.local.SharedPrefManager
import com.cb.ganeshtv.databinding.ActivityLoginBinding
import com.cb.ganeshtv.screens.listing.ListActivity
import com.cb.ganeshtv.service.MainService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Acts as the view side of LoginContract; the presenter calls back into it on the main thread.
 */
class LoginActivity : AppCompatActivity(), LoginContract.LoginView {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var loginPresenter: LoginPresenter
    /**
     * Null until the first showProgress, and after that it holds only the dialog built most
     * recently.
     */
    private var progressDialog: AlertDialog? = null


    /**
     * Called by the presenter once the device is registered; finish takes the login screen off the
     * back stack, so Back does not return here.
     */
    override fun onDeviceSetSuccess() {
        startActivity(Intent(this, ListActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Devices with the leanback feature are locked to landscape and all others to portrait.
        if (isTvDevice()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter keeps this activity as its view, so it must exist before setUI wires the
        // login button to it.
        loginPresenter = LoginPresenter(this, MainService.getInstance(this))
        setUI()
        // A caller that starts this screen may pass a message under toastMessage; it is shown
        // once, on creation.
        val toastMessage = intent.getStringExtra("toastMessage")
        if (!toastMessage.isNullOrEmpty()) {
            Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
        }

    }

    private fun setUI() {
        val savedUserName = SharedPrefManager.getInstance(this).userName
        val savedPassword = SharedPrefManager.getInstance(this).password
        supportActionBar?.hide()
        // An empty saved value leaves its field untouched.
        if (savedUserName.length > 0) {
            binding.vwSignIn.username.setText(savedUserName)
        }
        if (savedPassword.length > 0) {
            binding.vwSignIn.password.setText(savedPassword)
        }

        binding.vwSignIn.btnLogin.setOnClickListener {
            // Login is only attempted when both fields have text; otherwise the tap does nothing
            // and shows no message.
            if (!binding.vwSignIn.username.text.isNullOrEmpty() && !binding.vwSignIn.password.text.isNullOrEmpty()) {
                loginPresenter.login(
                    binding.vwSignIn.username.text.toString(),
                    binding.vwSignIn.password.text.toString()
                )
            }
        }

        // Focus and an implicit keyboard request go to the username field, so typing can start
        // right away.
        binding.vwSignIn.username.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.vwSignIn.username, InputMethodManager.SHOW_IMPLICIT)

        setupFocusListeners()
    }

    private fun setupFocusListeners() {
        binding.vwSignIn.username.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.vwSignIn.username.requestFocus()
            }
        }

        binding.vwSignIn.password.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.vwSignIn.password.requestFocus()
            }
        }

        binding.vwSignIn.btnLogin.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.vwSignIn.btnLogin.requestFocus()
            }
        }
    }


    /**
     * Each call inflates a fresh non-cancelable dialog and overwrites progressDialog, so
     * hideProgress closes only the one shown last.
     */
    override fun showProgress(message: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)

        progressDialog = builder.create()
        progressDialog!!.setCancelable(false)
        val textView = dialogView.findViewById<TextView>(R.id.loading_msg)
        textView.text = message
        progressDialog!!.show()
    }


    override fun hideProgress() {
        progressDialog?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the presenter's subscriptions stops its callbacks from reaching this activity
        // after it is destroyed.
        loginPresenter.detach()
        progressDialog?.cancel()
    }


    override fun onAuthSuccess(user: User) {
        // ANDROID_ID is used as the device id both for the demo lookup and for device
        // registration.
        val deviceId: String? =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // Demo accounts are first checked against the server's demo-device list; other accounts go
        // straight to validateAndSetUser.
        if (user.isDemoAccount!!) {
            val client = MainService(this)
            val s = client.demoDevices
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            s.subscribe { devices ->
                var demoDevice: DemoDevice? = null
                // If several entries share this device id, the last match wins.
                for (item in devices!!) {
                    if (item.device_id == deviceId) {
                        demoDevice = item
                    }
                }
                // A listed device is judged by its registration time, and an unlisted one counts
                // as a first demo use.
                if (demoDevice != null) {
                    // A demo device may only be used for 24 hours after its registration
                    val formatter: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    // createdAt must match this pattern exactly, including the milliseconds and
                    // the literal Z.
                    val paymentDate = LocalDateTime.parse(demoDevice.createdAt, formatter)
                    var demoExpiryDate = paymentDate.plusHours(24)
                    // For example, a device registered 25 hours ago gets an expiry one hour in the
                    // past, so isValid is false.
                    val isValid = demoExpiryDate.isAfter(LocalDateTime.now())
                    if (isValid) {
                        validateAndSetUser(user, deviceId!!)
                    } else {
                        // This rejection only hides progress and shows a toast; onAuthFailure is
                        // not called.
                        hideProgress()
                        Toast.makeText(
                            this,
                            "You have already used our services previously. Contact Ganesh Tv - Admin",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // A first-time demo device goes through the normal checks and is also recorded
                    // through setDemoDevice, so later logins find it in the list.
                    validateAndSetUser(user, deviceId!!)
                    loginPresenter.setDemoDevice(
                        user.id!!, deviceId,
                        Build.MANUFACTURER.uppercase() + " " + Build.MODEL.uppercase()
                    )
                }
            }

        } else {
            validateAndSetUser(user, deviceId!!)
        }
    }

    private fun isTvDevice(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    /**
     * The checks run in the order confirmed, blocked, validity, and the first one that fails hides
     * progress, shows its message and stops. Only a user who passes all three has credentials and
     * profile saved and the device registered, which leads to onDeviceSetSuccess.
     */
    fun validateAndSetUser(user: User, androidId: String) {
        if (!user.confirmed!!) {
            hideProgress()
            Toast.makeText(
                this,
                "Your account has not been confirmed yet. Please contact admin.",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (user.blocked!!) {
            hideProgress()
            Toast.makeText(
                this,
                "Your account has been blocked. Please contact admin.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        if (!isValid(user)) {
            hideProgress()
            Toast.makeText(
                this,
                "Your account validity has been expired. Please contact admin.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // The password comes from the input field rather than the user object, so the value typed
        // for this login is the one pre-filled next time.
        SharedPrefManager.getInstance(this)
            .savePassword(binding.vwSignIn.password.text.toString())
        SharedPrefManager.getInstance(this).saveUserName(user.username)
        SharedPrefManager.getInstance(this).saveUserID(user.id)
        SharedPrefManager.getInstance(this).saveName(user.name)
        SharedPrefManager.getInstance(this).saveZoomName(user.zoomName)
        SharedPrefManager.getInstance(this).saveIsLineAccess(user.isLineAccess)
        val androidOS =
            Build.MANUFACTURER.uppercase() + " " + Build.MODEL.uppercase()
        // The device name is the upper-cased manufacturer and model; for example, acme and box1
        // become ACME BOX1.
        loginPresenter.setDevice(androidId, androidOS)

    }

    /**
     * Messages arrive already worded for the user, and every presenter path hides progress before
     * calling this.
     */
    override fun onAuthFailure(message: String) {
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Returns whether now is before validityStartDate plus the day count taken from validity.
     * While still valid, it also stores the whole days remaining in SharedPrefManager. An empty
     * validity or start date counts as expired, and this method shows its own toast in that case.
     */
    fun isValid(user: User): Boolean {
        if (user.validity.isEmpty()) {
            hideProgress()
            Toast.makeText(
                this,
                "Your account validity has been expired. Please contact admin.",
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        if (user.validityStartDate.isEmpty()) {
            hideProgress()
            Toast.makeText(
                this,
                "Your account validity has been expired. Please contact admin.",
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        // The start date is parsed in the default time zone with no time part, so the expiry falls
        // at local midnight.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The number of valid days is the last "_"-separated part of the validity
        val split=  user.validity.split("_")
        // For a validity of plan_30 the split gives plan and 30, so 30 days are added; a validity
        // without underscores is used whole.
        val days = split[split.size-1]
        val accountExpireDate = Calendar.getInstance()
        accountExpireDate.time = sdf.parse(user.validityStartDate)
        accountExpireDate.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days))
        val currentDate = Calendar.getInstance()
        if (currentDate.before(accountExpireDate)) {
            val diff = accountExpireDate.getTimeInMillis() - currentDate.getTimeInMillis()
            // Integer division by 86,400,000 ms truncates, so 10.5 days left is saved as 10 and
            // less than a day left is saved as 0.
            val remainingdays = diff / (24 * 60 * 60 * 1000)
            SharedPrefManager.getInstance(this).saveDays(remainingdays.toString())
        }
        return currentDate.before(accountExpireDate)
    }
}
