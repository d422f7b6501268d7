/*
 * Binds a fragment to its presenter class by writing the class into the caller's Bundle under
 * PRESENTER, then setting that Bundle as the fragment's arguments.
 */
package cn.com.solrinix.kaihu.fragment.fragmentmvp;

import android.app.Fragment;
import android.os.Bundle;

public class BaseFragmentIntent {
    static final String PRESENTER = "presenter";

    private final Fragment fragment;

    public BaseFragmentIntent(Fragment fragment, Class<? extends BaseFragmentPresenter> presenterClass, Bundle arguments) {
        arguments.putSerializable(PRESENTER, presenterClass);
        fragment.setArguments(arguments);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
