/*
 * Binds the ota screen layout: a LinearLayout root with an arrow ImageView, a clickable-area
 * LinearLayout, two version TextViews and a ShapeView dot. Callers inflate or bind, and bind looks
 * up the five children in declaration order. It throws on the first absent one, so a binding only
 * exists when all five are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.selviro.shiweiheadset.R;

public final class OtaActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutStartOta;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvVersionStatus;

  @NonNull
  public final ShapeView viewDot;

  private OtaActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutStartOta, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvVersionStatus, @NonNull ShapeView viewDot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutStartOta = layoutStartOta;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvVersionStatus = tvVersionStatus;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent supplying layout params but left unattached. It is
    // added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ota_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching. For example, if tv_version_status is absent, the
    // arrow, start layout and current-version views were already found, the break carries
    // R.id.tv_version_status out, and view_dot is skipped.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_start_ota;
      // layoutStartOta is a LinearLayout nested under the LinearLayout root; the lookup matches it
      // by id, not by type position.
      LinearLayout layoutStartOta = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartOta == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_status;
      TextView tvVersionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionStatus == null) {
        break missingId;
      }

      id = R.id.view_dot;
      ShapeView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Succeeds only when the root element is a LinearLayout; otherwise the cast throws.
      return new OtaActivityBinding((LinearLayout) rootView, ivArrow, layoutStartOta,
          tvCurrentVersion, tvVersionStatus, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
