/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.function;

/** The stand-in has no report functions, so nothing throws it; PageableReportProcessor declares it. */
public class FunctionInitializeException extends Exception {

	private static final long serialVersionUID = 1L;
}
