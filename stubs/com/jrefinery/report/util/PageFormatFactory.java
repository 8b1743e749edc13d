/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.util;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class PageFormatFactory {

	/** Width and height of an A4 sheet in points (1/72 inch). */
	public static final int[] A4 = { 595, 842 };

	private static final PageFormatFactory INSTANCE = new PageFormatFactory();

	public static PageFormatFactory getInstance() {
		return INSTANCE;
	}

	public Paper createPaper(int[] size) {
		Paper paper = new Paper();
		paper.setSize(size[0], size[1]);
		paper.setImageableArea(0, 0, size[0], size[1]);
		return paper;
	}

	/** Sets the printable area inside the given borders, in millimetres. */
	public void setBordersMm(Paper paper, double top, double left, double bottom, double right) {
		double mm = 72 / 25.4;
		paper.setImageableArea(left * mm, top * mm, paper.getWidth() - (left + right) * mm,
				paper.getHeight() - (top + bottom) * mm);
	}

	public PageFormat createPageFormat(Paper paper, int orientation) {
		PageFormat pf = new PageFormat();
		pf.setPaper(paper);
		pf.setOrientation(orientation);
		return pf;
	}
}
