/*
 * Treats an image as one vertical strip of equal-height cells and draws a single cell, chosen by
 * index, through ScaledGraphics. The constructor precomputes each row's top offset, and draw uses
 * those offsets.
 */
import javax.microedition.lcdui.Image;

public final class TileSheet {
	private int rowCount;
	private int cellWidth;
	private Image image;
	private int[] rowOffsets;
	private int cellHeight;
	private static int[] constants;
	private int imageHeight;

	static {
		NHQuyet.regClass(80);
		_cinitclone();
	}

	public TileSheet(Image image, int cellWidth, int cellHeight) {
		this.image = image;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		imageHeight = image.getHeight();
		// Integer division drops a partial bottom row; for example, a 100-pixel image with
		// 32-pixel cells gives 3 rows, and row 2 starts at 64. A cell height of zero throws
		// ArithmeticException.
		rowCount = imageHeight / cellHeight;
		rowOffsets = new int[rowCount];
		int row = constants[0];
		while (isLess(row, rowCount)) {
			rowOffsets[row] = row * cellHeight;
			row++;
		}
	}

	private static boolean isNotNegative(int value) {
		return value >= 0;
	}

	public final void draw(int index, int x, int y, int transform, int anchor, ScaledGraphics graphics) {
		// An index outside the rows draws nothing instead of throwing.
		if (isNotNegative(index) && isLess(index, rowCount)) {
			graphics.drawRegionScaled(image, constants[0], rowOffsets[index], cellWidth, cellHeight, transform, x, y, anchor);
		}
	}

	private static void initConstants() {
		constants = new int[1];
		constants[0] = (0x71 ^ 0x21 ^ (0xdd ^ 0xbe)) & (79 + 96 - 104 + 66 ^ 11 + 81 - 20 + 114 ^ -" ".length());
	}

	public static void _cinitclone() {
		initConstants();
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	public static void _clears() {
	}
}
