/*
 * Holds typed references for an inflated tree with a RelativeLayout root and six required
 * children: four ImageViews, a ShapeLinearLayout and a TextView. inflate builds it from
 * R.layout.eq_room_item and passes the root to bind, which checks each id in turn and throws on
 * the first one missing. Because the binding keeps direct references, reusing one per inflated
 * tree avoids repeating the id searches.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.shiweiheadset.R;

/**
 * Instances exist only through bind, so the six public fields are never null.
 */
public final class EqRoomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivImageMenu;

  @NonNull
  public final ImageView ivShadowBg;

  /**
   * A ShapeLinearLayout child, distinct from the RelativeLayout root returned by getRoot.
   */
  @NonNull
  public final ShapeLinearLayout layoutItem;

  @NonNull
  public final TextView tvName;

  private EqRoomItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageBg, @NonNull ImageView ivImageMenu, @NonNull ImageView ivShadowBg,
      @NonNull ShapeLinearLayout layoutItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.ivImageMenu = ivImageMenu;
    this.ivShadowBg = ivShadowBg;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so a parent only supplies layout
    // parameters and the optional addView does the attaching; a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.eq_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree has all six ids; a root that is not a RelativeLayout passes
   * the lookups and fails at the final cast.
   */
  @NonNull
  public static EqRoomItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.iv_image_menu;
      ImageView ivImageMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMenu == null) {
        break missingId;
      }

      id = R.id.iv_shadow_bg;
      ImageView ivShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowBg == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ShapeLinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // Final lookup; if only tv_name is missing, the error comes after five successful lookups
      // and names tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new EqRoomItemBinding((RelativeLayout) rootView, ivImage, ivImageBg, ivImageMenu,
          ivShadowBg, layoutItem, tvName);
    }
    // For example, "com.selviro.shiweiheadset:id/tv_name" when the name label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
