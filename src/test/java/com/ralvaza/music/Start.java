/*
 * Runs the app under Robolectric as a JUnit test: it copies a host music folder into the emulated
 * public Music directory, launches the app, renders the final screen to a PNG and prints the text
 * it shows. main hands the class to JUnitCore, and the test method calls launch. launch opens the
 * launcher activity, advances the main looper, then opens whatever activity that one started. The
 * drawn decor view is finally walked by print.
 */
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

/** The start: -Dmusic=DIR goes into the Music folder, the app starts, -Dshot=FILE shows it, its text is printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		JUnitCore.main(Start.class.getName());
	}

	/** the launcher activity, then the one it starts; MediaPlayer knows every file */
	static ActivityController<Activity> launch() throws Exception {
		// Every data source reports a 180000 ms duration with no preparation delay, so preparing
		// any copied file succeeds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
		// One simulated second lets the splash screen's posted work run, so it has started its
		// next activity before that intent is read.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		ActivityController<Activity> main = start(shadowOf(splash).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		return main;
	}

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> start(Intent intent) throws Exception {
		// The activity class comes from the intent's component name, and setup() takes it through
		// create, start and resume, so its views are laid out.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup();
	}

	@Test
	public void start() throws Exception {
		// Without -Dmusic the path is "none", which normally doesn't exist, so the loop gets an
		// empty array.
		Path dir = Paths.get(System.getProperty("music", "none"));
		Path music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toPath();
		// Files.walk yields dir itself first and parents before children, so folders exist before
		// the files inside them are copied.
		for (Path file : Files.exists(dir) ? Files.walk(dir).toArray(Path[]::new) : new Path[0]) {
			// Skipping existing directories matters for the root, which relativizes to an empty
			// path and maps onto the Music folder itself; for example /x/a/b.mp3 goes to
			// Music/a/b.mp3.
			if (!Files.isDirectory(music.resolve(dir.relativize(file).toString()))) {
				Files.copy(file, music.resolve(dir.relativize(file).toString()));
			}
		}
		View screen = launch().get().getWindow().getDecorView();
		// The qualifiers give a 360 by 640 dp screen at xhdpi (2x), so this is about 720 by 1280
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(System.getProperty("shot", "target/screen.png")));
		print(screen.findViewById(android.R.id.content));
	}

	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		// Children are visited only while their parent is shown, so text inside hidden groups is
		// skipped, though a hidden TextView still prints its own text.
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
