/*
 * Collects six views from the search_activity layout: retry and pair buttons, a CircleIndicator3,
 * two LinearLayout panels and a ViewPager2 banner, all under a LinearLayout root. inflate creates
 * the tree from R.layout.search_activity and passes its root to bind. bind looks up the six ids
 * one after another and returns a binding only when every lookup succeeds. The binding holds no
 * other state, and its fields point at the same View objects the layout holds.
 */
package com.selviro.shiweiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selviro.shiweiheadset.R;

import me.relex.circleindicator.CircleIndicator3;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatButton btnToPair;

  @NonNull
  public final CircleIndicator3 indicatorDot;

  @NonNull
  public final LinearLayout layoutConnectFailed;

  @NonNull
  public final LinearLayout layoutPairHint;

  @NonNull
  public final ViewPager2 viewPagerBanner;

  private SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull AppCompatButton btnToPair, @NonNull CircleIndicator3 indicatorDot,
      @NonNull LinearLayout layoutConnectFailed, @NonNull LinearLayout layoutPairHint,
      @NonNull ViewPager2 viewPagerBanner) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnToPair = btnToPair;
    this.indicatorDot = indicatorDot;
    this.layoutConnectFailed = layoutConnectFailed;
    this.layoutPairHint = layoutPairHint;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, and that root's class
    // must be LinearLayout for the cast in bind to succeed.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order only affects the message. Ids are tried in the order btn_retry, btn_to_pair,
    // indicator_dot, layout_connect_failed, layout_pair_hint, view_pager_banner. The first null
    // lookup ends the block with id still set to that view, so if two views are missing only the
    // earlier one is reported.
    missingId: {
      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_to_pair;
      AppCompatButton btnToPair = ViewBindings.findChildViewById(rootView, id);
      if (btnToPair == null) {
        break missingId;
      }

      id = R.id.indicator_dot;
      // The generic result is cast to CircleIndicator3 on assignment. A view of an unrelated class
      // under this id therefore fails with ClassCastException here rather than giving null.
      CircleIndicator3 indicatorDot = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDot == null) {
        break missingId;
      }

      id = R.id.layout_connect_failed;
      LinearLayout layoutConnectFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectFailed == null) {
        break missingId;
      }

      id = R.id.layout_pair_hint;
      LinearLayout layoutPairHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairHint == null) {
        break missingId;
      }

      id = R.id.view_pager_banner;
      ViewPager2 viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      return new SearchActivityBinding((LinearLayout) rootView, btnRetry, btnToPair, indicatorDot,
          layoutConnectFailed, layoutPairHint, viewPagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
