// Stand-in for the ExoPlayer 2 DataSpec that MusicPlayer builds: only the uri to read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
