/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import javax.swing.SwingConstants;

public class ElementAlignment {

	public static final ElementAlignment LEFT = new ElementAlignment(SwingConstants.LEFT);
	public static final ElementAlignment RIGHT = new ElementAlignment(SwingConstants.RIGHT);

	private final int oldAlignment;

	private ElementAlignment(int oldAlignment) {
		this.oldAlignment = oldAlignment;
	}

	/** The alignment as the int that ItemFactory takes (a SwingConstants value). */
	public int getOldAlignment() {
		return oldAlignment;
	}
}
