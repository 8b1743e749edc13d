/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

public class GroupHeader extends Band {

	private final boolean pagebreak;

	GroupHeader(float height, boolean pagebreak) {
		super(height);
		this.pagebreak = pagebreak;
	}

	/** Whether each new group after the first starts on a new page. */
	public boolean isPagebreak() {
		return pagebreak;
	}
}
