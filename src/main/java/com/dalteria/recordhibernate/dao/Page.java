/*
 * Carries paging state between a caller and a DAO query: the caller sets pageNo and pageSize, the
 * query reads getFirstResult and getPageSize as offset and limit, then stores the total and the
 * rows.
 */
package com.dalteria.recordhibernate.dao;

import java.util.List;

/**
 * One page of a paged query: the caller sets the page number and size, the DAO fills in the
 * total row count and the rows of the page.
 */
public class Page<T> {

	/** Page number, counted from 1. */
	private int pageNo = 1;

	private int pageSize = 10;

	/** Number of matching rows over all pages. */
	private int totalPageSize;

	/**
	 * Stays null until a query sets it; ClasstimePloyDaoImpl and AuthorityDaoImpl leave it
	 * untouched when the total is 0.
	 */
	private List<T> result;

	public Page() {
	}

	public Page(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	/** Offset of the page's first row, as the queries' "limit offset,count" takes it. */
	public int getFirstResult() {
		// Example: pageNo 3, pageSize 10 gives offset 20, so rows 21 to 30.
		return (pageNo - 1) * pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalPageSize() {
		return totalPageSize;
	}

	public void setTotalPageSize(int totalPageSize) {
		this.totalPageSize = totalPageSize;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
