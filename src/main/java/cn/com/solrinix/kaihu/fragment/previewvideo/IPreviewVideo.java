package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.widget.TextView;

public interface IPreviewVideo<T> {
    void startVideoView(String videoPath);

    void showToasst(String info);

    void videoViewPause();

    TextView getRestartTv();
}
