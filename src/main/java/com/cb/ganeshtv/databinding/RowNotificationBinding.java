/*
 * Binds the row_notification layout, whose LinearLayout root holds a RecyclerView and a title
 * TextView. The inflate methods produce the root, and bind checks both children by id before
 * building the binding. A missing child raises a NullPointerException naming its id, so a layout
 * edit that drops or renames one fails on first bind, not on later use.
 */
package com.cb.ganeshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.ganeshtv.R;

public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recScheduleList;

  @NonNull
  public final TextView title;

  private RowNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recScheduleList, @NonNull TextView title) {
    this.rootView = rootView;
    this.recScheduleList = recScheduleList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the returned view is the row root that bind expects, while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both views are missing, only rec_schedule_list is
      // reported.
      id = R.id.rec_schedule_list;
      RecyclerView recScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (recScheduleList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowNotificationBinding((LinearLayout) rootView, recScheduleList, title);
    }
    // The id is whichever lookup set it last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
