// Stand-in for the ExoPlayer 2 Player interface: the one state and the one listener MusicPlayer uses.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_ENDED = 4;

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }
}
