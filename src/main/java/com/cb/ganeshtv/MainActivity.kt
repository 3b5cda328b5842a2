/*
 * Acts as a launch screen: it sets up Firebase, subscribes to the messaging topic "all", and then
 * opens LoginActivity after 1.5 seconds. On Android 13 and later, if notifications are not yet
 * allowed, it first asks for permission. A grant then leads to the login screen, and a denial or
 * an empty result closes this screen without opening it.
 */
package com.cb.ganeshtv

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cb.ganeshtv.screens.login.LoginActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        // Firebase is set up before FirebaseMessaging.getInstance() is called on the next line.
        FirebaseApp.initializeApp(applicationContext)
        FirebaseMessaging.getInstance().subscribeToTopic("all")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 101 is the value onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            } else
                startActivity()
        } else {
            startActivity()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // An empty grantResults array is handled like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Notification permission granted
                startActivity()
            } else {
                // Notification permission denied
                finish()
            }
        }
    }

    /**
     * This no-argument overload delays the Activity's own startActivity(intent) and then calls
     * finish(), so Back does not return here.
     */
    private fun startActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        Handler().postDelayed({
            startActivity(intent)
            finish()
        }, 1500)
    }
}
