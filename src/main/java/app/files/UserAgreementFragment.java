/*
 * Shows the user agreement: initViews sets the title, and loadData makes agreementView load a
 * bundled HTML page from the app's assets.
 */
package app.files;

import com.evvivo.clear.R;
import com.evvivo.clear.databinding.FragmentUserAgreementBinding;

import base.BaseFragment;

/**
 * 用户协议
 */
public final class UserAgreementFragment extends BaseFragment<FragmentUserAgreementBinding> {

    @Override
    public final void initViews() {
        getBinding().titleView.setTitle(getString(R.string.user_service_title));
    }

    @Override
    public final void loadData() {
        getBinding().agreementView.loadUrl("file:android_asset/用户协议.html");
    }


}
