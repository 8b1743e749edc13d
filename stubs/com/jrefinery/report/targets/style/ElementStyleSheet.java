/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report.targets.style;

import java.util.HashMap;
import java.util.Map;

public class ElementStyleSheet {

	/** A text element with this property wraps its text into its width and grows downwards. */
	public static final String DYNAMIC_HEIGHT = "dynamic-height";

	private final Map<String, Boolean> properties = new HashMap<String, Boolean>();

	public void setBooleanStyleProperty(String key, boolean value) {
		properties.put(key, value);
	}

	public boolean getBooleanStyleProperty(String key) {
		return Boolean.TRUE.equals(properties.get(key));
	}
}
