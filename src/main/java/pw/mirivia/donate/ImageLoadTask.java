package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import pw.mirivia.core.PendingResult;

/**
 * Makes a texture of a picked image file on the render thread and hands it to the loader; a file
 * that is no image gives null.
 */
final class ImageLoadTask implements Runnable {
	private PendingResult loader;
	private byte[] data;

	ImageLoadTask(PendingResult loader, byte[] data) {
		this.loader = loader;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			// A texture needs the GL context, hence the render thread; the whole byte array is
			// decoded.
			loader.setResult(new Texture(new Pixmap(data, 0, data.length)));
		} catch (GdxRuntimeException e) {
			Gdx.app.error("pickImage", "not an image", e);
			// Null marks an unreadable file, and the texture task treats it as no pick.
			loader.setResult(null);
		}
	}
}
