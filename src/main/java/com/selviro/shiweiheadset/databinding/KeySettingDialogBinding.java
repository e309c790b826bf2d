/*
 * Inflates the key setting dialog layout and wraps its ShapeLinearLayout root together with the
 * three RecyclerViews and two ShapeButtons found below it. inflate builds the view tree and hands
 * it to bind, which looks up each child by id and calls the private constructor once all five are
 * found. There is no other way to create an instance, so the public fields are never null.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.selviro.shiweiheadset.R;

public final class KeySettingDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RecyclerView rvKeyAction;

  @NonNull
  public final RecyclerView rvKeyLeft;

  @NonNull
  public final RecyclerView rvKeyRight;

  @NonNull
  public final ShapeButton tvUiCancel;

  @NonNull
  public final ShapeButton tvUiConfirm;

  private KeySettingDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RecyclerView rvKeyAction, @NonNull RecyclerView rvKeyLeft,
      @NonNull RecyclerView rvKeyRight, @NonNull ShapeButton tvUiCancel,
      @NonNull ShapeButton tvUiConfirm) {
    this.rootView = rootView;
    this.rvKeyAction = rvKeyAction;
    this.rvKeyLeft = rvKeyLeft;
    this.rvKeyRight = rvKeyRight;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeySettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeySettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters during inflation, and the view is
    // attached by the explicit addView. That call throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.key_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeySettingDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The three lists are checked before the two buttons, so a layout that lacks both a list and
      // a button reports the list.
      id = R.id.rv_key_action;
      RecyclerView rvKeyAction = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyAction == null) {
        break missingId;
      }

      id = R.id.rv_key_left;
      RecyclerView rvKeyLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyLeft == null) {
        break missingId;
      }

      id = R.id.rv_key_right;
      RecyclerView rvKeyRight = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyRight == null) {
        break missingId;
      }

      id = R.id.tv_ui_cancel;
      ShapeButton tvUiCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUiCancel == null) {
        break missingId;
      }

      id = R.id.tv_ui_confirm;
      ShapeButton tvUiConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvUiConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeLinearLayout; otherwise ClassCastException
      // is thrown here.
      return new KeySettingDialogBinding((ShapeLinearLayout) rootView, rvKeyAction, rvKeyLeft,
          rvKeyRight, tvUiCancel, tvUiConfirm);
    }
    // getResourceName converts the id of the failed lookup into its package-qualified resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
