/*
 * Binds the views of the device_activity layout to typed fields so callers can reach them without
 * their own id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id in a fixed order, then either constructs the binding or
 * throws with the first id it could not find. The result holds only final references, so it keeps
 * no state beyond the views found at bind time.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SwitchButton;
import com.selviro.shiweiheadset.R;

/**
 * Holds one reference per required view of the layout plus the root. Instances come only from
 * bind, whether it is called directly on an existing view or through inflate.
 */
public final class DeviceActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same view passed to bind, cast to LinearLayout, and the object
   * getRoot hands to callers that must place it in a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is set once in the constructor and is non-null, because bind throws
   * before construction if any lookup returns null. Each one refers into the tree bind was given,
   * not into any later inflation.
   */
  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ShapeImageView ivLedBattery;

  @NonNull
  public final ShapeImageView ivLedFlash;

  @NonNull
  public final ShapeImageView ivLedLight;

  @NonNull
  public final ShapeRelativeLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutBatteryLeft;

  @NonNull
  public final LinearLayout layoutBatteryRight;

  @NonNull
  public final ShapeRelativeLayout layoutChildProtection;

  @NonNull
  public final ShapeRelativeLayout layoutEarAuto;

  @NonNull
  public final ShapeRelativeLayout layoutEq;

  @NonNull
  public final ShapeRelativeLayout layoutGameMode;

  @NonNull
  public final ShapeRelativeLayout layoutKey;

  @NonNull
  public final ShapeLinearLayout layoutLed;

  @NonNull
  public final ShapeFrameLayout layoutLedBattery;

  @NonNull
  public final ShapeFrameLayout layoutLedFlash;

  @NonNull
  public final ShapeFrameLayout layoutLedLight;

  @NonNull
  public final ShapeLinearLayout layoutNoise;

  @NonNull
  public final LinearLayout layoutOff;

  @NonNull
  public final ShapeRelativeLayout layoutSpatialAudio;

  @NonNull
  public final ProgressBar progressBarLeft;

  @NonNull
  public final ProgressBar progressBarRight;

  @NonNull
  public final SwitchButton switchChildProtection;

  @NonNull
  public final SwitchButton switchEarAuto;

  @NonNull
  public final SwitchButton switchGameMode;

  @NonNull
  public final SwitchButton switchSpatialAudio;

  @NonNull
  public final TextView tvBatteryLeft;

  @NonNull
  public final TextView tvBatteryRight;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceName2;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final ShapeTextView tvNoiseOff;

  @NonNull
  public final ShapeTextView tvNoiseOn;

  @NonNull
  public final TextView tvNoiseSetting;

  @NonNull
  public final ShapeTextView tvNoiseTransparent;

  @NonNull
  public final TextView tvRight;

  /**
   * Private so the only way to get an instance is through bind, after every argument was found.
   * Many parameters share a type, so this order must match the call at the end of bind, where a
   * swap would still compile.
   */
  private DeviceActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadset,
      @NonNull ShapeImageView ivLedBattery, @NonNull ShapeImageView ivLedFlash,
      @NonNull ShapeImageView ivLedLight, @NonNull ShapeRelativeLayout layoutAbout,
      @NonNull LinearLayout layoutBatteryLeft, @NonNull LinearLayout layoutBatteryRight,
      @NonNull ShapeRelativeLayout layoutChildProtection, @NonNull ShapeRelativeLayout layoutEarAuto,
      @NonNull ShapeRelativeLayout layoutEq, @NonNull ShapeRelativeLayout layoutGameMode,
      @NonNull ShapeRelativeLayout layoutKey, @NonNull ShapeLinearLayout layoutLed,
      @NonNull ShapeFrameLayout layoutLedBattery, @NonNull ShapeFrameLayout layoutLedFlash,
      @NonNull ShapeFrameLayout layoutLedLight, @NonNull ShapeLinearLayout layoutNoise,
      @NonNull LinearLayout layoutOff, @NonNull ShapeRelativeLayout layoutSpatialAudio,
      @NonNull ProgressBar progressBarLeft, @NonNull ProgressBar progressBarRight,
      @NonNull SwitchButton switchChildProtection, @NonNull SwitchButton switchEarAuto,
      @NonNull SwitchButton switchGameMode, @NonNull SwitchButton switchSpatialAudio,
      @NonNull TextView tvBatteryLeft, @NonNull TextView tvBatteryRight,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceName2, @NonNull TextView tvLeft,
      @NonNull ShapeTextView tvNoiseOff, @NonNull ShapeTextView tvNoiseOn,
      @NonNull TextView tvNoiseSetting, @NonNull ShapeTextView tvNoiseTransparent,
      @NonNull TextView tvRight) {
    // Plain field copies with no checks; the non-null guarantee rests entirely on bind having
    // checked each value first.
    this.rootView = rootView;
    this.ivHeadset = ivHeadset;
    this.ivLedBattery = ivLedBattery;
    this.ivLedFlash = ivLedFlash;
    this.ivLedLight = ivLedLight;
    this.layoutAbout = layoutAbout;
    this.layoutBatteryLeft = layoutBatteryLeft;
    this.layoutBatteryRight = layoutBatteryRight;
    this.layoutChildProtection = layoutChildProtection;
    this.layoutEarAuto = layoutEarAuto;
    this.layoutEq = layoutEq;
    this.layoutGameMode = layoutGameMode;
    this.layoutKey = layoutKey;
    this.layoutLed = layoutLed;
    this.layoutLedBattery = layoutLedBattery;
    this.layoutLedFlash = layoutLedFlash;
    this.layoutLedLight = layoutLedLight;
    this.layoutNoise = layoutNoise;
    this.layoutOff = layoutOff;
    this.layoutSpatialAudio = layoutSpatialAudio;
    this.progressBarLeft = progressBarLeft;
    this.progressBarRight = progressBarRight;
    this.switchChildProtection = switchChildProtection;
    this.switchEarAuto = switchEarAuto;
    this.switchGameMode = switchGameMode;
    this.switchSpatialAudio = switchSpatialAudio;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceName2 = tvDeviceName2;
    this.tvLeft = tvLeft;
    this.tvNoiseOff = tvNoiseOff;
    this.tvNoiseOn = tvNoiseOn;
    this.tvNoiseSetting = tvNoiseSetting;
    this.tvNoiseTransparent = tvNoiseTransparent;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction rather than doing a fresh lookup, so every call
    // gives the same object.
    return rootView;
  }

  @NonNull
  public static DeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false builds the root without any parent's layout parameters and
    // leaves it detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted, because LayoutInflater
    // would otherwise return the parent instead of the inflated layout and bind would search the
    // wrong tree. Passing parent still lets its layout parameters be applied to the root.
    View root = inflater.inflate(R.layout.device_activity, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, a null parent fails at
    // addView, so that combination requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws while the inflated view may already
    // sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static DeviceActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Only the
    // final return leaves the block normally, so falling out of it means id holds the lookup that
    // failed.
    missingId: {
      id = R.id.iv_headset;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. The result is cast to the declared local type, so a view of another class under this
      // id throws ClassCastException instead of reaching the null check.
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.iv_led_battery;
      ShapeImageView ivLedBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivLedBattery == null) {
        break missingId;
      }

      id = R.id.iv_led_flash;
      ShapeImageView ivLedFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivLedFlash == null) {
        break missingId;
      }

      id = R.id.iv_led_light;
      ShapeImageView ivLedLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLedLight == null) {
        break missingId;
      }

      id = R.id.layout_about;
      ShapeRelativeLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_battery_left;
      LinearLayout layoutBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryLeft == null) {
        break missingId;
      }

      id = R.id.layout_battery_right;
      LinearLayout layoutBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryRight == null) {
        break missingId;
      }

      id = R.id.layout_child_protection;
      ShapeRelativeLayout layoutChildProtection = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildProtection == null) {
        break missingId;
      }

      id = R.id.layout_ear_auto;
      ShapeRelativeLayout layoutEarAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarAuto == null) {
        break missingId;
      }

      id = R.id.layout_eq;
      ShapeRelativeLayout layoutEq = ViewBindings.findChildViewById(rootView, id);
      if (layoutEq == null) {
        break missingId;
      }

      id = R.id.layout_game_mode;
      ShapeRelativeLayout layoutGameMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameMode == null) {
        break missingId;
      }

      id = R.id.layout_key;
      ShapeRelativeLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }

      id = R.id.layout_led;
      ShapeLinearLayout layoutLed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLed == null) {
        break missingId;
      }

      id = R.id.layout_led_battery;
      ShapeFrameLayout layoutLedBattery = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedBattery == null) {
        break missingId;
      }

      id = R.id.layout_led_flash;
      ShapeFrameLayout layoutLedFlash = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedFlash == null) {
        break missingId;
      }

      id = R.id.layout_led_light;
      ShapeFrameLayout layoutLedLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedLight == null) {
        break missingId;
      }

      id = R.id.layout_noise;
      ShapeLinearLayout layoutNoise = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoise == null) {
        break missingId;
      }

      id = R.id.layout_off;
      LinearLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOff == null) {
        break missingId;
      }

      id = R.id.layout_spatial_audio;
      ShapeRelativeLayout layoutSpatialAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpatialAudio == null) {
        break missingId;
      }

      id = R.id.progress_bar_left;
      ProgressBar progressBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLeft == null) {
        break missingId;
      }

      id = R.id.progress_bar_right;
      ProgressBar progressBarRight = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRight == null) {
        break missingId;
      }

      id = R.id.switch_child_protection;
      SwitchButton switchChildProtection = ViewBindings.findChildViewById(rootView, id);
      if (switchChildProtection == null) {
        break missingId;
      }

      id = R.id.switch_ear_auto;
      SwitchButton switchEarAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchEarAuto == null) {
        break missingId;
      }

      id = R.id.switch_game_mode;
      SwitchButton switchGameMode = ViewBindings.findChildViewById(rootView, id);
      if (switchGameMode == null) {
        break missingId;
      }

      id = R.id.switch_spatial_audio;
      SwitchButton switchSpatialAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchSpatialAudio == null) {
        break missingId;
      }

      id = R.id.tv_battery_left;
      TextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_right;
      TextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name2;
      TextView tvDeviceName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName2 == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are absent the first one in this sequence
      // is reported. For example, with both tv_left and tv_right gone, the message names tv_left.
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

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

      id = R.id.tv_noise_setting;
      TextView tvNoiseSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseSetting == null) {
        break missingId;
      }

      id = R.id.tv_noise_transparent;
      ShapeTextView tvNoiseTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseTransparent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout's root element to be
      // a LinearLayout; otherwise ClassCastException is thrown here rather than the missing-view
      // error.
      return new DeviceActivityBinding((LinearLayout) rootView, ivHeadset, ivLedBattery,
          ivLedFlash, ivLedLight, layoutAbout, layoutBatteryLeft, layoutBatteryRight,
          layoutChildProtection, layoutEarAuto, layoutEq, layoutGameMode, layoutKey, layoutLed,
          layoutLedBattery, layoutLedFlash, layoutLedLight, layoutNoise, layoutOff,
          layoutSpatialAudio, progressBarLeft, progressBarRight, switchChildProtection,
          switchEarAuto, switchGameMode, switchSpatialAudio, tvBatteryLeft, tvBatteryRight,
          tvDeviceName, tvDeviceName2, tvLeft, tvNoiseOff, tvNoiseOn, tvNoiseSetting,
          tvNoiseTransparent, tvRight);
    }
    // getResourceName turns the saved integer id into its package:type/entry form, so a missing
    // tv_right gives a message ending in id/tv_right instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of every field,
    // so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
