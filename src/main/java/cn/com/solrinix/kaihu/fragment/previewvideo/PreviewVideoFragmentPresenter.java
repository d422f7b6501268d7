/*
 * Drives the preview screen from the PreviewVideoDataBean in the fragment's arguments. Resume
 * starts playback of the recorded path and stop pauses it. Confirm sets that same bean as the
 * activity's OK result and finishes the activity. The fragment must implement IPreviewVideo, since
 * playback calls go through a cast.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentPresenter;
import cn.com.solrinix.kaihu.fragment.recordvideo.RecordVideoFragment;

public class PreviewVideoFragmentPresenter extends BaseFragmentPresenter {
    // key of the PreviewVideoDataBean in arguments and result
    public static final String VIDEO_DATA = "video_data";

    /**
     * Read from the arguments on each call rather than cached in a field.
     */
    private PreviewVideoDataBean getVideoData() {
        return mFragment.getArguments().getParcelable(VIDEO_DATA);
    }

    public void onResume() {
        ((IPreviewVideo<?>) mFragment).startVideoView(getVideoData().getVideoPath());
    }

    public void onStop() {
        ((IPreviewVideo<?>) mFragment).videoViewPause();
    }

    public void onConfirmClick() {
        Activity activity = mFragment.getActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(VIDEO_DATA, getVideoData()));
        activity.finish();
    }

    public BaseFragmentIntent initRecordVideoFragmentIntent() {
        // Uses the same pairing CameraActivity installs at start, so recording again looks like
        // the first screen.
        return new BaseFragmentIntent(new RecordVideoFragment(), BaseFragmentPresenter.class, new Bundle());
    }
}
