/*
 * Opens the path-list screen on the white list: a new CleanPathListFragment gets "mode" 1 in its
 * arguments and is handed to StandardActivity.
 */
package app.files;

import android.os.Bundle;

import com.raltebex.android.base.activity.StandardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WhiteListClick extends Lambda implements Function1 {
    public static final WhiteListClick INSTANCE = new WhiteListClick();

    public WhiteListClick() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CleanPathListFragment cleanPathListFragment = new CleanPathListFragment();
        Bundle bundle = new Bundle();
        // Mode 1 is also the fragment's fallback, so this argument sets outright what a missing
        // one would give.
        bundle.putInt("mode", 1);
        cleanPathListFragment.setArguments(bundle);
        StandardActivity.Companion.open(cleanPathListFragment);
        return Unit.INSTANCE;
    }
}
