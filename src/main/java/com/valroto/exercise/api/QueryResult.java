package com.valroto.exercise.api;

/**
 * Reply from ApiClient. RequestThread treats status 0 as success and status -1 with data "error"
 * or "limit" as failure.
 */
public class QueryResult {
	private int total;
	private int status;
	private String data;
	private int page;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

	/** The status, under the name most callers read it by. */
	public int getCode() {
		return status;
	}

	/** The data, under the name most callers read it by. */
	public String getMessage() {
		return data;
	}
}
