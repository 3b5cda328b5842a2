/*
 * Binds the row_meeting layout to typed fields for its border view and Zoom video view. The
 * inflate methods build the view tree and then pass its root to bind. bind looks up each required
 * child by id and stops at the first one that is missing. The root is cast to FrameLayout, so the
 * layout's top element must be one.
 */
package com.cb.ganeshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.ganeshtv.R;

import us.zoom.sdk.MobileRTCVideoView;

public final class RowMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final MobileRTCVideoView videoSection;

  private RowMeetingBinding(@NonNull FrameLayout rootView, @NonNull View borderView,
      @NonNull MobileRTCVideoView videoSection) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.videoSection = videoSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false gives back the row's own root rather than the parent, so
    // bind searches the right tree. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.row_meeting, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.border_view;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.video_section;
      MobileRTCVideoView videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      return new RowMeetingBinding((FrameLayout) rootView, borderView, videoSection);
    }
    // The id left in place by the break names the lookup that failed, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
