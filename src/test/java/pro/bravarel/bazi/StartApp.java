package pro.bravarel.bazi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the server replacement, then the app in its Robolectric host, launched as Android
 * launches it. The first start asks for consent, which is given as a user would; once the splash
 * hands over, the screen showing and its texts are printed and a picture is written to
 * target/start-app.png (the consent dialog to target/start-app-consent.png).
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public final AppHarness app = new AppHarness();

    @Test
    public void start() throws IOException {
        System.out.println("server: " + app.server.rootUrl());
        Activity splash = app.launch();
        System.out.println("launched: " + AppHarness.name(splash));
        app.idleFor(400);
        if (app.dialog() != null) {
            System.out.println("consent dialog: " + app.texts());
            snap(app.dialog().getWindow().getDecorView(), "target/start-app-consent.png");
            app.clickInDialog(R.id.tv_up_agree);
        }
        Activity shown = app.nextStartedActivity();
        app.idleFor(500);
        System.out.println("showing: " + AppHarness.name(shown));
        for (String text : app.texts()) {
            System.out.println("  text: " + text);
        }
        snap(shown.getWindow().getDecorView(), "target/start-app.png");
    }

    private static void snap(View view, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
