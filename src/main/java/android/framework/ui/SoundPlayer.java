/*
 * Plays one of two short sound resources, each call creating its own MediaPlayer and releasing it
 * once playback completes. Any exception during creation or start is shown as a short toast
 * instead of being thrown.
 */
package android.framework.ui;

import android.app.ui.AppResources;
import android.framework.config.AppConfig;
import android.framework.util.ToastUtil;
import android.media.MediaPlayer;
import android.widget.Toast;

public class SoundPlayer {
    /**
     * 播放成功
     */
    public static void playOkSound() {
        try {
            MediaPlayer mp = MediaPlayer.create(AppConfig.appContext, AppResources.SoundIds.ok);
            // start() returns while playback continues, so the player is released in the
            // completion callback instead of right after starting it.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            // Audio failures are shown to the user and never reach the caller.
            ToastUtil.show(e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 播放失败
     */
    public static void playErrorSound() {
        try {
            MediaPlayer mp = MediaPlayer.create(AppConfig.appContext, AppResources.SoundIds.error);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            ToastUtil.show(e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

}
