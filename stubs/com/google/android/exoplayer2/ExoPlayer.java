// Stand-in for the ExoPlayer 2 player that MusicPlayer calls; it reads the clip but makes no sound.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * After prepare(source) has read the whole clip, the player ends as soon as playWhenReady is true:
 * it reports STATE_ENDED once to its listeners, posted on the main looper.
 */
public class ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private ExtractorMediaSource source;
    private boolean playWhenReady;
    private boolean ended;
    private boolean released;

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        endIfPlaying();
    }

    /** Reads the clip through the source's data source; a clip that cannot be read leaves the player idle. */
    public void prepare(ExtractorMediaSource mediaSource) {
        stop(true);
        try {
            readClip(mediaSource);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        source = mediaSource;
        endIfPlaying();
    }

    public void stop() {
        stop(false);
    }

    /** Drops the pending report and the prepared source; a stopped player needs a new prepare either way. */
    public void stop(boolean reset) {
        handler.removeCallbacksAndMessages(null);
        source = null;
        ended = false;
    }

    public void release() {
        stop(true);
        released = true;
    }

    private void endIfPlaying() {
        if (released || source == null || !playWhenReady || ended) {
            return;
        }
        ended = true;
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, Player.STATE_ENDED);
            }
        });
    }

    private static void readClip(ExtractorMediaSource mediaSource) throws IOException {
        DataSource dataSource = mediaSource.getDataSourceFactory().createDataSource();
        dataSource.open(new DataSpec(mediaSource.getUri()));
        try {
            byte[] buffer = new byte[4096];
            while (dataSource.read(buffer, 0, buffer.length) != -1) {
                // The bytes are only read, not played.
            }
        } finally {
            dataSource.close();
        }
    }
}
