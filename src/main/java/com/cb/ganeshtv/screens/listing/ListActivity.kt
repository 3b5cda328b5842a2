/*
 * Shows the signed-in user's active matches and notifications, and keeps them in sync with the
 * realtime database. onCreate builds a ListPresenter, whose results come back through the ListView
 * callbacks. It then attaches three value listeners. One on the shared match-update node
 * re-requests both lists. One on this user's login node signs out when another device id appears.
 * One on this user's update node signs out blocked users or re-fetches the user record. The
 * dataFetched flag, first set when notifications arrive, keeps the match and user listeners idle
 * until then. onDestroy detaches the presenter, disposes pending user requests and removes all
 * three listeners.
 */
package com.cb.ganeshtv.screens.listing

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cb.criclive.data.Match
import com.cb.ganeshtv.R
import com.cb.ganeshtv.data.CustomNotification
import com.cb.ganeshtv.data.User
import com.cb.ganeshtv.data.local.SharedPrefManager
import com.cb.ganeshtv.databinding.ActivityListScreenBinding
import com.cb.ganeshtv.screens.login.LoginActivity
import com.cb.ganeshtv.screens.meeting.MyMeetingActivity
import com.cb.ganeshtv.service.MainService
import com.cb.ganeshtv.utils.OnItemClickListener
import com.google.firebase.Firebase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.database
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar

/**
 * Serves as the presenter's view and as the adapter's click listener, so setList hands this
 * activity to SportsItemsAdapter for both roles.
 */
class ListActivity : AppCompatActivity(), OnItemClickListener, ListContract.ListView {
    private lateinit var userUpdateNotificationRef: DatabaseReference
    private lateinit var userLoginNotificationRef: DatabaseReference
    private lateinit var binding: ActivityListScreenBinding
    private lateinit var listPresenter: ListPresenter
    private var progressDialog: AlertDialog? = null

    private lateinit var matchUpdateNotificationRef : DatabaseReference
    private lateinit var userLoginEventListener : ValueEventListener
    private lateinit var userUpdateEventListener : ValueEventListener
    /**
     * Stays false until the first notification list arrives. While it is false the Firebase
     * listeners return early, so their initial callbacks don't start fetches on top of the ones
     * onCreate starts.
     */
    private  var dataFetched: Boolean = false
    /** User re-fetches still running; onDestroy disposes them. */
    private val userDetailRequests = CompositeDisposable()

    /**
     * Holds the active matches last shown, replaced rather than merged on each successful fetch.
     */
    private var matches: ArrayList<Match> = ArrayList()

