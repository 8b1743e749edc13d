/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.table.TableModel;

/** An element of a band, placed at its bounds relative to the band's top left corner. */
public abstract class Element {

	protected final Rectangle2D bounds;

	protected Element(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	/**
	 * The lowest point the element reaches when it shows the given row of the data in a band of
	 * the given width.
	 */
	public abstract double getBottom(Graphics2D g, TableModel data, int row, double width);

	public abstract void draw(Graphics2D g, TableModel data, int row, double width);
}
