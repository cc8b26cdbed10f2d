/*
 * Holds an account and password pair, readable only through its two getters.
 */
package com.valroto.exercise.login;

public class AccountPair {
	private String account;
	private String password;

	public String getAccount() {
		return this.account;
	}

	public String getPassword() {
		return this.password;
	}
}
