/*
 * Records a video on the first tap of record_tv and stops on the second. The first tap configures
 * a MediaRecorder (microphone audio, camera video, MPEG-4 with AAC and H.264), writes to a new
 * temp file in the app's files directory and notes the start time. The second tap stops and
 * releases the recorder, then passes the path and elapsed milliseconds to a PreviewVideoFragment
 * in the same fl_camera container.
 */
package cn.com.solrinix.kaihu.fragment.recordvideo;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragment;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentPresenter;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoDataBean;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoFragment;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoFragmentPresenter;
import cn.com.solrinix.sdk.kaihu.R;

/**
 * 视频录制
 */
public class RecordVideoFragment extends BaseFragment<BaseFragmentPresenter> implements View.OnClickListener {
    private MediaRecorder mediaRecorder;
    private String videoPath;
    private long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ax_fragment_recordvideo, null);
        view.findViewById(R.id.record_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A null recorder means idle, so this field is the toggle state; it is cleared after
        // release so the next tap starts a new recording.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // MediaRecorder requires sources before the output format and the format before the
            // encoders.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setPreviewDisplay(((SurfaceView) getView().findViewById(R.id.surfaceView)).getHolder().getSurface());
            try {
                // createTempFile makes a new, unused name each time, so each recording gets its
                // own file.
                videoPath = File.createTempFile("video", ".mp4", mContext.getFilesDir()).getPath();
                mediaRecorder.setOutputFile(videoPath);
                mediaRecorder.prepare();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            mediaRecorder.start();
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the duration; e.g.
            // start 5000 and stop 8200 give 3200 ms.
            startTime = SystemClock.elapsedRealtime();
            ((TextView) v).setText("停止");
        } else {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            Bundle args = new Bundle();
            args.putParcelable(PreviewVideoFragmentPresenter.VIDEO_DATA,
                    new PreviewVideoDataBean(videoPath, SystemClock.elapsedRealtime() - startTime));
            mPresenter.ChangeFragment(R.id.fl_camera,
                    new BaseFragmentIntent(new PreviewVideoFragment<>(), PreviewVideoFragmentPresenter.class, args));
        }
    }
}
