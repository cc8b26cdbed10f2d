/*
 * Mutable holder for an order's payment details: status, quantity, amount, balance, pay time,
 * signature, nonce, prepay id, item list and server time. Every field is private and set through
 * its own setter.
 */
package com.valroto.exercise;

import java.util.ArrayList;
import java.util.List;

public class OrderInfo {

	 private int payStatus;
	 private int quantity;
	 private int amount;
	 private int balance;
	 private String payTime;
	 private String sign;
	 private String nonceStr;
	 private String prepayId;
	 /**
	  * Starts as an empty list, so a fresh instance holds no null here until setItems is given
	  * one.
	  */
	 private List items = new ArrayList();
	 private int serverTime;

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	/**
	 * Keeps the caller's list reference as it is, so later changes made through that list show up
	 * here.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
}
