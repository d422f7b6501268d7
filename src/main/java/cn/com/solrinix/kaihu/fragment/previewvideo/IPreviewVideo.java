/*
 * View operations the preview presenter reaches by casting its fragment to this type.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.widget.TextView;

public interface IPreviewVideo<T> {
    void startVideoView(String videoPath);

    void showToast(String info);

    void videoViewPause();

    TextView getRestartTv();
}
