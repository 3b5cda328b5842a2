/*
 * Lists matches, each with a title, a description, a live indicator and a watch button. The
 * indicator is green only when isLive is true and red for false or null. Pressing watch on a live
 * match passes the match and its position to the listener. On any other match it only shows a
 * toast. The button's tint changes as it gains and loses focus.
 */
package com.cb.ganeshtv.screens.listing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.cb.criclive.data.Match
import com.cb.ganeshtv.R
import com.cb.ganeshtv.utils.OnItemClickListener

class SportsItemsAdapter(
    val context: Context,
    private val watchList: ArrayList<Match>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<SportsItemsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.row_sports,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return watchList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = watchList[position]
        val name: TextView = holder.itemView.findViewById(R.id.name)
        val desc: TextView = holder.itemView.findViewById(R.id.description)
        val isLive: ImageView = holder.itemView.findViewById(R.id.is_live_icon)
        val watch: Button = holder.itemView.findViewById(R.id.btn_watch)
        name.text = item.title
        desc.text = item.description
        // The comparison with true makes a null isLive count as not live.
        if (item.isLive == true) {
            isLive.setImageDrawable(context.getDrawable(R.drawable.ic_radio_button_checked_green_24dp))
        } else {
            isLive.setImageDrawable(context.getDrawable(R.drawable.ic_radio_button_checked_red_24dp))
        }
        // The click handler captures item and position at bind time, so it reports the position
        // from the row's last bind.
        watch.setOnClickListener { _ ->
            if (item.isLive == true) {
                // The listener's third argument is always null here.
                listener.onItemClicked(item, position, null)
            } else
                Toast.makeText(context, "Selected Stream is not active", Toast.LENGTH_SHORT).show()
        }
        // Highlight the watch button while it has focus
        watch.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                // Color.parseColor accepts a color name such as "green" as well as a hex string
                // like the one used when focus is lost.
                val color = Color.parseColor("green")
                val colorStateList = ColorStateList.valueOf(color)
                watch.backgroundTintList = colorStateList
            } else {
                val color = Color.parseColor("#2998F8")
                val colorStateList = ColorStateList.valueOf(color)
                watch.backgroundTintList = colorStateList
            }
        }

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
