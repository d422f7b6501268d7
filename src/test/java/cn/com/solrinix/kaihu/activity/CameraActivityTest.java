/*
 * Robolectric tests drive the whole flow through clicks. Start shows the recorder, and two taps on
 * record_tv lead to a preview holding a PreviewVideoDataBean. The preview's restart, play, confirm
 * and exit controls and its lifecycle pausing are checked, along with a Parcel round trip of the
 * bean. Each test gets its own CameraActivity, built and set up by the field initializers.
 */
package cn.com.solrinix.kaihu.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoDataBean;
import cn.com.solrinix.kaihu.fragment.recordvideo.RecordVideoFragment;
import cn.com.solrinix.sdk.kaihu.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
    private final CameraActivity activity = controller.get();

    private Fragment shown() {
        // Fragment commits are posted, not run at once; idling the main looper runs them before
        // fl_camera is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.fl_camera);
    }

    private View click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        return view;
    }

    /**
     * The first click starts recording and the second stops it and swaps in the preview; the bean
     * is read from the new fragment's arguments under the key matching VIDEO_DATA.
     */
    private PreviewVideoDataBean record() {
        click(R.id.record_tv);
        click(R.id.record_tv);
        return shown().getArguments().getParcelable("video_data");
    }

    private VideoView videoView() {
        return activity.findViewById(R.id.videoView);
    }

    @Test
    public void startShowsRecordingScreen() {
        assertTrue(shown() instanceof RecordVideoFragment);
    }

    @Test
    public void recordOpensPreviewOfTheFile() {
        PreviewVideoDataBean data = record();
        assertTrue(data.getVideoPath().startsWith(activity.getFilesDir().getPath()));
        // Both clicks can fall on the same clock reading, so a zero duration is accepted.
        assertTrue(data.getRecordTime() >= 0);
    }

    @Test
    public void restartRecordsAgain() {
        String first = record().getVideoPath();
        click(R.id.restrat_tv);
        assertTrue(shown() instanceof RecordVideoFragment);
        // Each recording gets a fresh temp file, so the second path must differ from the first.
        assertNotEquals(first, record().getVideoPath());
    }

    @Test
    public void reviewShowsCoverUntilRenderingStarts() {
        String path = record().getVideoPath();
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The frame is registered after recording, so pausing and resuming makes the preview load
        // again with the frame available.
        controller.pause().resume();
        ImageView coverView = activity.findViewById(R.id.suoleiimg);
        assertNotNull(((BitmapDrawable) coverView.getDrawable()).getBitmap());
        assertEquals(path, shadowOf(videoView()).getVideoPath());
        MediaPlayer player = new MediaPlayer();
        // The shadow VideoView does not prepare by itself, so the test calls the prepared listener
        // with a player whose info listener it can fire next.
        shadowOf(videoView()).getOnPreparedListener().onPrepared(player);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertTrue(coverView.isShown());
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertFalse(coverView.isShown());
    }

    @Test
    public void playHidesButtonUntilCompletion() {
        record();
        View play = click(R.id.playId);
        assertTrue(videoView().isPlaying());
        assertFalse(play.isShown());
        // Simulates the end of playback; the play button should show again.
        shadowOf(videoView()).getOnCompletionListener().onCompletion(null);
        assertTrue(play.isShown());
    }

    @Test
    public void pauseAndStopPauseTheVideo() {
        record();
        click(R.id.playId);
        controller.pause();
        assertFalse(videoView().isPlaying());
        // Playback is restarted so the stop check tests stop itself, not the earlier pause.
        click(R.id.playId);
        controller.stop();
        assertFalse(videoView().isPlaying());
    }

    @Test
    public void confirmReturnsTheVideo() {
        PreviewVideoDataBean data = record();
        click(R.id.confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PreviewVideoDataBean back = shadowOf(activity).getResultIntent().getParcelableExtra("video_data");
        assertEquals(data.getRecordTime(), back.getRecordTime());
        assertEquals(data.getVideoPath(), back.getVideoPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitLeavesWithoutResult() {
        record();
        click(R.id.exit_vidio_tv);
        // Exit finishes without calling setResult, so there is no result intent.
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dataBeanSurvivesParcel() {
        Parcel parcel = Parcel.obtain();
        new PreviewVideoDataBean("/a.mp4", 12L).writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise reading would begin at the end of the written data.
        parcel.setDataPosition(0);
        PreviewVideoDataBean copy = PreviewVideoDataBean.CREATOR.createFromParcel(parcel);
        assertEquals("/a.mp4", copy.getVideoPath());
        assertEquals(12L, copy.getRecordTime());
    }
}
