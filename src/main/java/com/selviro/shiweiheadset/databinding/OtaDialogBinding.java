/*
 * Binds the ota dialog layout: a ShapeLinearLayout root with an action button, close and status
 * images, a progress container, and hint and progress TextViews. Inflation always flows through
 * bind, which resolves the six children in a fixed order. It throws on the first one missing, so
 * every public field of a returned binding is non-null.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.shiweiheadset.R;

public final class OtaDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOtaStatus;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView tvOtaHint;

  @NonNull
  public final TextView tvOtaProgress;

  private OtaDialogBinding(@NonNull ShapeLinearLayout rootView, @NonNull AppCompatButton btnButton,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivOtaStatus,
      @NonNull LinearLayout layoutProgress, @NonNull TextView tvOtaHint,
      @NonNull TextView tvOtaProgress) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.ivClose = ivClose;
    this.ivOtaStatus = ivOtaStatus;
    this.layoutProgress = layoutProgress;
    this.tvOtaHint = tvOtaHint;
    this.tvOtaProgress = tvOtaProgress;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens afterwards
    // through addView and only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ota_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, close, status, progress layout, hint, progress text. For example, a
    // layout lacking iv_ota_status passes the first two checks, breaks with id equal to
    // R.id.iv_ota_status, and never searches the remaining three.
    missingId: {
      id = R.id.btn_button;
      AppCompatButton btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ota_status;
      // The status image is declared as AppCompatImageView while ivClose is a plain ImageView;
      // each field keeps its own declared type.
      AppCompatImageView ivOtaStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaStatus == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_ota_hint;
      TextView tvOtaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaHint == null) {
        break missingId;
      }

      id = R.id.tv_ota_progress;
      TextView tvOtaProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaProgress == null) {
        break missingId;
      }

      // The root element must be a ShapeLinearLayout for this cast to succeed.
      return new OtaDialogBinding((ShapeLinearLayout) rootView, btnButton, ivClose, ivOtaStatus,
          layoutProgress, tvOtaHint, tvOtaProgress);
    }
    // The message carries the full resource name of the single id that failed, not a list of every
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
