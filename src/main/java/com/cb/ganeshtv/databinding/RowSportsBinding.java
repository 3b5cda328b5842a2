/*
 * Binds the row_sports layout, whose RelativeLayout root holds a watch button, a description, a
 * live icon, a name and a nested RelativeLayout. The inflate methods create the row and pass it to
 * bind. bind resolves the five children in a fixed order and returns a binding only when all are
 * found. Otherwise it throws, naming the first id that failed. The root is cast to RelativeLayout,
 * so the layout's top element must stay that type.
 */
package com.cb.ganeshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.ganeshtv.R;

public final class RowSportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView isLiveIcon;

  @NonNull
  public final TextView name;

  /**
   * This is a child layout found by id, separate from the root view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout vwRel;

  private RowSportsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnWatch,
      @NonNull TextView description, @NonNull ImageView isLiveIcon, @NonNull TextView name,
      @NonNull RelativeLayout vwRel) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.description = description;
    this.isLiveIcon = isLiveIcon;
    this.name = name;
    this.vwRel = vwRel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind receives the row root itself, because inflating
    // with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.row_sports, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in the order btn_watch, description, is_live_icon, name, vw_rel. If, say,
      // name and vw_rel are both missing, only name is reported.
      id = R.id.btn_watch;
      Button btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.is_live_icon;
      ImageView isLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (isLiveIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vw_rel;
      RelativeLayout vwRel = ViewBindings.findChildViewById(rootView, id);
      if (vwRel == null) {
        break missingId;
      }

      return new RowSportsBinding((RelativeLayout) rootView, btnWatch, description, isLiveIcon,
          name, vwRel);
    }
    // id still holds the value from the lookup that broke out, which gives the resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
