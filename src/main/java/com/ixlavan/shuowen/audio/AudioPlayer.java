/*
 * Wraps one MediaPlayer at a time and reports its life cycle to a single StateListener.
 * setDataSource replaces any earlier player and starts an asynchronous prepare. The prepared
 * callback then applies a seek parked in pendingSeek and a start recorded in targetState, both of
 * which may have been requested too early. While playing, ProgressHandler reposts a message to
 * itself and sends position and duration to the listener. This repeats until pause, stop, an
 * error, completion or release removes the queued message.
 */
package com.ixlavan.shuowen.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeoutException;

public class AudioPlayer {

    private Context context;
    private MediaPlayer mediaPlayer;
    private ProgressHandler handler;
    /**
     * State codes run from -1 to 7. PROGRESS and STOPPED are only sent to the listener and never
     * stored in state, which holds one of the other seven.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = STATE_IDLE + 1;
    public static final int STATE_PREPARED = STATE_PREPARING + 1;
    public static final int STATE_PLAYING = STATE_PREPARED + 1;
    public static final int STATE_PAUSED = STATE_PLAYING + 1;
    public static final int STATE_COMPLETED = STATE_PAUSED + 1;
    public static final int STATE_PROGRESS = STATE_COMPLETED + 1;
    public static final int STATE_STOPPED = STATE_PROGRESS + 1;

    /**
     * state is what the player has reached, while targetState is what the caller last asked for.
     * Only the prepared callback reads targetState, to begin playback requested during
     * preparation.
     */
    private int state = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Seek position in milliseconds requested before the player could seek. 0 means none, so a
     * parked seek to 0 is skipped.
     */
    private int pendingSeek;
    private String dataSource;
    /**
     * Holds the last value accepted by setLooping. The completion callback reads it to decide
     * whether to tear the player down.
     */
    private boolean looping;

    private StateListener listener;
    private static final int MSG_PROGRESS = 0x65;

    public interface StateListener {
        /**
         * pos and duration are in milliseconds and filled only for STATE_PROGRESS. error can be
         * nonzero only for STATE_ERROR from the player's error callback; otherwise every argument
         * but source and state is 0.
         */
        void onStateChanged(String source, int state, int pos, int duration, int error);
    }

    public AudioPlayer(Context ctx) {
        context = ctx;
        // The Handler binds to the Looper of the constructing thread, so the player must be
        // created on a thread that has one, and progress ticks run there.
        handler = new ProgressHandler(this);
    }

    private static class ProgressHandler extends Handler {
//        reference avoid outer class leak
        WeakReference<AudioPlayer> playerRef;

        public ProgressHandler(AudioPlayer player) {
            playerRef = new WeakReference<AudioPlayer>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the player has been collected, the chain ends here because no new message is
            // posted.
            AudioPlayer ap = playerRef.get();
            if (null == ap) {
                return;
            }

            if (msg.what == MSG_PROGRESS) {
                int pos = ap.getCurrentPosition();
                int duration = ap.getDuration();
                if (ap.listener != null) {
                    ap.listener.onStateChanged(ap.dataSource, STATE_PROGRESS, pos, duration, 0);
                }
                // Reposting keeps ticks at 800 ms spacing after the 500 ms first one. After start,
                // the listener hears progress at 500, 1300, 2100 ms and so on until
                // stopProgressUpdates removes the queued message.
                Message m = obtainMessage(MSG_PROGRESS);
                sendMessageDelayed(m, 800);
            }
        }
    }

    MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }
    };

    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            state = STATE_PREPARED;
            if (listener != null) {
                listener.onStateChanged(dataSource, STATE_PREPARED, 0, 0, 0);
            }

            // The seek runs before start so playback begins at the parked position. seekTo clears
            // pendingSeek because the state is now PREPARED.
            int seek = pendingSeek;
            if (seek != 0) {
                seekTo(seek);
            }

            // targetState is PLAYING here only if start came during preparation and no later pause
            // replaced it with PAUSED.
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Returning false leaves every info event unhandled.
            return false;
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            state = STATE_ERROR;
            targetState = STATE_ERROR;
            stopProgressUpdates();

            // Only IO, malformed and unsupported extras are passed on. For example, extra
            // MEDIA_ERROR_IO reaches the listener as is, while any other extra becomes 0.
            int error = 0;
            if (extra == MediaPlayer.MEDIA_ERROR_IO
                    || extra == MediaPlayer.MEDIA_ERROR_MALFORMED
                    || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                error = extra;
            }

            if (listener != null) {
                listener.onStateChanged(dataSource, STATE_ERROR, 0, 0, error);
            }
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            state = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            if (!looping) {
                stopProgressUpdates();
                if (listener != null) {
                    listener.onStateChanged(dataSource, STATE_COMPLETED, 0, 0, 0);
                }
                // Release also sends STATE_STOPPED right after STATE_COMPLETED and drops the
                // listener. setListener must therefore be called again before the next source if
                // events are wanted.
                release(true, true);
            }
        }
    };

    private void stopProgressUpdates() {
        handler.removeMessages(MSG_PROGRESS);
    }

    /**
     * A null dataSource returns with no event. On success the state is PREPARING, and the outcome
     * arrives later in the prepared or error callback.
     */
    private void openAndPrepare() {
        if (null == dataSource) {
            return;
        }

        // Any previous player is released without notification, with its progress updates, and
        // release also drops the listener. A listener set before a second setDataSource will not
        // hear about the new source.
        release(true, false);

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK); // keeps the CPU running during playback
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync(); // preparedListener is called when preparation finishes
        } catch (IOException e) {
            // The new player stays in mediaPlayer, but state ERROR keeps isInPlaybackState false,
            // so later calls skip it. Other runtime exceptions from setDataSource are not caught
            // and reach the caller.
            e.printStackTrace();
            state = STATE_ERROR;
            targetState = STATE_ERROR;
            if (listener != null) {
                listener.onStateChanged(dataSource, STATE_ERROR, 0, 0, 0);
            }
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            state = STATE_ERROR;
            targetState = STATE_ERROR;
            if (listener != null) {
                listener.onStateChanged(dataSource, STATE_ERROR, 0, 0, 0);
            }
            return;
        }

        state = STATE_PREPARING;
        if (listener != null) {
            listener.onStateChanged(dataSource, STATE_PREPARING, 0, 0, 0);
        }
    }

    private void scheduleProgress() {
        Message msg = handler.obtainMessage(MSG_PROGRESS);
        handler.sendMessageDelayed(msg, 500);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            super.finalize();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                state = STATE_PAUSED;
                if (listener != null) {
                    listener.onStateChanged(dataSource, STATE_PAUSED, 0, 0, 0);
                }
                stopProgressUpdates();
            }
        }

        targetState = STATE_PAUSED;
    }

    /**
     * Unlike start, a resume before preparation is dropped rather than remembered in targetState.
     */
    public void resume() {
        if (isInPlaybackState()) {
            start();
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onStateChanged(dataSource, STATE_PLAYING, 0, 0, 0);
            }

            scheduleProgress();
        }
        targetState = STATE_PLAYING;
    }

    /**
     * After stop the player is still held but state is IDLE, so start, pause, setLooping and
     * seekTo treat it as not ready until setDataSource prepares a fresh one. The listener hears
     * STATE_COMPLETED here, not STATE_STOPPED.
     */
    public void stop() {
        if (null != mediaPlayer) {
            stopProgressUpdates();
            mediaPlayer.stop();
            state = STATE_IDLE;
            targetState = STATE_IDLE;
            if (listener != null) {
                listener.onStateChanged(dataSource, STATE_COMPLETED, 0, 0, 0);
            }
        }
    }

    public int getDuration() {
//        milliseconds
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isInPlaybackState() {
        // True only for PREPARED, PLAYING, PAUSED and COMPLETED with a player present.
        return !(mediaPlayer == null || state == STATE_ERROR || state == STATE_IDLE || state == STATE_PREPARING);
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public void setDataSource(String path) {
        dataSource = path;
        // A new source discards any seek parked for the old one.
        pendingSeek = 0;
        openAndPrepare();
    }

    public int getCurrentPosition() {
        //        milliseconds
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void setListener(StateListener l) {
        listener = l;
    }

    /**
     * Takes effect only on a prepared player. Before that it returns false and the looping flag
     * keeps its old value, so it has to be called again after STATE_PREPARED.
     */
    public boolean setLooping(boolean needLooping) {

        if (isInPlaybackState()) {
            looping = needLooping;
            mediaPlayer.setLooping(needLooping);
            return true;
        }
        return false;
    }

    /**
     * In a playback state it seeks at once. Otherwise the position waits in pendingSeek until the
     * prepared callback, and a second early call overwrites the first.
     */
    public void seekTo(int position) {
        //  milliseconds
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            pendingSeek = 0;
        } else {
            pendingSeek = position;
        }
    }

    /**
     * clearTargetState only decides whether queued progress ticks are removed; state and
     * targetState go to IDLE either way. With notify the listener gets STATE_STOPPED, and it is
     * dropped in both cases, so later events need a new setListener call.
     */
    public void release(boolean clearTargetState, boolean notify) {
        if (null != mediaPlayer) {
            if (clearTargetState) {
                stopProgressUpdates();
            }
            if (isInPlaybackState()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            state = STATE_IDLE;
            targetState = STATE_IDLE;

            if (listener != null && notify) {
                listener.onStateChanged(dataSource, STATE_STOPPED, 0, 0, 0);
            }
            listener = null;
        }

    }

    public int getAudioSessionId() {
        return 0;
    }

}
