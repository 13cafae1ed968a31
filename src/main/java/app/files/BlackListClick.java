/*
 * Opens the path-list screen on the black list: a new CleanPathListFragment gets "mode" 2 in its
 * arguments and is handed to StandardActivity.
 */
package app.files;

import android.os.Bundle;

import com.raltebex.android.base.activity.StandardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlackListClick extends Lambda implements Function1 {
    public static final BlackListClick INSTANCE = new BlackListClick();

    public BlackListClick() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CleanPathListFragment cleanPathListFragment = new CleanPathListFragment();
        Bundle bundle = new Bundle();
        // Mode 2 makes CleanPathListFragment.loadData read PathConfig's black list; without this
        // argument the fragment falls back to mode 1.
        bundle.putInt("mode", 2);
        cleanPathListFragment.setArguments(bundle);
        StandardActivity.Companion.open(cleanPathListFragment);
        return Unit.INSTANCE;
    }
}
