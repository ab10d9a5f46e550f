// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
// registry serves: a player that records the video it was cued with and whether it plays, and
// tells its listeners as a player would. endVideo() is the device's part: the video reaches its end.
package com.google.android.youtube.player;

public class YouTubePlayer {

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason errorReason);
    }

    public interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    public enum PlayerStyle {
        DEFAULT
    }

    public enum ErrorReason {
        UNKNOWN
    }

    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private OnFullscreenListener fullscreenListener;
    private String videoId;
    private boolean playing;

    /**
     * The style is ignored in this stub, whereas the real player changes its controls to match it.
     */
    public void setPlayerStyle(PlayerStyle style) {
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    /**
     * onLoading and onLoaded both fire inside this call, whereas the real player reports them
     * later, once loading is done.
     */
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        playing = false;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    public void play() {
        if (videoId == null || playing) {
            return;
        }
        playing = true;
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
        if (stateListener != null) {
            stateListener.onVideoStarted();
        }
    }

    public void endVideo() {
        playing = false;
        if (stateListener != null) {
            stateListener.onVideoEnded();
        }
    }

    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
