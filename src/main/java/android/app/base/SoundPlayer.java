/*
 * Plays a named sound from app file storage, downloading it from the server once if it is not
 * there yet. The file is cached under "sound_" plus fileName, for example "sound_beep.wav", so
 * later calls play it without a request.
 */
package android.app.base;

import android.framework.config.AppConfig;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

public class SoundPlayer extends android.framework.ui.SoundPlayer {
    public static void playSound(final String fileName) {
        if (StringUtil.isEmpty(fileName)) return;
        final String filePath = "sound_" + fileName;

        if (!AppConfig.fileExists(filePath)) {
            // The file name is sent as the cmdName of GetSound. The reply's object result is taken
            // as the raw file bytes, written to the cache and then played.
            ClientInvoker.sendCommand("android.app.ui.sys.Login_Activity",
                    "GetSound", fileName, null, new ResultCallback() {
                        @Override
                        public void onResult(Task task,
                                             String errMessage) {
                            if (task.getObjectResult() != null) {
                                AppConfig.writeFile(filePath, (byte[])task.getObjectResult());
                                playFile(filePath);
                            }
                        }

                    });
        } else {
            playFile(filePath);
        }
    }

    private static void playFile(String filePath) {
        File f = AppConfig.appContext.getFileStreamPath(filePath);
        if (f == null) return;
        Uri uri = Uri.fromFile(f);
        // MediaPlayer.create returns null when the file cannot be prepared, and in that case
        // nothing plays.
        MediaPlayer player = MediaPlayer.create(AppConfig.appContext, uri);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }
}
