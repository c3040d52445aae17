/*
 * Supplies static helpers: a random yes/no roll used by the ad timer, a bilinear image scaler that
 * weights colour by alpha, and a sprite loader. The loader scales a sheet so that each frame comes
 * out at a requested size. The screen size fields are plain shared statics with no setters here.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteUtil {
	public static boolean rollChance (boolean flag) {
		int x;
		Random random = new Random();
        // nextInt() % 99 ranges from -98 to 98. After the sign flip and increment, x is 1..99, and
        // the test passes for 21..49. That covers 58 of the 197 possible remainders, about 29
        // percent.
        x =  random.nextInt() % 99;
        if (x < 0)
			x = -x;
        
        x++;

        if (x > 20 && x < 50)
			return true;

    	return false;
	}
	/** Image scaling with bilinear filtering (positions in 1/16 pixel steps). */
	public static Image scaleImage (Image original, int targetWidth, int targetHeight) {
		int[] xPositions;
		int[] yPositions;
		int[] xWeights = new int[2];
		int[] yWeights = new int[2];
		int weight, x, y, i, j;

		int[] rowBuffer = new int[original.getHeight() * original.getWidth()];
		original.getRGB(rowBuffer, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
		int[] buffer = new int[targetWidth * targetHeight];

		int sizeX = original.getWidth();
		xPositions = new int[targetWidth];
		// Positions are in sixteenths of a pixel, and each target pixel centre maps to
		// ((2x+1)*sizeX*8)/targetWidth - 8. Scaling 10 pixels to 5 gives 8 for x=0 (pixel 0, half
		// toward pixel 1) and 136 for x=4 (pixels 8 and 9 equally). Clamping keeps both neighbours
		// inside the row.
		int maxPosX = (sizeX - 1) << 4;
		for (x = 0; x < targetWidth; x++) {
			xPositions[x] = (((x << 1) + 1) * sizeX << 3) / targetWidth - 8;
			if (xPositions[x] < 0)
				xPositions[x] = 0;
			else if (xPositions[x] > maxPosX) xPositions[x] = maxPosX;
		}

		int sizeY = original.getHeight();
		yPositions = new int[targetHeight];
		int maxPosY = (sizeY - 1) << 4;
		for (y = 0; y < targetHeight; y++) {
			yPositions[y] = (((y << 1) + 1) * sizeY << 3) / targetHeight - 8;
			if (yPositions[y] < 0)
				yPositions[y] = 0;
			else if (yPositions[y] > maxPosY) yPositions[y] = maxPosY;
		}

		int blend;
		int a, r, g, b;
		int tempA, tempR, tempG, tempB;

		int[] ya = new int[2];
		int[] xa = new int[2];
		for (y = 0; y < targetHeight; y++) {
			ya[0] = (yPositions[y] >>> 4);
			yWeights[1] = (yPositions[y] & 0x0F);
			yWeights[0] = (16 - yWeights[1]);
			// With a zero fraction the second neighbour gets weight 0 and is skipped below, so the
			// last row is never read past.
			ya[1] = (yWeights[1] == 0 ? ya[0] : ya[0] + 1);
			for (x = 0; x < targetWidth; x++) {
				xa[0] = (xPositions[x] >>> 4);
				xWeights[1] = (xPositions[x] & 0x0F);
				xWeights[0] = (16 - xWeights[1]);
				xa[1] = (xWeights[1] == 0 ? xa[0] : xa[0] + 1);
				a = r = g = b = 0;
				blend = weight = 0;
				for (j = 0; j < 2; j++)
					for (i = 0; i < 2; i++)
						if (yWeights[j] != 0 && xWeights[i] != 0) {
							// Weights are products of sixteenths and sum to 256. Colours are
							// summed, weighted by alpha times weight, and later divided by the
							// alpha total, so transparent neighbours add no dark fringe. Each term
							// is at most 255*256*255, so four of them fit in an int.
							weight += (xWeights[i] * yWeights[j]);
							int pixel = rowBuffer[xa[i] + ya[j] * original.getWidth()];
							tempA = pixel >>> 24;
							if (tempA != 0) {
								blend += tempA * (xWeights[i] * yWeights[j]);
								tempR = (pixel >>> 16) & 0xff;
								tempG = (pixel >>> 8) & 0xff;
								tempB = (pixel) & 0xff;
								r += (tempA * (xWeights[i] * yWeights[j])) * tempR;
								g += (tempA * (xWeights[i] * yWeights[j])) * tempG;
								b += (tempA * (xWeights[i] * yWeights[j])) * tempB;
							}
						}
				// When every neighbour is fully transparent, the result stays 0, a transparent
				// black pixel.
				if (blend > 0) {
					a = blend / weight;
					r = r / blend;
					g = g / blend;
					b = b / blend;
				}
				buffer[x + y * targetWidth] = ((a << 24) | (r << 16) | (g << 8) | (b));
			}
		}
		return Image.createRGBImage(buffer, targetWidth, targetHeight, true);
	}

	public static Sprite loadSprite (String spritePath, int frameCount, int directionCount, int frameWidth, int frameHeight) {
		Image src = null;
		try {
            // The sheet is scaled so that each frame becomes frameWidth by frameHeight.
            src = scaleImage(Image.createImage(spritePath), frameWidth * directionCount, frameHeight * frameCount);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Cuts the scaled sheet into directionCount columns and frameCount rows; 3 columns and 2
		// rows of 48-pixel frames come from a 144 by 96 sheet.
		return new Sprite(src, src.getWidth() / directionCount, src.getHeight() / frameCount);
	}

    /**
     * Screen width and height. MenuScreen reads them, so set them before building it.
     */
    public static int screenWidth;
	public static int screenHeight;
}
