/*
 * Binds the share_dialog layout, a ShapeLinearLayout root with one RecyclerView, rv_share_list.
 * inflate builds the tree and passes its root to bind. bind finds the list by id and returns both
 * references, or throws a NullPointerException naming rv_share_list when it is absent.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.shiweiheadset.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RecyclerView rvShareList;

  private ShareDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RecyclerView rvShareList) {
    this.rootView = rootView;
    this.rvShareList = rvShareList;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_share_list;
      // The lookup searches the root's descendants, so the list can sit at any depth in the
      // layout.
      RecyclerView rvShareList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareList == null) {
        break missingId;
      }

      // The root cast requires a ShapeLinearLayout; a view of another class throws
      // ClassCastException.
      return new ShareDialogBinding((ShapeLinearLayout) rootView, rvShareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
