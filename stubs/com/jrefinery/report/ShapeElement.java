/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

import javax.swing.table.TableModel;

/** A shape, such as a line, drawn with its stroke and colour. */
public class ShapeElement extends Element {

	private final Color paint;
	private final Stroke stroke;
	private final Shape shape;

	ShapeElement(Color paint, Stroke stroke, Shape shape) {
		super(shape.getBounds2D());
		this.paint = paint;
		this.stroke = stroke;
		this.shape = shape;
	}

	@Override
	public double getBottom(Graphics2D g, TableModel data, int row, double width) {
		return bounds.getMaxY();
	}

	@Override
	public void draw(Graphics2D g, TableModel data, int row, double width) {
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
	}
}
