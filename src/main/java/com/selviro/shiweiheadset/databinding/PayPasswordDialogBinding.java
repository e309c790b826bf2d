/*
 * Binds the pay password dialog layout: a ShapeLinearLayout root with a close image, a
 * PasswordView, a RecyclerView of keys, and three SmartTextViews for money, subtitle and title.
 * Both inflate overloads funnel into bind, which searches for the six children by id in a fixed
 * order. It throws on the first absent one, so a returned binding exposes all six views as
 * non-null.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.widget.view.SmartTextView;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.widget.PasswordView;

public final class PayPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPayClose;

  @NonNull
  public final PasswordView pwPayView;

  @NonNull
  public final RecyclerView rvPayList;

  @NonNull
  public final SmartTextView tvPayMoney;

  @NonNull
  public final SmartTextView tvPaySubTitle;

  @NonNull
  public final SmartTextView tvPayTitle;

  private PayPasswordDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView ivPayClose, @NonNull PasswordView pwPayView,
      @NonNull RecyclerView rvPayList, @NonNull SmartTextView tvPayMoney,
      @NonNull SmartTextView tvPaySubTitle, @NonNull SmartTextView tvPayTitle) {
    this.rootView = rootView;
    this.ivPayClose = ivPayClose;
    this.pwPayView = pwPayView;
    this.rvPayList = rvPayList;
    this.tvPayMoney = tvPayMoney;
    this.tvPaySubTitle = tvPaySubTitle;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while the view stays detached. It is attached explicitly
    // only when attachToParent is true, at which point a null parent fails.
    View root = inflater.inflate(R.layout.pay_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed close, password view, list, money, subtitle, title, and each assigns id
    // before searching. For example, if rv_pay_list is missing, the close image and PasswordView
    // have been found, the break leaves id as R.id.rv_pay_list, and the three text views are never
    // searched.
    missingId: {
      id = R.id.iv_pay_close;
      AppCompatImageView ivPayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPayClose == null) {
        break missingId;
      }

      id = R.id.pw_pay_view;
      // The lookup's result is assigned to PasswordView, so the view under pw_pay_view must be
      // that app widget type or a subclass.
      PasswordView pwPayView = ViewBindings.findChildViewById(rootView, id);
      if (pwPayView == null) {
        break missingId;
      }

      id = R.id.rv_pay_list;
      RecyclerView rvPayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPayList == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      SmartTextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_sub_title;
      SmartTextView tvPaySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      SmartTextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      // The root element of the layout must be a ShapeLinearLayout for this cast to succeed.
      return new PayPasswordDialogBinding((ShapeLinearLayout) rootView, ivPayClose, pwPayView,
          rvPayList, tvPayMoney, tvPaySubTitle, tvPayTitle);
    }
    // Reports the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
