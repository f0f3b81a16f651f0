package com.ralvaza.music;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.*;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.*;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start: copies -Dmusic=DIR into the device's Music folder, starts the app, writes -Dshot=FILE, prints the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** the device's part: MediaPlayer knows every file; the launcher activity starts, then the one it starts */
    static ActivityController<Activity> launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<Activity> main = start(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> start(Intent intent) throws Exception {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Path music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toPath();
        Path dir = Paths.get(System.getProperty("music", "/nonexistent"));
        for (Path file : Files.exists(dir) ? Files.walk(dir).toArray(Path[]::new) : new Path[0]) {
            Path target = music.resolve(dir.relativize(file).toString());
            if (!Files.isDirectory(target)) {
                Files.copy(file, target);
            }
        }
        View screen = launch().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(screen.findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && view.isShown() && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
