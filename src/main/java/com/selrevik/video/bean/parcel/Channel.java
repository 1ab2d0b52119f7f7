package com.selrevik.video.bean.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {
    private int id;
    private String channelName;
    private String notice;
    private boolean cat2;

    public Channel(int id, String channelName, String notice, boolean cat2) {
        this.id = id;
        this.channelName = channelName;
        this.notice = notice;
        this.cat2 = cat2;
    }

    public int getId() { return id; }
    public String getChannelName() { return channelName; }
    public String getNotice() { return notice; }
    public boolean isCat2() { return cat2; }

    @Override public boolean equals(Object o) { return o instanceof Channel && ((Channel) o).id == id; }
    @Override public int hashCode() { return id; }
    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(channelName);
        out.writeString(notice);
        out.writeInt(cat2 ? 1 : 0);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override public Channel createFromParcel(Parcel in) {
            return new Channel(in.readInt(), in.readString(), in.readString(), in.readInt() == 1);
        }
        @Override public Channel[] newArray(int size) { return new Channel[size]; }
    };
}
