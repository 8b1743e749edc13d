/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

public class GroupFooter extends Band {

	GroupFooter(float height) {
		super(height);
	}
}
