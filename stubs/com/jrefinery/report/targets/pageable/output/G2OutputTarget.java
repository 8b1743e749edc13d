/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.targets.pageable.output;

import com.jrefinery.report.targets.pageable.OutputTargetException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

/** Draws report pages on a Graphics2D, such as the one a printer job hands to a Printable. */
public class G2OutputTarget {

	private final Graphics2D graphics;
	private final PageFormat pageFormat;

	public G2OutputTarget(Graphics2D graphics, PageFormat pageFormat) {
		this.graphics = graphics;
		this.pageFormat = pageFormat;
	}

	/** A graphics to measure text on when nothing is to be drawn. */
	public static Graphics2D createEmptyGraphics() {
		return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
	}

	public void open() throws OutputTargetException {
		if (graphics == null || pageFormat == null) {
			throw new OutputTargetException("No graphics or page format to draw on");
		}
	}

	public Graphics2D getGraphics() {
		return graphics;
	}

	public PageFormat getPageFormat() {
		return pageFormat;
	}
}
