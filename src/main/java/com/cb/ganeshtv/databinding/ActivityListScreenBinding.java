/*
 * Binds the listing screen's layout to typed fields: inflate builds the view tree, and bind finds
 * each required child by id and throws if one is absent. The refresh button, the welcome and days
 * texts and the two RecyclerViews, one for matches and one for notices, are then reached through
 * these fields, and getRoot gives the view to set as content.
 */
package com.cb.ganeshtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.ganeshtv.R;

/**
 * Binding for R.layout.activity_list_screen: the toolbar with its refresh button, the welcome and
 * days texts, and the match and notification lists.
 */
public final class ActivityListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recNotificationList;

  @NonNull
  public final RecyclerView recSportsList;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtName;

  private ActivityListScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recNotificationList, @NonNull RecyclerView recSportsList,
      @NonNull ImageView refresh, @NonNull Toolbar toolbar, @NonNull TextView txtDescription,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.recNotificationList = recNotificationList;
    this.recSportsList = recSportsList;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent; the caller attaches it, for instance as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the inflated root rather than the parent,
    // which bind needs; the add below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_list_screen, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the first view that was
    // not found.
    missingId: {
      id = R.id.rec_notification_list;
      RecyclerView recNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (recNotificationList == null) {
        break missingId;
      }

      id = R.id.rec_sports_list;
      RecyclerView recSportsList = ViewBindings.findChildViewById(rootView, id);
      if (recSportsList == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityListScreenBinding((LinearLayout) rootView, recNotificationList,
          recSportsList, refresh, toolbar, txtDescription, txtName);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
