/*
 * Stand-in for JFreeReport 0.8 (com.jrefinery.report), which no registry serves: a small working
 * replacement with only the members that CitasMed calls.
 */
package com.jrefinery.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/** A report: a page header, groups with headers and footers, an item band per row, and the rows. */
public class JFreeReport {

	private String name;
	private final Band pageHeader = new Band();
	private final Band itemBand = new Band();
	private final List<Group> groups = new ArrayList<Group>();
	private TableModel data = new DefaultTableModel();

	public void setName(String name) {
		this.name = name;
	}

	public Band getPageHeader() {
		return pageHeader;
	}

	public Band getItemBand() {
		return itemBand;
	}

	public void addGroup(Group group) {
		groups.add(group);
	}

	public List<Group> getGroups() {
		return groups;
	}

	public void setData(TableModel data) {
		this.data = data;
	}

	public TableModel getData() {
		return data;
	}
}
