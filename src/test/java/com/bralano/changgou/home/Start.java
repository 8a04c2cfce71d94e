/*
 * Opens the home tab against the test server and waits until five separately loaded parts show
 * content. It then renders the whole window to a PNG and prints the server port, the file path and
 * the texts visible on screen. shown() walks the view tree depth first and keeps only views that
 * are visible and have a rectangle on screen.
 */
package com.bralano.changgou.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_Main;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not one of the tests): the shop server stand-in on a free local port, the launcher screen under
 * Robolectric pointed at it; once the home tab has its replies, target/home.png and the texts on screen.
 * From the repository root: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start extends ShopTestCase {

	@Test
	public void run() throws Exception {
		Activity_Main a = main(0);
		// Menu, recommended rows, brand 1, the headline strip and the view pager each need their
		// own reply, so the picture is taken only once all five have content.
		await(() -> ((GridView) a.findViewById(R.id.menu_gridview)).getCount() > 0 && HomeTest.tuiJianRows(a) > 0
				&& ((TextView) a.findViewById(R.id.tv_brand_1)).getText().length() > 0 && texts(a.findViewById(R.id.tou_tiao_jdadver)).trim().length() > 0
				&& texts(a.findViewById(R.id.viewpager)).trim().length() > 0);
		View decor = a.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which the w360dp-h720dp qualifiers fix,
		// and NATIVE graphics mode lets draw() produce real pixels.
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		// Uses the basedir property when it is set, otherwise the current directory.
		File png = new File(System.getProperty("basedir", "."), "target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shop server stand-in on port " + server.port() + "; screen: " + png.getCanonicalPath() + "\n" + shown(decor));
	}

	/** the texts of the views on screen */
	static String shown(View v) {
		// Views that are hidden, or have no visible area on screen, add nothing, and neither do
		// their children.
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return "";
		// A TextView ends the descent with its text plus a newline, or nothing when the text is
		// empty.
		if (v instanceof TextView) return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "\n" : "";
		StringBuilder out = new StringBuilder();
		// Children are visited in index order, so texts come out top to bottom of the tree.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
		return out.toString();
	}
}
