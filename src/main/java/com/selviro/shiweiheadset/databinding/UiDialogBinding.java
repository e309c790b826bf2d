/*
 * Inflates or wraps the ui_dialog layout, rooted at a CardView, and keeps an icon ImageView, a
 * LinearLayout container, cancel and confirm ShapeButton fields and a SmartTextView title. inflate
 * hands the new tree to bind; bind resolves the five children in a fixed order and returns a
 * binding only when each is present, otherwise it throws with the resource name of the first
 * absent id.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.view.SmartTextView;
import com.selviro.shiweiheadset.R;

public final class UiDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivUiIcon;

  @NonNull
  public final LinearLayout llUiContainer;

  /**
   * The view with id tv_ui_cancel must be a ShapeButton, since the lookup result is cast to this
   * type; the same holds for tv_ui_confirm.
   */
  @NonNull
  public final ShapeButton tvUiCancel;

  @NonNull
  public final ShapeButton tvUiConfirm;

  @NonNull
  public final SmartTextView tvUiTitle;

  private UiDialogBinding(@NonNull CardView rootView, @NonNull ImageView ivUiIcon,
      @NonNull LinearLayout llUiContainer, @NonNull ShapeButton tvUiCancel,
      @NonNull ShapeButton tvUiConfirm, @NonNull SmartTextView tvUiTitle) {
    this.rootView = rootView;
    this.ivUiIcon = ivUiIcon;
    this.llUiContainer = llUiContainer;
    this.tvUiCancel = tvUiCancel;
    this.tvUiConfirm = tvUiConfirm;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates for layout params only; attaching happens below when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ui_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Order is icon, container, cancel, confirm, title; the title is searched last, so a missing
      // title is reported only after the four others were found.
      id = R.id.iv_ui_icon;
      ImageView ivUiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUiIcon == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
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

      id = R.id.tv_ui_title;
      SmartTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a CardView throws ClassCastException.
      return new UiDialogBinding((CardView) rootView, ivUiIcon, llUiContainer, tvUiCancel,
          tvUiConfirm, tvUiTitle);
    }
    // id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
