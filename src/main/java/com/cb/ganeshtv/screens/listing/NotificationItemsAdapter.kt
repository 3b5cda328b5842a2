/*
 * Shows each notification as a row with its title and a nested list built from its description.
 * The description is split on newlines, and each line becomes one row of a ScheduleItemsAdapter.
 */
package com.cb.ganeshtv.screens.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.ganeshtv.R
import com.cb.ganeshtv.data.CustomNotification

class NotificationItemsAdapter(val context: Context, private val notifications: ArrayList<CustomNotification>) :
    RecyclerView.Adapter<NotificationItemsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.row_notification,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = notifications[position]

        val title: TextView = holder.itemView.findViewById(R.id.title)
        val recyclerView: RecyclerView = holder.itemView.findViewById(R.id.rec_schedule_list)
        title.text = item.title
        // A null description gives a null list, which the nested adapter counts as zero rows;
        // "A\nB" gives two rows.
        val data: List<String>? = item.description?.split("\n")
        recyclerView.apply {
            // A fresh nested adapter is built on every bind, so a recycled row never keeps the
            // previous notification's lines.
            val adapter = ScheduleItemsAdapter(this@NotificationItemsAdapter.context, data)
            // Nested scrolling is off, so the outer list does the scrolling.
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
