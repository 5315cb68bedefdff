// Stand-in for the ExoPlayer 2 track selector that MusicPlayer passes to the factory; nothing is selected.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
