/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/** Builds report elements and groups; the names that the callers give them are not needed here. */
public class ItemFactory {

	public static TextElement createLabelElement(String name, Rectangle2D bounds, Color paint, int alignment,
			Font font, String labeltext) {
		return new TextElement(bounds, paint, alignment, font, labeltext, null);
	}

	public static TextElement createStringElement(String name, Rectangle2D bounds, Color paint, int alignment,
			Font font, String nullString, String field) {
		return new TextElement(bounds, paint, alignment, font, nullString, field);
	}

	public static ShapeElement createLineShapeElement(String name, Color paint, Stroke stroke, Line2D shape) {
		return new ShapeElement(paint, stroke, shape);
	}

	/** The font and paint are defaults for the band's elements; every element here carries its own. */
	public static GroupHeader createGroupHeader(float height, Font defaultFont, Color defaultPaint, boolean pagebreak) {
		return new GroupHeader(height, pagebreak);
	}

	public static GroupFooter createGroupFooter(float height, Font defaultFont, Color defaultPaint) {
		return new GroupFooter(height);
	}

	public static Group createGroup(String name, List<String> fields, GroupFooter footer, GroupHeader header) {
		return new Group(fields, footer, header);
	}
}
