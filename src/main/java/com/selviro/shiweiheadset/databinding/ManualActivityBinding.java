/*
 * Inflates the manual screen's layout and wraps its LinearLayout root together with the ImageView
 * and ShapeLinearLayout found inside it. inflate turns the layout into views and passes the root
 * to bind, which looks up both children and creates the binding only when each exists.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.shiweiheadset.R;

public final class ManualActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ShapeLinearLayout layoutHeadset;

  private ManualActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadset,
      @NonNull ShapeLinearLayout layoutHeadset) {
    this.rootView = rootView;
    this.ivHeadset = ivHeadset;
    this.layoutHeadset = layoutHeadset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters, and attaching happens through addView.
    // With attachToParent true and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.manual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_headset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.layout_headset;
      ShapeLinearLayout layoutHeadset = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadset == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ManualActivityBinding((LinearLayout) rootView, ivHeadset, layoutHeadset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
