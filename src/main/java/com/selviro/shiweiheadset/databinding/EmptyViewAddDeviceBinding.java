/*
 * Wraps a layout whose whole tree is one TextView, so there are no children to look up and bind
 * only checks and casts the root. inflate builds the tree from R.layout.empty_view_add_device,
 * optionally adds it to a parent, and hands it to bind.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selviro.shiweiheadset.R;

public final class EmptyViewAddDeviceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmptyViewAddDeviceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewAddDeviceBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root; a root
    // that is not a TextView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyViewAddDeviceBinding((TextView) rootView);
  }
}
