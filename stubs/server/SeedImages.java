// Stand-in for the app's backend: pictures that staff would publish (tile icons, banners, news photos).
// /img/<name> for a name that was not uploaded answers a plain coloured square drawn here, its colour taken from the name.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class SeedImages {

	static byte[] png(String name) throws IOException {
		int h = name.hashCode();
		Color c = new Color(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f));
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 96; y++)
			for (int x = 0; x < 96; x++)
				img.setRGB(x, y, c.getRGB());
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", bo);
		return bo.toByteArray();
	}
}
