/*
 * Holds typed references to the views of the privacy_policy_agree_popup layout: agree and cancel
 * MaterialButtons and a LinearLayoutCompat with id ll_web, all under a LinearLayoutCompat root.
 * Callers use either inflate overload, and both end in bind. bind resolves each child by id in a
 * fixed order and builds the holder only when all three are present.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selviro.shiweiheadset.R;

public final class PrivacyPolicyAgreePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton csbAgree;

  @NonNull
  public final MaterialButton csbCancel;

  @NonNull
  public final LinearLayoutCompat llWeb;

  private PrivacyPolicyAgreePopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton csbAgree, @NonNull MaterialButton csbCancel,
      @NonNull LinearLayoutCompat llWeb) {
    this.rootView = rootView;
    this.csbAgree = csbAgree;
    this.csbCancel = csbCancel;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyAgreePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyAgreePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_policy_agree_popup, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyAgreePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id first, so after a break the id variable holds the first child that
    // was not found. For example, if csb_agree exists but csb_cancel does not, the message names
    // csb_cancel and ll_web is never searched.
    missingId: {
      id = R.id.csb_agree;
      MaterialButton csbAgree = ViewBindings.findChildViewById(rootView, id);
      if (csbAgree == null) {
        break missingId;
      }

      id = R.id.csb_cancel;
      MaterialButton csbCancel = ViewBindings.findChildViewById(rootView, id);
      if (csbCancel == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayoutCompat llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // LinearLayoutCompat.
      return new PrivacyPolicyAgreePopupBinding((LinearLayoutCompat) rootView, csbAgree, csbCancel,
          llWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
