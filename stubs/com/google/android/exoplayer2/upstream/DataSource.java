// Stand-in for the ExoPlayer 2 DataSource interface: the reading calls that MusicPlayer and the stand-in player make.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    void open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end of the data. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /** The uri being read while open, null otherwise. */
    Uri getUri();

    void close() throws IOException;
}
