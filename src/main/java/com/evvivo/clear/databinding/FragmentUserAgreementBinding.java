/*
 * View binding for the user-agreement fragment layout. Inflating looks up the title view and the
 * web view by id, then either returns a binding that holds the root and both views or throws with
 * the name of the first id that was not found. The one-argument inflate passes no parent and does
 * not attach.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltebex.android.base.view.TitleView;
import com.evvivo.clear.R;

public final class FragmentUserAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView agreementView;

  @NonNull
  public final TitleView titleView;

  /**
   * Parameters come in title-then-web-view order, which is not the field order, so callers must
   * pass them in this order.
   */
  public FragmentUserAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TitleView titleView,
      @NonNull WebView agreementView) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the root is added by hand below, so the result is always
    // the inflated layout itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      WebView agreementView = ViewBindings.findChildViewById(root, id);
      if (agreementView == null) {
        break missingId;
      }

      return new FragmentUserAgreementBinding((ConstraintLayout) root, titleView,
          agreementView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
