/*
 * Binds the more-screen layout: a LinearLayout root with five ShapeRelativeLayout rows (about,
 * language, manual, ota, service) and a TextView tvLanguage. Both inflate overloads route into
 * bind, which resolves all six children in a fixed order. It stops with an exception at the first
 * one it cannot find, so a returned binding exposes every row and the label as non-null.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.selviro.shiweiheadset.R;

public final class MoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeRelativeLayout layoutAbout;

  @NonNull
  public final ShapeRelativeLayout layoutLanguage;

  @NonNull
  public final ShapeRelativeLayout layoutManual;

  @NonNull
  public final ShapeRelativeLayout layoutOta;

  @NonNull
  public final ShapeRelativeLayout layoutService;

  @NonNull
  public final TextView tvLanguage;

  private MoreActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout layoutAbout, @NonNull ShapeRelativeLayout layoutLanguage,
      @NonNull ShapeRelativeLayout layoutManual, @NonNull ShapeRelativeLayout layoutOta,
      @NonNull ShapeRelativeLayout layoutService, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.layoutAbout = layoutAbout;
    this.layoutLanguage = layoutLanguage;
    this.layoutManual = layoutManual;
    this.layoutOta = layoutOta;
    this.layoutService = layoutService;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent. Attachment is then done by hand, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.more_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreActivityBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order and stop at the first absent id. For example, if
    // layout_manual is missing, layout_about and layout_language have already been found and id
    // equals R.id.layout_manual at the break. The exception then names that entry, and layout_ota,
    // layout_service and tv_language are never searched.
    missingId: {
      id = R.id.layout_about;
      ShapeRelativeLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_language;
      ShapeRelativeLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      ShapeRelativeLayout layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      id = R.id.layout_ota;
      ShapeRelativeLayout layoutOta = ViewBindings.findChildViewById(rootView, id);
      if (layoutOta == null) {
        break missingId;
      }

      id = R.id.layout_service;
      ShapeRelativeLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the six children are stored as found, with no further
      // checks.
      return new MoreActivityBinding((LinearLayout) rootView, layoutAbout, layoutLanguage,
          layoutManual, layoutOta, layoutService, tvLanguage);
    }
    // Turns the numeric id into its full resource name, so the failure message names the view by
    // entry rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
