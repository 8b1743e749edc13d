/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.targets.pageable;

import com.jrefinery.report.Band;

import java.util.ArrayList;
import java.util.List;

/** One page: the bands placed on it, each with the row it shows and its offset from the top. */
public class ReportState {

	final List<Band> bands = new ArrayList<Band>();
	final List<Integer> rows = new ArrayList<Integer>();
	final List<Double> offsets = new ArrayList<Double>();
	double used = 0;

	void place(Band band, int row, double height) {
		bands.add(band);
		rows.add(row);
		offsets.add(used);
		used += height;
	}
}
