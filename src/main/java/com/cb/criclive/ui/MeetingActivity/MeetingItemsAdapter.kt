/*
 * Shows each attendee in the list as a row that renders that attendee's live video through the
 * Zoom video view, and passes row taps to the listener with the attendee and its position. The
 * adapter keeps the passed list itself, so the count and the bound rows follow its current
 * contents. On a device with the leanback feature, each bound row is sized to 40% of the screen,
 * becomes focusable, and shows its border only while focused, and row 0 asks for focus.
 */
package com.cb.criclive.ui.MeetingActivity

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cb.ganeshtv.R
import com.cb.ganeshtv.utils.OnItemClickListener

import us.zoom.sdk.InMeetingUserInfo
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo
import us.zoom.sdk.MobileRTCVideoView

class MeetingItemsAdapter(
    val context: Context,
    private val users: ArrayList<InMeetingUserInfo>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<MeetingItemsAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.row_meeting, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = users[position]
        // A new render info with the values 0, 0, 250, 250 is built on each bind.
        val videoUnit = MobileRTCVideoUnitRenderInfo(0, 0, 250, 250)
        val videoView = holder.itemView.findViewById<MobileRTCVideoView>(R.id.video_section)
        // The leanback check runs on every bind and gates all the sizing and focus setup below.
        val isTVDevice = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        val borderView = holder.itemView.findViewById<View>(R.id.border_view)
        val videoLayoutParams = videoView.layoutParams
        val borderLayoutParams = borderView.layoutParams
        // A recycled holder still shows its previous attendee, so its units are removed before
        // this attendee's unit is added.
        videoView.videoViewManager.removeAllAttendeeVideoUnit()
        // The video unit is keyed by the attendee's userId.
        videoView.videoViewManager.addAttendeeVideoUnit(item.userId, videoUnit)

        // The click reports the position captured at bind time, with null as the third argument.
        holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
            listener.onItemClicked(item, position, null)
        })

        if (isTVDevice) {
            // On a 1920 by 1080 screen, both the video and the border become 768 by 432.
            videoLayoutParams.width = (context.resources.displayMetrics.widthPixels * 0.4).toInt()  // 40% of screen width
            videoLayoutParams.height =
                (context.resources.displayMetrics.heightPixels * 0.4).toInt() // 40% of screen height
            borderLayoutParams.width =
                (context.resources.displayMetrics.widthPixels * 0.4).toInt()  // 40% of screen width
            borderLayoutParams.height =
                (context.resources.displayMetrics.heightPixels * 0.4).toInt() // 40% of screen height
            // The border shows only while this row has focus and is hidden again when focus
            // leaves.
            holder.itemView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    borderView.visibility = View.VISIBLE
                } else {
                    borderView.visibility = View.GONE
                }
            }
            holder.itemView.isFocusable = true
            holder.itemView.isFocusableInTouchMode = true

            // The focus request runs whenever position 0 is bound, including rebinds after
            // scrolling back to it.
            if (position == 0) {
                holder.itemView.requestFocus()
            }
        }
    }

    /**
     * The holder keeps no view references, so each bind looks its views up again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
