/*
 * Shows a just-recorded video for review, then lets the user confirm, record again or leave.
 * startVideoView loads a file path: it sets a still frame as a cover image and arms the play
 * button. The cover is hidden only when the first video frame renders. The play button hides while
 * playing, and the completion listener shows it again so the video can be replayed. Confirm and
 * re-record clicks, along with resume and stop, are forwarded to mPresenter.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.IOException;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragment;
import cn.com.solrinix.sdk.kaihu.R;

/**
 * 视频预览
 */

public class PreviewVideoFragment<T extends PreviewVideoFragmentPresenter> extends BaseFragment<T> implements IPreviewVideo<T>, View.OnClickListener {
    /**
     * VideoView
     */
    private VideoView videoView;
    /**
     * 说明
     */
    private TextView confirm;
    private TextView confirmIcon;
    /**
     * 退出页面
     */
    private TextView exitVideoTv;
    /**
     * 重新录制
     */
    private TextView restartVideoTv;
    private LinearLayout choosePage;
    /**
     * 根视图
     */
    private View view;

    private MediaPlayer mp;
    /**
     * 视频播放button
     */
    private ImageView play;
    /**
     * 视频缩略图
     */
    private ImageView suoLeiImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so it is not attached here. The root view is
        // returned to the fragment framework instead.
        view = inflater.inflate(R.layout.ax_fragment_previewvideo, null);
        choosePage = view.findViewById(R.id.choosePage);
        videoView = view.findViewById(R.id.videoView);
        confirm = view.findViewById(R.id.confirm);
        restartVideoTv = view.findViewById(R.id.restrat_tv);
        confirm.setOnClickListener(confirmOnClickListener);
        // play is looked up only after this call. That is fine because the completion callback
        // reads it later, once playback ends.
        setVideoViewOnCompletionListener();
        play = view.findViewById(R.id.playId);
        exitVideoTv = view.findViewById(R.id.exit_vidio_tv);
        exitVideoTv.setOnClickListener(this);
        restartVideoTv.setOnClickListener(this);
        suoLeiImg=view.findViewById(R.id.suoleiimg);
        return view;
    }

    /**
     * 视频播放完成监听
     */
    private void setVideoViewOnCompletionListener() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setVisibility(View.VISIBLE);

            }
        });
    }

    private View.OnClickListener confirmOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onConfirmClick();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the fragment pauses. onResume does not restart it; it only
        // notifies the presenter, so the user must tap play again.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void startVideoView(String videoPath) {
        //获取缩略图
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        // The time is in microseconds, so 1 asks for the sync frame nearest the very start of the
        // video to use as the cover.
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        suoLeiImg.setImageBitmap(bitmap);
        // The retriever is needed only for the cover frame, so it is released before the VideoView
        // takes the same path.
        try {
            media.release();
        } catch (IOException ignored) {
        }
        //加载视频显示控件
        videoView.setVideoPath(videoPath);
        // The info listener needs the underlying MediaPlayer, which VideoView supplies only once
        // it is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Only the rendering-start event hides the cover and reports it as
                        // handled. Every other info code returns false and leaves the cover
                        // showing.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            //隐藏封面图
                            suoLeiImg.setVisibility(View.GONE);
                            return true;
                        }else {
                            return false;
                        }
                    }
                });
            }
        });
        // The play button gets its listener here rather than in onCreateView, so it only works
        // after a path is loaded. Starting playback hides the button until onCompletion shows it
        // again.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
                play.setVisibility(View.GONE);
            }
        });
        // Gives the VideoView input focus after loading.
        videoView.requestFocus();
    }

    @Override
    public void showToast(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void videoViewPause() {
        videoView.pause();
    }

    @Override
    public TextView getRestartTv() {
        return restartVideoTv;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This finishes the whole hosting activity, not only this fragment.
        if (id == R.id.exit_vidio_tv) {//退出页面
            getActivity().finish();
        } else if (id == R.id.restrat_tv) {//重新录制
            // The presenter builds the intent for the recording screen and swaps it into the
            // fl_camera container, replacing this preview.
            mPresenter.ChangeFragment(R.id.fl_camera, mPresenter.initRecordVideoFragmentIntent());
        }
    }

}
