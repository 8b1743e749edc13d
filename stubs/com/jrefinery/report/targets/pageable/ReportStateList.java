/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.targets.pageable;

import java.util.ArrayList;

/** The pages of a paginated report, one state a page. */
public class ReportStateList extends ArrayList<ReportState> {

	private static final long serialVersionUID = 1L;
}
