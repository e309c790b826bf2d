/*
 * Binds the confirm_popup layout to typed fields, so callers reach its nine child views without
 * casts or lookups. inflate builds the view tree, attaches it to the parent only when asked, and
 * hands the root to bind. bind looks up each required child by id and either returns a complete
 * binding or throws, naming the first id it could not find. getRoot returns the ConstraintLayout
 * that the whole binding hangs from.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.shiweiheadset.R;

/**
 * Holds the header, texts, buttons and icons of confirm_popup, rooted at a ConstraintLayout.
 */
public final class ConfirmPopupBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it is given to ConstraintLayout, so that view must be
   * the root of confirm_popup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenterLogo;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final Space spaceVertical;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ConfirmPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCenterLogo,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivRightIcon,
      @NonNull RelativeLayout rlHeader, @NonNull Space spaceVertical, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCenterLogo = ivCenterLogo;
    this.ivDismiss = ivDismiss;
    this.ivRightIcon = ivRightIcon;
    this.rlHeader = rlHeader;
    this.spaceVertical = spaceVertical;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the root tag are not applied and the caller
    // must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, because inflate
    // returns the parent rather than the layout's own root when it attaches, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.confirm_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; if
      // iv_dismiss is absent, id is R.id.iv_dismiss when the block is left.
      id = R.id.iv_center_logo;
      ImageView ivCenterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterLogo == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.space_vertical;
      Space spaceVertical = ViewBindings.findChildViewById(rootView, id);
      if (spaceVertical == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ConfirmPopupBinding((ConstraintLayout) rootView, ivCenterLogo, ivDismiss,
          ivRightIcon, rlHeader, spaceVertical, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
