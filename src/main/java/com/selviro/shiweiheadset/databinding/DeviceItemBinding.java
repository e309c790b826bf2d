/*
 * Binds the views of the device_item layout, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind checks the eight required child ids in
 * order, then either constructs the binding or throws with the first missing id.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.shiweiheadset.R;

/**
 * Eight child references plus the root, each final and non-null once bind returns. An instance
 * refers only to the tree it was bound to.
 */
public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivHeadsetTws;

  @NonNull
  public final LinearLayout layoutNameHead;

  @NonNull
  public final LinearLayout layoutNameTws;

  @NonNull
  public final TextView tvDeviceConnectStatus;

  @NonNull
  public final TextView tvDeviceConnectStatusTws;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameTws;

  /**
   * Reachable only from bind. The four TextView parameters share a type, so their order here and
   * in the call below must line up, or names and statuses would land in the wrong fields.
   */
  private DeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeadset,
      @NonNull ImageView ivHeadsetTws, @NonNull LinearLayout layoutNameHead,
      @NonNull LinearLayout layoutNameTws, @NonNull TextView tvDeviceConnectStatus,
      @NonNull TextView tvDeviceConnectStatusTws, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameTws) {
    this.rootView = rootView;
    this.ivHeadset = ivHeadset;
    this.ivHeadsetTws = ivHeadsetTws;
    this.layoutNameHead = layoutNameHead;
    this.layoutNameTws = layoutNameTws;
    this.tvDeviceConnectStatus = tvDeviceConnectStatus;
    this.tvDeviceConnectStatusTws = tvDeviceConnectStatusTws;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTws = tvDeviceNameTws;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, not the parent. Attachment
    // is done below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_headset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.iv_headset_tws;
      ImageView ivHeadsetTws = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetTws == null) {
        break missingId;
      }

      id = R.id.layout_name_head;
      LinearLayout layoutNameHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameHead == null) {
        break missingId;
      }

      id = R.id.layout_name_tws;
      LinearLayout layoutNameTws = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameTws == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_status;
      TextView tvDeviceConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_status_tws;
      TextView tvDeviceConnectStatusTws = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectStatusTws == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_tws;
      TextView tvDeviceNameTws = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTws == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A different root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DeviceItemBinding((RelativeLayout) rootView, ivHeadset, ivHeadsetTws,
          layoutNameHead, layoutNameTws, tvDeviceConnectStatus, tvDeviceConnectStatusTws,
          tvDeviceName, tvDeviceNameTws);
    }
    // Turns the last attempted id into its resource name. For example, a missing
    // tv_device_name_tws produces a message ending in id/tv_device_name_tws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
