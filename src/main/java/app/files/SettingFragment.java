/*
 * Builds the settings screen: initViews binds each settings row to a click object and fills in the
 * version line, while loadData has nothing to load. Most rows open another screen through
 * StandardActivity. The feedback row instead shows a dialog built by the inner FeedbackClick.
 */
package app.files;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raltebex.android.widget.ApplicationHolder;
import com.evvivo.clear.R;
import com.evvivo.clear.databinding.FragmentSettingBinding;

import base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import util.DateUtils;
import app.utils.ViewClickBinder;

/**
 * 设置
 */
public final class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    @Override
    public final void initViews() {
        getBinding().titleView.setTitle(getString(R.string.caption_text_set));
        ViewClickBinder.bind(getBinding().textViewWhite, WhiteListClick.INSTANCE);
        ViewClickBinder.bind(getBinding().textViewBlack, BlackListClick.INSTANCE);
        ViewClickBinder.bind(getBinding().disclaimerTitle, AboutClick.INSTANCE);
        // FeedbackClick is an inner class that needs this fragment's context, so a fresh one is
        // made here instead of a shared INSTANCE.
        ViewClickBinder.bind(getBinding().sysFeedbackTitle, new FeedbackClick());
        ViewClickBinder.bind(getBinding().userServiceTitle, UserAgreementClick.INSTANCE);
        ViewClickBinder.bind(getBinding().userServicePrivateTitle, PrivacyClick.INSTANCE);

        TextView view = getBinding().textViewVersion;
        // debug picks the version suffix below: "1.2" becomes "1.2 - debug" when it is true.
        boolean debug = ApplicationHolder.debug.getValue();
        String version = ApplicationHolder.getVersionName();

        Object[] objArr = new Object[2];
        objArr[0] = debug ? version.concat(" - debug") : version;
        // The second placeholder of app_version is DateUtils.format applied to a fixed long value
        // rather than to anything read at run time.
        objArr[1] = DateUtils.format(1690858715461L);

        String string = requireContext().getResources().getString(R.string.app_version, objArr);
        view.setText(string);
    }

    @Override
    public final void loadData() {

    }


    /**
     * Arity 1 matches Function1, whose argument is the tapped TextView.
     */
    final class FeedbackClick extends Lambda<Unit> implements Function1<TextView, Unit> {
        FeedbackClick() {
            super(1);
        }

        @Override
        public Unit invoke(TextView textView) {
            showFeedbackDialog(textView);
            return Unit.INSTANCE;
        }

        public void showFeedbackDialog(TextView textView) {
            SettingFragment fragment = SettingFragment.this;
            Context kContext = fragment.getContext();
            Dialog dialog = null;
            // If getContext() returns null, no dialog is created and the tap does nothing.
            if (kContext != null) {
                dialog = new Dialog(kContext);
            }
            if (dialog != null) {
                dialog.setTitle("反馈");
                View view = View.inflate(fragment.getContext(), R.layout.dialog_two, null);
                // The inflated dialog_two layout is added at its wrapped size. Outside touches
                // don't close the dialog, and its confirm button dismisses it through
                // DialogDismissListener.
                dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setCanceledOnTouchOutside(false);
                Button button = view.findViewById(R.id.confirm);
                button.setOnClickListener(new DialogDismissListener(dialog));
                dialog.show();
            }
        }
    }
}
