/*
 * Holds typed references to an inflated tree whose root is a ShapeLinearLayout and which contains
 * eleven required child views, among them a custom EqSeekBarView and a RecyclerView. inflate
 * builds the tree from R.layout.eq_dialog, attaches it to a parent only when asked, and then calls
 * bind. bind looks up each id under the root and constructs the object only when all eleven are
 * present; otherwise it throws. The fields are final, so the references never change after bind
 * returns.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.widget.EqSeekBarView;

/**
 * Only bind creates instances, so every public field is a non-null view found under the same root.
 */
public final class EqDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final EditText editCustomName;

  /**
   * Typed as the custom EqSeekBarView; a view with this id of another class would fail with
   * ClassCastException at the typed assignment inside bind rather than later at use.
   */
  @NonNull
  public final EqSeekBarView eqView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCustomEdit;

  @NonNull
  public final ImageView ivCustomList;

  @NonNull
  public final ImageView ivCustomReset;

  @NonNull
  public final RelativeLayout layoutCustom;

  @NonNull
  public final ShapeRadioButton radioCustom;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ShapeRadioButton radioPreset;

  @NonNull
  public final RecyclerView recyclerViewPreset;

  private EqDialogBinding(@NonNull ShapeLinearLayout rootView, @NonNull EditText editCustomName,
      @NonNull EqSeekBarView eqView, @NonNull ImageView ivClose, @NonNull ImageView ivCustomEdit,
      @NonNull ImageView ivCustomList, @NonNull ImageView ivCustomReset,
      @NonNull RelativeLayout layoutCustom, @NonNull ShapeRadioButton radioCustom,
      @NonNull RadioGroup radioGroup, @NonNull ShapeRadioButton radioPreset,
      @NonNull RecyclerView recyclerViewPreset) {
    this.rootView = rootView;
    this.editCustomName = editCustomName;
    this.eqView = eqView;
    this.ivClose = ivClose;
    this.ivCustomEdit = ivCustomEdit;
    this.ivCustomList = ivCustomList;
    this.ivCustomReset = ivCustomReset;
    this.layoutCustom = layoutCustom;
    this.radioCustom = radioCustom;
    this.radioGroup = radioGroup;
    this.radioPreset = radioPreset;
    this.recyclerViewPreset = recyclerViewPreset;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout
    // parameters for that container without adding the root; the addView below does the adding.
    View root = inflater.inflate(R.layout.eq_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ShapeLinearLayout, since the cast in the return throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static EqDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so on break it names the view that was not found.
    missingId: {
      // Checks run top to bottom in this order; if eq_view and recycler_view_preset are both
      // missing, the error names eq_view because its check comes earlier.
      id = R.id.edit_custom_name;
      EditText editCustomName = ViewBindings.findChildViewById(rootView, id);
      if (editCustomName == null) {
        break missingId;
      }

      id = R.id.eq_view;
      EqSeekBarView eqView = ViewBindings.findChildViewById(rootView, id);
      if (eqView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_custom_edit;
      ImageView ivCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomEdit == null) {
        break missingId;
      }

      id = R.id.iv_custom_list;
      ImageView ivCustomList = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomList == null) {
        break missingId;
      }

      id = R.id.iv_custom_reset;
      ImageView ivCustomReset = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomReset == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      RelativeLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.radio_custom;
      ShapeRadioButton radioCustom = ViewBindings.findChildViewById(rootView, id);
      if (radioCustom == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_preset;
      ShapeRadioButton radioPreset = ViewBindings.findChildViewById(rootView, id);
      if (radioPreset == null) {
        break missingId;
      }

      // Last of the eleven lookups; passing it leads straight to the constructor call.
      id = R.id.recycler_view_preset;
      RecyclerView recyclerViewPreset = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPreset == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, which matches the order of the lookups
      // above.
      return new EqDialogBinding((ShapeLinearLayout) rootView, editCustomName, eqView, ivClose,
          ivCustomEdit, ivCustomList, ivCustomReset, layoutCustom, radioCustom, radioGroup,
          radioPreset, recyclerViewPreset);
    }
    // For example, "com.selviro.shiweiheadset:id/eq_view" when the seek bar view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
