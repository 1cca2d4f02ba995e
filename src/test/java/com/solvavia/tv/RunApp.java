/*
 * Starts the app, opens the first channel of the full channel list, switches up once, opens the
 * menu and then draws the decor view into a bitmap, printing what each step reads. The order
 * matters: the menu must be open before its rows are listed and the screenshot is taken.
 */
package com.solvavia.tv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's run: the app under Robolectric against the stub server. It plays the portal page's
 * part (bridge calls) and the remote's (keys), prints what the screen shows and saves a screenshot
 * to target/screenshot.png. Not a test: run it with  mvn test -Dtest=RunApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {

    /**
     * Prints the channel id and name and the current and next programme lines; each time is the
     * hour and minute text views joined with no separator.
     */
    private void printChannel() {
        System.out.println("Channel " + text(R.id.chID) + "  " + text(R.id.chName));
        System.out.println("  now   " + text(R.id.currentProgramTime) + text(R.id.currentProgramTimeMins)
                + "  " + text(R.id.currentProgramTitle));
        System.out.println("  next  " + text(R.id.nextProgramTime) + text(R.id.nextProgramTimeMins)
                + "  " + text(R.id.nextProgramTitle));
    }

    @Test
    public void run() throws Exception {
        start();
        System.out.println("Portal page: " + activity.webView.getUrl());
        loadChannels();
        // The first channel of getRealChannelList(-1) is opened, so the run does not depend on a
        // fixed channel id.
        int first = activity.getRealChannelList(-1).get(0).getId();
        page.showPlayer(String.valueOf(first), 0, 0, false, 0);
        await(() -> !text(R.id.currentProgramTitle).isEmpty());
        printChannel();

        press(KeyEvent.KEYCODE_DPAD_UP);
        // Waits for both a changed channel id and playlist index 1, so the printout shows the new
        // channel rather than the first.
        await(() -> !text(R.id.chID).equals(String.valueOf(first)) && activity.player.getCurrentMediaItemIndex() == 1);
        idle(500);
        printChannel();

        press(KeyEvent.KEYCODE_MENU);
        idle(100);
        RecyclerView menu = activity.findViewById(R.id.menuList);
        System.out.println("Menu:");
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println("  " + ((TextView) menu.getChildAt(i).findViewById(R.id.buttonText)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // The NATIVE graphics mode lets draw produce real pixels; PNG is lossless, so the quality
        // 100 has no effect, and FileOutputStream fails if the target directory does not exist.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