    val firebaseDatabase: FirebaseDatabase = Firebase.database
    override fun onItemClicked(item: Any?, position: Int, extra: Any?) {
        // The item must be a Match, or this cast throws ClassCastException. The meeting
        // configuration is passed on as extras under these keys.
        val match = item as Match
        startActivity(
            Intent(this, MyMeetingActivity::class.java).apply {
                putExtra("meetingId", match.meetingId)
                putExtra("meetingPassword", match.meetingPassword)
                putExtra("participantName", match.participantName)
                putExtra("isAllInOne", match.isAllInOne)
                putExtra("useZoomName", match.useZoomName)
                putExtra("isLine", match.isLine)
                putExtra("appId", match.appId)
                putExtra("appSecret", match.appSecret)
                putExtra("matchId", match.id)
            }

        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListScreenBinding.inflate(layoutInflater)

        // Leanback devices get landscape and every other device is locked to portrait, set before
        // the content view is attached.
        if (isTvDevice()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(binding.root)


        setupToolbar()
        // The presenter must exist before the listeners below are attached, since each of them
        // calls into it.
        listPresenter =
            ListPresenter(this, MainService.getInstance(this))
        listPresenter.getMatches()
        listPresenter.getNotifications()
        binding.refresh.setOnClickListener {
            listPresenter.getMatches()
            listPresenter.getNotifications()
        }
        binding.txtName.text = "Welcome ${SharedPrefManager.getInstance(this).userName}"
        binding.txtDescription.text =
            "(${SharedPrefManager.getInstance(this).days} days left)"

        // These three calls assign the lateinit references and listeners that onDestroy removes,
        // so they must run on every creation.
        autoRefreshMatches()
        handleAutoLogout()
        handleUserUpdate()
    }

    private fun isTvDevice(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    // Records this device as the active login and signs out when another device takes over
    private fun handleAutoLogout() {
        val userId = SharedPrefManager.getInstance(this).getUserID()
        // ANDROID_ID is the value written to the login node and compared in the listener below.
        val deviceId: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        userLoginNotificationRef = firebaseDatabase.getReference("userLoginNotification").child(userId)
        val map = HashMap<String, String>()
        map["deviceId"] = deviceId
        map["lastLogin"] = LocalDateTime.now().toString()
        // Overwrites the previous device's entry, so a device that signed in earlier sees a
        // different id in its own listener and is sent to login.
        userLoginNotificationRef.setValue(map)
       userLoginEventListener =  userLoginNotificationRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val loggedInDeviceId = dataSnapshot.child("deviceId").value
                // A missing id is ignored, and only a different id forces the switch to
                // LoginActivity.
                if (loggedInDeviceId != null && loggedInDeviceId != deviceId) {
                    Toast.makeText(this@ListActivity, "You have been logged in from a new device.", Toast.LENGTH_LONG).show()
                    startActivity(Intent(this@ListActivity, LoginActivity::class.java))
                    finish()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                TODO("Not yet implemented")
            }
        })
    }

    private fun handleUserUpdate() {
        userUpdateNotificationRef = firebaseDatabase.getReference("entityUpdateNotification").child("users").child(
            SharedPrefManager.getInstance(this).getUserID())
        userUpdateEventListener = userUpdateNotificationRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
              val userData =  snapshot.value
              // User changes that arrive before the first notifications load are dropped,
              // including the listener's initial delivery.
              if(!dataFetched) return
              if(userData !=null){
                  // The flag in the update node is checked first, so a blocked user leaves without
                  // a network request.
                  val isBlocked = ( userData  as Map<*, *>)["isBlocked"] as Boolean?
                  if(isBlocked == true){
                      Toast.makeText(this@ListActivity, "You account has been blocked, Contact admin.", Toast.LENGTH_LONG).show()
                      startActivity(Intent(this@ListActivity, LoginActivity::class.java))
                      finish()
                      return
                  }
                  // Otherwise the full user record is re-fetched off the main thread. The
                  // subscription is kept in userDetailRequests so onDestroy can cancel it.
                  userDetailRequests.add(MainService.getInstance(this@ListActivity).userDetail.subscribeOn(Schedulers.io()).observeOn(
                      AndroidSchedulers.mainThread()
                  ).subscribe({
                          user ->
                      if(user.confirmed !=true || user.blocked == true){
                          Toast.makeText(this@ListActivity, "You account has been blocked, Contact admin.", Toast.LENGTH_LONG).show()
                          startActivity(Intent(this@ListActivity, LoginActivity::class.java))
                          finish()
                      }

                      // The line-access flag and remaining days are refreshed from the new record
                      // before matches are requested again.
                      SharedPrefManager.getInstance(this@ListActivity).saveIsLineAccess(user.isLineAccess)
                      setValidity(user)
                      listPresenter.getMatches()
                  } , {
                      error ->
                          Log.d("ListActivity", "Error", error)
                  }))

              }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                TODO("Not yet implemented")
            }
        })
    }

    // Saves the number of days left until the user's validity period ends
    fun setValidity(user : User){
        // The number after the last underscore of validity is taken as the plan length in days; a
        // value ending in _30 gives 30.
        val date=(user.validity).split("_").last()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate = Calendar.getInstance()
        startDate.time = sdf.parse(user.validityStartDate)
        // End date is the start date plus that many days. For example, a start 10 days ago with 30
        // days gives an end 20 days ahead.
        startDate.add(Calendar.DAY_OF_MONTH, date.toInt())
        val todayDate = Calendar.getInstance()
        // When the end date is today or already past, nothing is saved and the previously stored
        // count stays.
        if(todayDate.before(startDate)){
            val differenceInMilliSeconds = startDate.timeInMillis - todayDate.timeInMillis
            // Integer division truncates, so 19.6 days remaining is saved as 19.
            val differenceInDays = differenceInMilliSeconds / (1000 * 60 * 60 *24)
            SharedPrefManager.getInstance(this).saveDays(differenceInDays.toString())
        }

    }



    private fun autoRefreshMatches() {
        matchUpdateNotificationRef = firebaseDatabase.getReference("entityUpdateNotification").child("matches")
        // One listener covers the whole matches node, so any change under it re-requests both
        // lists.
        matchUpdateNotificationRef.addValueEventListener(matchUpdateEventListener)
    }

    /**
     * Kept as a field so the same instance can be removed in onDestroy.
     */
    private val matchUpdateEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            if (!dataFetched) return
            listPresenter.getMatches()
            listPresenter.getNotifications()
        }

        override fun onCancelled(databaseError: DatabaseError) {
            TODO("Not yet implemented")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The home-as-up button is routed through onSupportNavigateUp to the back action.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
    }

    override fun showProgress(message: String) {
        val progressDialogView =
            LayoutInflater.from(this).inflate(R.layout.progress_dialog, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            this
        )
        builder.setView(progressDialogView)
        // Each call builds a new non-cancellable dialog and keeps only the latest one in
        // progressDialog for hideProgress and onDestroy.
        progressDialog = builder.create()
        val textView = progressDialogView.findViewById<TextView>(R.id.loading_msg)
        textView.text = message
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }


    override fun hideProgress() {
        if (progressDialog != null) {
            progressDialog!!.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listPresenter.detach()
        userDetailRequests.dispose()
        progressDialog?.cancel()
        // All three references are assigned in onCreate, so these removals rely on onCreate having
        // completed.
        matchUpdateNotificationRef.removeEventListener(matchUpdateEventListener)
        userLoginNotificationRef.removeEventListener(userLoginEventListener)
        userUpdateNotificationRef.removeEventListener(userUpdateEventListener)
    }

    override fun onListFetchSuccess(matches: ArrayList<Match>) {


        val matchActiveList = ArrayList<Match>()

        matches.forEach{
            // Only matches whose active flag is true are kept.
            if(it.active!!) matchActiveList.add(it)
        }

        // With no active match the toast is shown and setList is skipped, so the previously shown
        // list stays on screen.
        if (matchActiveList.size < 1){
            onListFetchFailure("No match is available now. Please try after sometime")
        }
        else setList(matchActiveList)
    }

    override fun onFetchNotifications(notifications: ArrayList<CustomNotification>) {
        // The first notification result opens the gate for the Firebase listeners.
        dataFetched = true
        binding.recNotificationList.adapter = NotificationItemsAdapter(this, notifications)
    }

    override fun onListFetchFailure(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun setList(watchList: ArrayList<Match>) {
        // A fresh adapter is built per fetch, with this activity as the click handler.
        matches = watchList
        binding.recSportsList.adapter = SportsItemsAdapter(this, watchList, this)

    }
}
