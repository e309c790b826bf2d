/*
 * Binds the select_1_dialog layout: a ShapeLinearLayout root containing an AppCompatButton, a
 * RecyclerView and a SmartTextView title. The static inflate methods create the view tree and
 * delegate to bind. bind resolves btn_button, recycler_view and tv_ui_title in that order and
 * packages them with the root, or throws an exception naming the first id it cannot find.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.widget.view.SmartTextView;
import com.selviro.shiweiheadset.R;

public final class Select1DialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartTextView tvUiTitle;

  private Select1DialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatButton btnButton, @NonNull RecyclerView recyclerView,
      @NonNull SmartTextView tvUiTitle) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.recyclerView = recyclerView;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    // Returns the same root instance that was passed to bind, typed as ShapeLinearLayout so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static Select1DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Select1DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_1_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Select1DialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_button;
      AppCompatButton btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      SmartTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      return new Select1DialogBinding((ShapeLinearLayout) rootView, btnButton, recyclerView,
          tvUiTitle);
    }
    // Reached only through a break, with id holding the first unresolved view. The thrown message
    // is the fixed prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
