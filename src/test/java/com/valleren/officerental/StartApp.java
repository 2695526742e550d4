package com.valleren.officerental;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valleren.officerental.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: boots the app from its launcher against the stand-in server, waits for the home
 * list, saves what MainActivity shows as a PNG and prints its path. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = AppTestSupport.launch();
		View loadView = main.findViewById(R.id.loadview);
		// Ends when the prompt leaves the loading text or the load view hides, so an error screen
		// also ends the wait.
		AppTestSupport.waitFor(() -> !"加载中".equals(((android.widget.TextView) loadView.findViewById(R.id.prompt))
				.getText().toString()) || loadView.getVisibility() != View.VISIBLE);
		View decor = main.getWindow().getDecorView();
		// The decor size comes from setup's layout; a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = AppTestSupport.target("start.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("MainActivity screen saved to " + png);
	}
}
