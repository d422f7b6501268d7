/*
 * Carries one recorded video's local file path and its record time. It implements Parcelable so it
 * can be passed between Android components: writeToParcel flattens both fields, and CREATOR
 * rebuilds the object from a Parcel.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频数据bean
 */

public class PreviewVideoDataBean implements Parcelable {
    /**
     * 视频的本地存储路径
     */
    private String VideoPath;
    /**
     * 录制时间
     */
    private long RecordTime;

    public String getVideoPath() {
        return VideoPath;
    }

    public long getRecordTime() {
        return RecordTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, string first and
        // then long. Changing only one side would read the fields back shifted or corrupted.
        dest.writeString(this.VideoPath);
        dest.writeLong(this.RecordTime);
    }

    public PreviewVideoDataBean(String videoPath, long recordTime) {
        VideoPath = videoPath;
        RecordTime = recordTime;
    }

    protected PreviewVideoDataBean(Parcel in) {
        this.VideoPath = in.readString();
        this.RecordTime = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<PreviewVideoDataBean> CREATOR = new Parcelable.Creator<PreviewVideoDataBean>() {
        @Override
        public PreviewVideoDataBean createFromParcel(Parcel source) {
            return new PreviewVideoDataBean(source);
        }

        @Override
        public PreviewVideoDataBean[] newArray(int size) {
            return new PreviewVideoDataBean[size];
        }
    };
}
