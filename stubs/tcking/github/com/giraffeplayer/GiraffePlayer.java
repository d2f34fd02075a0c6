/*
 * Stand-in for a video player library. It renders nothing: play(url) tells the control-panel
 * listener that the controls show, then reads the URL in the background and reports back on the
 * main thread, to the listeners set by then: onInfo with MEDIA_INFO_VIDEO_RENDERING_START once data
 * arrives and the completion runnable at its end, or onError with MEDIA_ERROR_UNKNOWN when the URL
 * can't be read. No length is known.
 */
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class GiraffePlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnControlPanelVisibilityChangeListener controlPanelListener;
    private Runnable completionListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    public GiraffePlayer(Activity activity) {
    }

    /**
     * Ignored in this stub; the library's player switches the activity to full screen here.
     */
    public void playInFullScreen(boolean fullScreen) {
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
    }

    public void onControlPanelVisibilityChang(OnControlPanelVisibilityChangeListener listener) {
        this.controlPanelListener = listener;
    }

    public void play(final String url) {
        if (controlPanelListener != null) {
            controlPanelListener.change(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    byte[] buffer = new byte[8192];
                    int read = in.read(buffer);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (infoListener != null) {
                                infoListener.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                            }
                        }
                    });
                    while (read != -1) {
                        read = in.read(buffer);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (completionListener != null) {
                                completionListener.run();
                            }
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (errorListener != null) {
                                errorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public int getDuration() {
        // Always 0 in this stub; the library's player gives the loaded video's length.
        return 0;
    }

    public GiraffePlayer onComplete(Runnable runnable) {
        this.completionListener = runnable;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    /**
     * Empty in this stub, as are onResume and onDestroy; the library's player pauses, resumes and
     * releases its video in them.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public interface OnControlPanelVisibilityChangeListener {
        void change(boolean isShowing);
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }
}
