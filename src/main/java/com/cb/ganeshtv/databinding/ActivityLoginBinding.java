/*
 * Binds the login screen's layout, whose FrameLayout root holds the included sign-in form. bind
 * looks up the include by its id and hands that view to LayoutSignInBinding.bind, so the form's
 * own widgets are checked there.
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

/**
 * Binding for R.layout.activity_login. The included layout_sign_in is bound as vwSignIn.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutSignInBinding vwSignIn;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSignInBinding vwSignIn) {
    this.rootView = rootView;
    this.vwSignIn = vwSignIn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vw_sign_in;
      View vwSignIn = ViewBindings.findChildViewById(rootView, id);
      if (vwSignIn == null) {
        break missingId;
      }
      // Throws with its own missing-id message if a field or the login button is absent from the
      // form.
      LayoutSignInBinding binding_vwSignIn = LayoutSignInBinding.bind(vwSignIn);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, binding_vwSignIn);
    }
    // Reached only when the include itself is absent, so id still holds vw_sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
