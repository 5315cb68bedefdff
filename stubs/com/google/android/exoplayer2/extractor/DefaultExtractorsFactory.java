// Stand-in for the ExoPlayer 2 extractors factory that MusicPlayer passes along; the stand-in player extracts nothing.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
