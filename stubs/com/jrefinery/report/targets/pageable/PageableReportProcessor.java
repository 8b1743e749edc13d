/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.targets.pageable;

import com.jrefinery.report.Band;
import com.jrefinery.report.Group;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.function.FunctionInitializeException;
import com.jrefinery.report.targets.pageable.output.G2OutputTarget;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.List;

import javax.swing.table.TableModel;

/** Lays a report out in pages on an output target and draws them. */
public class PageableReportProcessor {

	private final JFreeReport report;
	private G2OutputTarget target;

	public PageableReportProcessor(JFreeReport report) throws ReportProcessingException, FunctionInitializeException {
		this.report = report;
	}

	public void setOutputTarget(G2OutputTarget target) {
		this.target = target;
	}

	/**
	 * Walks the rows in order: a change in a group's fields places the previous group's footer and
	 * the new group's header (on a new page if the header asks for it, but not before the first
	 * group), then each row places the item band. A band that does not fit in what is left of the
	 * page goes to the next one, which starts with the page header.
	 */
	public ReportStateList repaginate() throws ReportProcessingException {
		if (target == null) {
			throw new ReportProcessingException("No output target");
		}
		TableModel data = report.getData();
		List<Group> groups = report.getGroups();
		ReportStateList pages = new ReportStateList();
		newPage(pages, 0);
		for (int row = 0; row < data.getRowCount(); row++) {
			for (int i = groups.size() - 1; i >= 0 && row > 0; i--) {
				if (groups.get(i).isNewGroup(data, row)) {
					place(pages, groups.get(i).getFooter(), row - 1);
				}
			}
			for (Group group : groups) {
				if (group.isNewGroup(data, row)) {
					if (group.getHeader().isPagebreak() && row > 0) {
						newPage(pages, row);
					}
					place(pages, group.getHeader(), row);
				}
			}
			place(pages, report.getItemBand(), row);
		}
		for (int i = groups.size() - 1; i >= 0 && data.getRowCount() > 0; i--) {
			place(pages, groups.get(i).getFooter(), data.getRowCount() - 1);
		}
		return pages;
	}

	private double getHeight(Band band, int row) {
		return band.getHeight(target.getGraphics(), report.getData(), row, target.getPageFormat().getImageableWidth());
	}

	private void newPage(ReportStateList pages, int row) {
		ReportState page = new ReportState();
		page.place(report.getPageHeader(), row, getHeight(report.getPageHeader(), row));
		pages.add(page);
	}

	private void place(ReportStateList pages, Band band, int row) {
		double height = getHeight(band, row);
		ReportState page = pages.get(pages.size() - 1);
		// A band taller than a whole page is placed anyway rather than pushed on forever
		if (page.used + height > target.getPageFormat().getImageableHeight() && page.bands.size() > 1) {
			newPage(pages, row);
			page = pages.get(pages.size() - 1);
		}
		page.place(band, row, height);
	}

	/** Draws the page on the target's graphics, within the imageable area of its page format. */
	public void processPage(ReportState page, G2OutputTarget target) throws ReportProcessingException {
		PageFormat pf = target.getPageFormat();
		for (int i = 0; i < page.bands.size(); i++) {
			Graphics2D g = (Graphics2D) target.getGraphics().create();
			g.clip(new Rectangle2D.Double(pf.getImageableX(), pf.getImageableY(), pf.getImageableWidth(),
					pf.getImageableHeight()));
			g.translate(pf.getImageableX(), pf.getImageableY() + page.offsets.get(i));
			page.bands.get(i).draw(g, report.getData(), page.rows.get(i), pf.getImageableWidth());
			g.dispose();
		}
	}
}
