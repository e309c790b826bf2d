/*
 * Inflates the image preview screen's layout and returns an object holding its root FrameLayout
 * and the three child views found inside it, so callers use typed fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves every required child by id and only
 * then runs the private constructor, so an instance never exists with a missing view. The
 * one-argument inflate passes no parent and no attach, which gives a detached root that the caller
 * places on screen itself.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.widget.PhotoViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ImagePreviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleIndicator ciImagePreviewIndicator;

  @NonNull
  public final AppCompatTextView tvImagePreviewIndicator;

  @NonNull
  public final PhotoViewPager vpImagePreviewPager;

  private ImagePreviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator ciImagePreviewIndicator,
      @NonNull AppCompatTextView tvImagePreviewIndicator,
      @NonNull PhotoViewPager vpImagePreviewPager) {
    this.rootView = rootView;
    this.ciImagePreviewIndicator = ciImagePreviewIndicator;
    this.tvImagePreviewIndicator = tvImagePreviewIndicator;
    this.vpImagePreviewPager = vpImagePreviewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so the parent can still
    // supply layout parameters while attaching happens only in the step below. If attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ci_image_preview_indicator;
      CircleIndicator ciImagePreviewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ciImagePreviewIndicator == null) {
        break missingId;
      }

      id = R.id.tv_image_preview_indicator;
      AppCompatTextView tvImagePreviewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePreviewIndicator == null) {
        break missingId;
      }

      id = R.id.vp_image_preview_pager;
      PhotoViewPager vpImagePreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePreviewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type fails
      // here with a ClassCastException, even after all three lookups succeed.
      return new ImagePreviewActivityBinding((FrameLayout) rootView, ciImagePreviewIndicator,
          tvImagePreviewIndicator, vpImagePreviewPager);
    }
    // id still holds the value of the lookup that failed, so the message names that view; for
    // example, it gives the pager's resource name when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
