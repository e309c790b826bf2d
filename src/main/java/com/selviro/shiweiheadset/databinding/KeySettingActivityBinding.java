/*
 * Inflates the key setting screen's layout and wraps its LinearLayout root with five ShapeTextView
 * children, grouped by their ids under noise control and spatial audio. Callers go through
 * inflate, which builds the tree and delegates to bind. bind finds each child by id and stops at
 * the first one that is absent; otherwise it passes all five, with the root, to the private
 * constructor. As a result, every field is set exactly once and is never null.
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

import com.hjq.shape.view.ShapeTextView;
import com.selviro.shiweiheadset.R;

public final class KeySettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvNoiseOff;

  @NonNull
  public final ShapeTextView tvNoiseOn;

  @NonNull
  public final ShapeTextView tvNoiseTransparent;

  @NonNull
  public final ShapeTextView tvSpatialAudioNormal;

  @NonNull
  public final ShapeTextView tvSpatialAudioSwitch;

  private KeySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvNoiseOff, @NonNull ShapeTextView tvNoiseOn,
      @NonNull ShapeTextView tvNoiseTransparent, @NonNull ShapeTextView tvSpatialAudioNormal,
      @NonNull ShapeTextView tvSpatialAudioSwitch) {
    this.rootView = rootView;
    this.tvNoiseOff = tvNoiseOff;
    this.tvNoiseOn = tvNoiseOn;
    this.tvNoiseTransparent = tvNoiseTransparent;
    this.tvSpatialAudioNormal = tvSpatialAudioNormal;
    this.tvSpatialAudioSwitch = tvSpatialAudioSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attach false so that the parent only supplies layout parameters; attaching
    // is done by the addView call below. Asking to attach with a null parent ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.key_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeySettingActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The checks run in the order the fields are declared, so if both the noise off and the
      // spatial switch views are gone, only the noise off id appears in the error.
      id = R.id.tv_noise_off;
      ShapeTextView tvNoiseOff = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseOff == null) {
        break missingId;
      }

      id = R.id.tv_noise_on;
      ShapeTextView tvNoiseOn = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseOn == null) {
        break missingId;
      }

      id = R.id.tv_noise_transparent;
      ShapeTextView tvNoiseTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseTransparent == null) {
        break missingId;
      }

      id = R.id.tv_spatial_audio_normal;
      ShapeTextView tvSpatialAudioNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvSpatialAudioNormal == null) {
        break missingId;
      }

      id = R.id.tv_spatial_audio_switch;
      ShapeTextView tvSpatialAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSpatialAudioSwitch == null) {
        break missingId;
      }

      // A root element other than LinearLayout in the layout makes this cast throw
      // ClassCastException, even though all five children were found.
      return new KeySettingActivityBinding((LinearLayout) rootView, tvNoiseOff, tvNoiseOn,
          tvNoiseTransparent, tvSpatialAudioNormal, tvSpatialAudioSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
