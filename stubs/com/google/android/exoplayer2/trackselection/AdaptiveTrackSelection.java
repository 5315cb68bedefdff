// Stand-in for the ExoPlayer 2 adaptive track selection factory that MusicPlayer passes along; nothing is selected.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {
    public static class Factory {
    }
}
