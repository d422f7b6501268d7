/*
 * Hosts the recording flow: the activity inflates a layout with the fl_camera container and, on
 * first creation, puts a RecordVideoFragment there, paired with the plain BaseFragmentPresenter.
 */
package cn.com.solrinix.kaihu.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentPresenter;
import cn.com.solrinix.kaihu.fragment.recordvideo.RecordVideoFragment;
import cn.com.solrinix.sdk.kaihu.R;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax_activity_camera);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment already in place.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.fl_camera,
                    new BaseFragmentIntent(new RecordVideoFragment(), BaseFragmentPresenter.class, new Bundle()).getFragment()).commit();
        }
    }
}
