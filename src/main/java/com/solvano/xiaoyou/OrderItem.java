/*
 * Plain mutable record holding contact name, phone, address and detail text, plus an id, code,
 * remark and time value, read and written only through getters and setters.
 */
package com.solvano.xiaoyou;

public class OrderItem {
	private long id;
	private String code;
	private String name;
	private String phone;
	private String address;
	private String detail;
	private String remark;
	/**
	 * Kept as a long with no unit or range enforced here.
	 */
	private long time;

	/**
	 * Leaves every field at its default, null for strings and 0 for id and time, for callers that
	 * fill the item through setters.
	 */
	public OrderItem() {

	}

	/**
	 * Sets only the four contact fields; id and time stay 0 and code and remark stay null.
	 */
	public OrderItem(String name, String phone, String address, String detail) {
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.detail = detail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
