/*
 * Plays feedback sounds from raw resources through two ExoPlayer instances: one for a randomly
 * chosen right-answer clip and one for the wrong-answer clip. Each build method resolves its
 * resource to a URI, wraps it in an ExtractorMediaSource, prepares its player and starts playback.
 * When the right player reaches its end it notifies the registered OnCompletionListener and
 * resets; the wrong player only resets. release frees both players and must come last, since the
 * build methods use them without null checks.
 */
package com.garsavel.jxwcalculator;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.Random;

public class MusicPlayer {
    interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * One wrong-answer clip and four right-answer clips; buildRightMediaSource picks among the
     * latter at random.
     */
    private static final int mWrongResId = R.raw.wrong;
    private static final int[] mRightResId = {
            R.raw.right1,
            R.raw.right2,
            R.raw.right3,
            R.raw.right4
    };

    //真正指向那个音频的播放器
    private ExoPlayer mRightMediaPlayer = null;
    /**
     * Separate players let the right and wrong clips be prepared independently, and only the right
     * player is wired to the completion callback.
     */
    private ExoPlayer mWrongMediaPlayer = null;
    private Context context;
    /**
     * Receives onCompletion when a right-answer clip finishes; it may stay null, which the player
     * listener checks for.
     */
    OnCompletionListener mOnCompletionListener;
    DataSource.Factory dataSourceFactory;

    public MusicPlayer(Context context) {
        this.context = context;
        initializePlayer(context);
    }

    /**
     * Creates both players with a shared track selector and setPlayWhenReady(false), so nothing
     * plays until a build method prepares a source and switches playback on.
     */
    private void initializePlayer(Context context) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getPackageName()), bandwidthMeter);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
            mRightMediaPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        //设置当播放器准备好播放时是否播放
        mRightMediaPlayer.setPlayWhenReady(false);
        mRightMediaPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // On STATE_ENDED the listener is called first and the player is then stopped with
                // reset, clearing the finished source so the next prepare starts clean.
                if (playbackState == Player.STATE_ENDED) {
                    //播放完毕操作
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion();
                    }
                    mRightMediaPlayer.stop(true); //true表示reset()方法的调用。即停止重置播放器
                }
            }
        });

        //设置跟上面一个相同的音频播放器
        mWrongMediaPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        mWrongMediaPlayer.setPlayWhenReady(false);
        mWrongMediaPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The wrong player only resets at its end and sends no callback, so the caller's
                // screen stays as it is.
                if (playbackState == Player.STATE_ENDED) {
                    mWrongMediaPlayer.stop(true); //true表示reset()方法的调用。即停止重置播放器
                }
            }
        });
    }

    public void buildRightMediaSource(){
        try {
            // Index 0..3 into mRightResId, so each of the four clips can be chosen.
            int newResId = new Random().nextInt(mRightResId.length);
            DataSpec dataSpec= new DataSpec(RawResourceDataSource.buildRawResourceUri(mRightResId[newResId]));
            final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);
            // Opening the data source resolves the raw resource id to the URI that getUri returns;
            // if the resource cannot be opened, the exception is caught below and nothing plays.
            rawResourceDataSource.open(dataSpec);
            // The factory always hands back this single data source instance, which the player
            // reopens during preparation.
            DataSource.Factory factory = () -> rawResourceDataSource;

            ExtractorMediaSource audioSource = new ExtractorMediaSource(rawResourceDataSource.getUri(),
                    factory, new DefaultExtractorsFactory(),null, null);
            // The source keeps its uri, so the data source is closed before the player opens it again.
            rawResourceDataSource.close();
            //设置指定的音频Uri来准备播放
            mRightMediaPlayer.prepare(audioSource);
            //设置指定的音频，当准备好播放器后直接播放
            mRightMediaPlayer.setPlayWhenReady(true);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as buildRightMediaSource, but always with the single wrong-answer clip and the
     * wrong player.
     */
    public void buildWrongMediaSource(){
        try {
            DataSpec dataSpec= new DataSpec(RawResourceDataSource.buildRawResourceUri(mWrongResId));
            final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);
            rawResourceDataSource.open(dataSpec);
            DataSource.Factory factory = () -> rawResourceDataSource;

            //ExtractorMediaSource 是传统的ExoPlayer提供的MediaSource实现,使用媒体提取器提取音频数据
            ExtractorMediaSource audioSource = new ExtractorMediaSource(rawResourceDataSource.getUri(),
                    factory, new DefaultExtractorsFactory(),null, null);
            // The source keeps its uri, so the data source is closed before the player opens it again.
            rawResourceDataSource.close();
            mWrongMediaPlayer.prepare(audioSource);
            mWrongMediaPlayer.setPlayWhenReady(true);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }


    public void startWright() {

    }

    public void startPlay(int play) {

    }

    /**
     * Release all resources allocated in this instance.
     */
    public void release() {
        // Each player is stopped, released and set to null; the null checks make a second call
        // harmless.
        if (null != mRightMediaPlayer) {
            mRightMediaPlayer.stop();
            mRightMediaPlayer.release();
            mRightMediaPlayer = null;
        }
        if (null != mWrongMediaPlayer) {
            mWrongMediaPlayer.stop();
            mWrongMediaPlayer.release();
            mWrongMediaPlayer = null;
        }
    }

    /**
     * Set activity callback class
     *
     * @param l - the listener.
     */
    public void setOnCompletionListener(OnCompletionListener l) {
        // Replaces any earlier listener, since only one is kept; passing null turns completion
        // callbacks off.
        mOnCompletionListener = l;
    }
}
