/*
 * Groups several unrelated callbacks in one class keyed by an int kind, of which only fromBundle
 * reads kind. It supplies an overshoot interpolation, a database helper that joins every blob from
 * a cursor into one array, and a JSON parser that builds a FileEntry from a filename and Base64
 * contents. It also restores several player types from a Bundle and provides a layout listener
 * that focuses the first child. Two callbacks, invoke and onEvent, do nothing.
 */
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

import f3.Delegate;

import java.io.IOException;
import java.util.ArrayList;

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
        // kind 2 restores an ExoPlaybackException, 3 a MediaItem.RequestMetadata and 4 a
        // Player.Commands. Any other kind restores Tracks.
        switch (this.kind) {
            case 2:
                return ExoPlaybackException.CREATOR.fromBundle(bundle);
            case 3:
                return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
            case 4:
                return Player.Commands.CREATOR.fromBundle(bundle);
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
        ArrayList<byte[]> blobs = new ArrayList<>();
        int totalLength = 0;
        // The first pass keeps each row's column 0 blob and sums the lengths, so the result can be
        // allocated once at its final size.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            totalLength += blob.length;
        }
        // For blobs of 3 and 5 bytes, totalLength is 8. An empty cursor gives a zero-length array,
        // not null.
        byte[] bytes = new byte[totalLength];
        int offset = 0;
        // The second pass copies each blob in row order at the running offset: the 3-byte blob
        // fills indexes 0 to 2 and the 5-byte blob starts at offset 3.
        for (int i = 0; i < blobs.size(); i++) {
            byte[] buffer = blobs.get(i);
            System.arraycopy(buffer, 0, bytes, offset, buffer.length);
            offset += buffer.length;
        }
        return bytes;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        // Keys may come in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("filename")) {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (!nextName.equals("contents")) {
                jsonReader.skipValue();
            } else {
                // Malformed input makes decode throw IllegalArgumentException.
                contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            }
        }
        jsonReader.endObject();
        // Builds up a list of what is absent: with neither key present the exception text ends in
        // " filename contents", and with only contents absent it ends in " contents".
        String missing = filename == null ? " filename" : "";
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (missing.isEmpty()) {
            return new FileEntry(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override // androidx.leanback.widget.OnChildLaidOutListener
    public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
        // Only the child at position 0 takes focus, so the first item is focused once it has been
        // laid out and other positions are left alone.
        if (position == 0) {
            view.requestFocus();
        }
    }
}
