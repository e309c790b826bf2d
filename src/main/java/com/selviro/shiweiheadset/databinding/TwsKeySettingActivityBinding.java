/*
 * Inflates or wraps the tws_key_setting_activity layout and gives typed access to its LinearLayout
 * root, two ShapeTextView key labels, four ShapeRadioButton fields and a RadioGroup. bind looks
 * the seven children up one by one and creates the binding only after all are found; the first gap
 * ends the search and is reported by resource name. radio1 to radio4 hold the views with ids
 * radio_1 to radio_4.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.shiweiheadset.R;

public final class TwsKeySettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView keyLeftFunction;

  @NonNull
  public final ShapeTextView keyRightFunction;

  @NonNull
  public final ShapeRadioButton radio1;

  @NonNull
  public final ShapeRadioButton radio2;

  @NonNull
  public final ShapeRadioButton radio3;

  @NonNull
  public final ShapeRadioButton radio4;

  /**
   * Looked up from the root like the buttons; nothing here checks that the four buttons sit inside
   * this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private TwsKeySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView keyLeftFunction, @NonNull ShapeTextView keyRightFunction,
      @NonNull ShapeRadioButton radio1, @NonNull ShapeRadioButton radio2,
      @NonNull ShapeRadioButton radio3, @NonNull ShapeRadioButton radio4,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.keyLeftFunction = keyLeftFunction;
    this.keyRightFunction = keyRightFunction;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwsKeySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwsKeySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.tws_key_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwsKeySettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Seven lookups in this order: the two key labels, the four buttons, then the group. With
      // radio_3 missing, radio_4 and radio_group are never searched and the message names radio_3.
      id = R.id.key_left_function;
      ShapeTextView keyLeftFunction = ViewBindings.findChildViewById(rootView, id);
      if (keyLeftFunction == null) {
        break missingId;
      }

      id = R.id.key_right_function;
      ShapeTextView keyRightFunction = ViewBindings.findChildViewById(rootView, id);
      if (keyRightFunction == null) {
        break missingId;
      }

      id = R.id.radio_1;
      ShapeRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      ShapeRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      ShapeRadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_4;
      ShapeRadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      // The group is searched last, so its absence is reported only when all six earlier views
      // were found.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root cast is unchecked; a root other than LinearLayout throws ClassCastException.
      return new TwsKeySettingActivityBinding((LinearLayout) rootView, keyLeftFunction,
          keyRightFunction, radio1, radio2, radio3, radio4, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
