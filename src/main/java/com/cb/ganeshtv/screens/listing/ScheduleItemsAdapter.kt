/*
 * Shows one row per schedule line, splitting each line at " AT " into a message and a time.
 */
package com.cb.ganeshtv.screens.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.ganeshtv.R

class ScheduleItemsAdapter(val context: Context, private val scheduleLines: List<String>?) :
    RecyclerView.Adapter<ScheduleItemsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.row_schedule,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so the !! in onBindViewHolder is only reached when the
        // list exists.
        return scheduleLines?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = scheduleLines!![position]
        val desc: TextView = holder.itemView.findViewById(R.id.schedule_msg)
        val time: TextView = holder.itemView.findViewById(R.id.time)
        // Each schedule line has the form "<message> AT <time>"
        desc.text = item.split(" AT ")[0]
        // split cuts at every " AT ", so only the text between the first and any second one
        // becomes the time. "Toss AT 7pm" gives "Toss" and "7pm", "A AT B AT C" gives "A" and "B",
        // and "Toss" alone sets no time.
        if (item.split(" AT ").getOrNull(1) != null)
            time.text = item.split(" AT ")[1]

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
