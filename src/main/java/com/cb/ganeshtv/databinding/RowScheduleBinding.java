/*
 * Binds the row_schedule layout: a LinearLayout root with a message TextView and a time TextView.
 * The inflate methods create the row, and bind resolves both children by id. A child that cannot
 * be found causes a NullPointerException carrying that id's resource name, so layout and binding
 * must keep the same ids.
 */
package com.cb.ganeshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.ganeshtv.R;

public final class RowScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleMsg;

  @NonNull
  public final TextView time;

  private RowScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView scheduleMsg,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.scheduleMsg = scheduleMsg;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the row root as the returned view. Attaching is then done
    // by hand only when asked.
    View root = inflater.inflate(R.layout.row_schedule, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers pairing true with a parent
      // must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // schedule_msg is checked before time, so it is the one named when both are absent.
      id = R.id.schedule_msg;
      TextView scheduleMsg = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMsg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new RowScheduleBinding((LinearLayout) rootView, scheduleMsg, time);
    }
    // This is reached only through a break, so id holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
