package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

import a5.FileEntry;
import b5.JsonCodecs;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.selrevik.video.tv.page.HistoryActivity;

import f3.Delegate;
import g3.Encoding;

import java.io.IOException;
import java.util.ArrayList;

import k5.JsonSerializer;
import o5.Event;
import o5.EventHub;
import q3.DbSupport;

public final class f_2 implements Interpolator, DbSupport.Function, Bundleable.Creator, ListenerSet.IterationFinishedEvent, EventHub.Listener, JsonCodecs.ObjectParser, OnChildLaidOutListener, Delegate {
    // Selects which of the implementations the shared methods perform.
    public final int kind;

    public f_2(int i) {
        this.kind = i;
    }

    @Override
    public float getInterpolation(float f5) {
        return Transition.getInterpolator(Transition.OVERSHOOT, null).getInterpolation(f5);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // DefaultAnalyticsCollector's iteration-finished callback does nothing in 2.19.1.
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 2:
                return ExoPlaybackException.CREATOR.fromBundle(bundle);
            case 3:
                return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
            case 4:
                return Player.Commands.CREATOR.fromBundle(bundle);
            // Kinds other than 2, 3 and 4 build Tracks.
            default:
                return Tracks.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = DbSupport.ENCODING;
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        // The first pass gathers the column 0 blobs and totals their lengths, so the result is
        // allocated once. An empty cursor yields a zero-length array.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            i2 += blob.length;
        }
        byte[] bArr = new byte[i2];
        int i10 = 0;
        // The second pass concatenates in cursor order. For example, blobs of 3 and 5 bytes give
        // an 8-byte array, with the second blob starting at offset 3.
        for (int i11 = 0; i11 < arrayList.size(); i11++) {
            byte[] buffer = (byte[]) arrayList.get(i11);
            System.arraycopy(buffer, 0, bArr, i10, buffer.length);
            i10 += buffer.length;
        }
        return bArr;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        JsonSerializer serializer = JsonCodecs.SERIALIZER;
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        // Unknown keys are skipped. If a key repeats, its last value wins.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                str = jsonReader.nextString();
                if (str == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (!nextName.equals("contents")) {
                jsonReader.skipValue();
            } else {
                // Flag 2 is Base64.NO_WRAP. Malformed input makes decode throw
                // IllegalArgumentException.
                bArr = Base64.decode(jsonReader.nextString(), 2);
                if (bArr == null) {
                    throw new NullPointerException("Null contents");
                }
            }
        }
        jsonReader.endObject();
        // This collects the names of missing fields. If both are absent, the message reads
        // "Missing required properties: filename contents".
        String str2 = str == null ? " filename" : "";
        if (bArr == null) {
            str2 = str2.concat(" contents");
        }
        if (str2.isEmpty()) {
            return new FileEntry(str, bArr);
        }
        throw new IllegalStateException("Missing required properties:".concat(str2));
    }

    @Override // androidx.leanback.widget.OnChildLaidOutListener
    public void onChildLaidOut(ViewGroup parent, View viewHolder, int position, long id2) {
        int i2 = HistoryActivity.DEFAULT_POSITION;
        // Only the child at position 0 requests focus when it is laid out.
        if (position == 0) {
            viewHolder.requestFocus();
        }
    }
}
