// Stand-in for the ExoPlayer 2 RawResourceDataSource that MusicPlayer calls; it reads the app's raw resources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class RawResourceDataSource implements DataSource {
    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(Throwable cause) {
            super(cause);
        }
    }

    private final Context context;
    private Uri uri;
    private InputStream inputStream;

    public RawResourceDataSource(Context context) {
        this.context = context;
    }

    /** Gives "rawresource:///" followed by the resource id. */
    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse("rawresource:///" + rawResourceId);
    }

    @Override
    public void open(DataSpec dataSpec) throws RawResourceDataSourceException {
        // This stub lets a non-numeric id throw NumberFormatException and returns nothing, whereas
        // ExoPlayer's open wraps that case in RawResourceDataSourceException and returns the
        // length to read.
        int rawResourceId = Integer.parseInt(dataSpec.uri.getLastPathSegment());
        try {
            inputStream = context.getResources().openRawResource(rawResourceId);
        } catch (Resources.NotFoundException e) {
            throw new RawResourceDataSourceException(e);
        }
        uri = dataSpec.uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return inputStream.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws RawResourceDataSourceException {
        uri = null;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new RawResourceDataSourceException(e);
            } finally {
                inputStream = null;
            }
        }
    }
}
