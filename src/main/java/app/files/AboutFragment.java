/*
 * Shows the disclaimer screen: initViews sets the title, and loadData builds the body text from
 * string resources and puts it on disclaimerView.
 */
package app.files;

import android.widget.TextView;

import com.evvivo.clear.R;
import com.evvivo.clear.databinding.FragmentAboutBinding;

import base.BaseFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关于
 */
public final class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    @Override
    public final void initViews() {
        getBinding().titleView.setTitle(getString(R.string.disclaimer_title));
    }

    @Override
    public final void loadData() {
        TextView textView = getBinding().disclaimerView;
        String disclaimer = getString(R.string.disclaimer_des);
        // Every "####" in the disclaimer becomes the app name, so "#### keeps no data" turns into
        // the app name followed by " keeps no data". Each "@email" token then becomes a fixed
        // contact address.
        Pattern nativePattern = Pattern.compile("####");
        String name = getString(R.string.app_name);
        Matcher matcher = nativePattern.matcher(disclaimer);
        String replaceAll = matcher.replaceAll(name);
        textView.setText(replaceAll.replace("@email", "support@mail.example"));
    }


}
