/*
 * Shows the privacy policy: initViews sets the title, and loadData makes agreementView load a
 * bundled HTML page from the app's assets.
 */
package app.files;

import com.evvivo.clear.R;
import com.evvivo.clear.databinding.FragmentUserAgreementBinding;

import base.BaseFragment;

/**
 * 隐私协议
 */
public final class PrivacyFragment extends BaseFragment<FragmentUserAgreementBinding> {

    @Override
    public final void initViews() {
        getBinding().titleView.setTitle(getString(R.string.user_service_private_title));
    }

    @Override
    public final void loadData() {
        getBinding().agreementView.loadUrl("file:android_asset/APP隐私协议.html");
    }


}
