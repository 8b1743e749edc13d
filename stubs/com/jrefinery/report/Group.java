/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import java.util.List;

import javax.swing.table.TableModel;

/** Rows with equal values in the group's fields form one group, framed by its header and footer. */
public class Group {

	private final List<String> fields;
	private final GroupFooter footer;
	private final GroupHeader header;

	Group(List<String> fields, GroupFooter footer, GroupHeader header) {
		this.fields = fields;
		this.footer = footer;
		this.header = header;
	}

	public GroupHeader getHeader() {
		return header;
	}

	public GroupFooter getFooter() {
		return footer;
	}

	/** Whether a row starts a new group: the first row, or one whose fields differ from the row before. */
	public boolean isNewGroup(TableModel data, int row) {
		if (row == 0) {
			return true;
		}
		for (int col = 0; col < data.getColumnCount(); col++) {
			if (fields.contains(data.getColumnName(col))) {
				Object before = data.getValueAt(row - 1, col);
				Object now = data.getValueAt(row, col);
				if (before == null ? now != null : !before.equals(now)) {
					return true;
				}
			}
		}
		return false;
	}
}
