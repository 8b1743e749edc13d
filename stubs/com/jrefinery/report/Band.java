/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/** A horizontal strip of the report: the page header, a group's header or footer, or the item band. */
public class Band {

	private final float height;
	private final List<Element> elements = new ArrayList<Element>();

	public Band() {
		this(0);
	}

	Band(float height) {
		this.height = height;
	}

	public void addElement(Element e) {
		elements.add(e);
	}

	/** Its own height or the lowest of its elements for that row, whichever is larger. */
	public double getHeight(Graphics2D g, TableModel data, int row, double width) {
		double h = height;
		for (Element e : elements) {
			h = Math.max(h, e.getBottom(g, data, row, width));
		}
		return h;
	}

	public void draw(Graphics2D g, TableModel data, int row, double width) {
		for (Element e : elements) {
			e.draw(g, data, row, width);
		}
	}
}
