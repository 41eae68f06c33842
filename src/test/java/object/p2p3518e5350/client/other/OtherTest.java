/*
 * Robolectric tests, run with native graphics so that bitmaps are really encoded and decoded,
 * check that the more-functions screen opens without finishing. They also check that
 * PictSet.readBitmapAutoSize scales a written PNG to the asked size and returns null for a missing
 * or non-image file.
 */
package object.p2p3518e5350.client.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void moreFunctionsScreenOpens() {
		assertFalse(Robolectric.buildActivity(OtherMoreFunctionActivity.class).setup().get()
				.isFinishing());
	}

	@Test
	public void pictureIsReducedToTheAskedSize() throws Exception {
		File picture = folder.newFile("picture.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 100 by 50 picture asked for at 50 by 25 must come back at exactly half in each
			// side.
			Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Bitmap bitmap = PictSet.readBitmapAutoSize(picture.getPath(), 50, 25);
		assertEquals(50, bitmap.getWidth());
		assertEquals(25, bitmap.getHeight());
	}

	@Test
	public void unreadablePictureGivesNull() throws Exception {
		assertNull(PictSet.readBitmapAutoSize(new File(folder.getRoot(), "gone.png").getPath(), 20, 10));
		File text = folder.newFile("note.png");
		// The .png name holding text bytes makes the null come from failed decoding rather than
		// from a missing file.
		Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
		assertNull(PictSet.readBitmapAutoSize(text.getPath(), 20, 10));
	}
}
