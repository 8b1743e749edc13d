/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.targets.pageable;

public class OutputTargetException extends Exception {

	private static final long serialVersionUID = 1L;

	public OutputTargetException(String message) {
		super(message);
	}
}
