/*
 * Gives typed access to the two ShapeLinearLayout panels, layout_type_ear and layout_type_head,
 * inside the select_device_type_activity layout, whose root is a LinearLayout. Both inflate
 * overloads build the tree and call bind. bind finds the two children by id and returns the
 * holder, or throws a NullPointerException naming whichever id was missing first.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.shiweiheadset.R;

public final class SelectDeviceTypeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout layoutTypeEar;

  @NonNull
  public final ShapeLinearLayout layoutTypeHead;

  private SelectDeviceTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout layoutTypeEar, @NonNull ShapeLinearLayout layoutTypeHead) {
    this.rootView = rootView;
    this.layoutTypeEar = layoutTypeEar;
    this.layoutTypeHead = layoutTypeHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeviceTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeviceTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while the returned view stays the inflated
    // root because attachToRoot is false.
    View root = inflater.inflate(R.layout.select_device_type_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeviceTypeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If layout_type_ear is absent, the block exits before layout_type_head is searched, so the
    // error reports layout_type_ear even when both are missing.
    missingId: {
      id = R.id.layout_type_ear;
      ShapeLinearLayout layoutTypeEar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeEar == null) {
        break missingId;
      }

      id = R.id.layout_type_head;
      ShapeLinearLayout layoutTypeHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeHead == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other root class
      // fails here.
      return new SelectDeviceTypeActivityBinding((LinearLayout) rootView, layoutTypeEar,
          layoutTypeHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
