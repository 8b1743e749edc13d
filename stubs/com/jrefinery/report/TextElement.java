/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import com.jrefinery.report.targets.style.ElementStyleSheet;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

/**
 * A label (fixed text) or a string element (the value of a column of the report's data, or the
 * null string where that value is null).
 */
public class TextElement extends Element {

	private final ElementStyleSheet style = new ElementStyleSheet();
	private final Color paint;
	private final int alignment;
	private final Font font;
	private final String text;
	private final String field;

	TextElement(Rectangle2D bounds, Color paint, int alignment, Font font, String text, String field) {
		super(bounds);
		this.paint = paint;
		this.alignment = alignment;
		this.font = font;
		this.text = text;
		this.field = field;
	}

	public ElementStyleSheet getStyle() {
		return style;
	}

	private String getText(TableModel data, int row) {
		if (field == null) {
			return text;
		}
		for (int col = 0; col < data.getColumnCount(); col++) {
			if (field.equals(data.getColumnName(col))) {
				Object value = data.getValueAt(row, col);
				return value == null ? text : value.toString();
			}
		}
		return text;
	}

	/**
	 * One line, or with DYNAMIC_HEIGHT the text wrapped at spaces into the element's width, cut
	 * to what the band leaves to the right of the element.
	 */
	private List<String> getLines(FontMetrics fm, String s, double width) {
		List<String> lines = new ArrayList<String>();
		if (!style.getBooleanStyleProperty(ElementStyleSheet.DYNAMIC_HEIGHT)) {
			lines.add(s);
			return lines;
		}
		for (String paragraph : s.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && fm.stringWidth(longer) > Math.min(bounds.getWidth(), width - bounds.getX())) {
					lines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	@Override
	public double getBottom(Graphics2D g, TableModel data, int row, double width) {
		FontMetrics fm = g.getFontMetrics(font);
		double height = getLines(fm, getText(data, row), width).size() * fm.getHeight();
		return bounds.getY() + Math.max(bounds.getHeight(), height);
	}

	@Override
	public void draw(Graphics2D g, TableModel data, int row, double width) {
		FontMetrics fm = g.getFontMetrics(font);
		g.setFont(font);
		g.setPaint(paint);
		double y = bounds.getY() + fm.getAscent();
		for (String line : getLines(fm, getText(data, row), width)) {
			double x = bounds.getX();
			// In this stub every alignment other than RIGHT is drawn as LEFT, while JFreeReport
			// also centres text.
			if (alignment == SwingConstants.RIGHT) {
				x = bounds.getMaxX() - fm.stringWidth(line);
			}
			g.drawString(line, (float) x, (float) y);
			y += fm.getHeight();
		}
	}
}
