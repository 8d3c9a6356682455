/*
 * Holds one purchase record of receipt, SKU, user and dates, and converts it to and from JSON with
 * Gson, which reads and writes the private fields by their names. Two records are equal when
 * receipt, SKU and user id match, whatever their dates.
 */
package com.xf.sea.store.amazon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class EntitlementRecord {

	public static final long DATE_NOT_SET = -1;

	public static EntitlementRecord fromJSon(String string) {
		GsonBuilder builder = new GsonBuilder();
		builder.setPrettyPrinting();

		Gson gson = builder.create();

		// Gson sets the private fields directly; a key absent from the JSON leaves a long date at
		// 0, not DATE_NOT_SET.
		EntitlementRecord ery = gson.fromJson(string, EntitlementRecord.class);
		return ery;
	}


	private String receiptId;

	private String sku;

	private String userId;

	private long cancelDate;

	private long purchaseDate;

	@Override
	public boolean equals(Object obj) {
		// Also false when obj is null, since instanceof fails on null.
		if(!(obj instanceof EntitlementRecord)) return false;
		EntitlementRecord e = (EntitlementRecord)obj;

		// Dates are not compared. A null receiptId, sku or userId on this record throws
		// NullPointerException, while a null on the other record only yields false.
		boolean result = getReceiptId().equals(e.getReceiptId()) && getSku().equals(e.getSku()) && getUserId().equals(e.getUserId());
		return result;
	}

	public long getCancelDate() {
		return this.cancelDate;
	}

	public long getPurchaseDate() {
		return this.purchaseDate;
	}

	public String getReceiptId() {
		return this.receiptId;
	}

	public String getSku() {
		return this.sku;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setCancelDate(long cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setPurchaseDate(long aPurchaseDate) {
		this.purchaseDate = aPurchaseDate;
	}

	public void setReceiptId(String aReceiptId) {
		this.receiptId = aReceiptId;
	}

	public void setSku(String aSKU) {
		this.sku = aSKU;
	}

	public void setUserId(String aUserId) {
		this.userId = aUserId;
	}

	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
		builder.setPrettyPrinting();
		Gson gson = builder.create();
		// Keys are the field names, so fromJSon can read this output back.
		String s = gson.toJson(this);
		return s;
	}
}
