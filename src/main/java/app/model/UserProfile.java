/*
 * Serializable profile model extending AbstractBaseModel, with fields for identity, age, rank,
 * level, balance, rating, position, signature and social counts. Every field is public, so callers
 * can read or write them directly as well as through the accessors, which store and return values
 * unchanged.
 */
package app.model;

import com.valroto.exercise.AbstractBaseModel;

import java.io.Serializable;

public class UserProfile extends AbstractBaseModel implements Serializable
{
	public int id;
	public int age;
	public int rank;
	public int level;
	public String nickname;
	public int total;
	/**
	 * balance and rating are doubles, so their values carry binary floating-point rounding.
	 */
	public double balance;
	public double rating;
	/**
	 * latitude and longitude are plain doubles; no range is checked when they are set.
	 */
	public double latitude;
	public double longitude;
	public String signature;
	/**
	 * fans, follows and rank (like id) have getters but no setters here; they can be assigned only
	 * through the public fields.
	 */
	public int fans;
	public int follows;
	public int gifts;
	public int status;
	public String avatar;
	public String getAvatar() {
		return avatar;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public int getStatus() {
		return status;
	}
	public void setRating(double rating) {
		this.rating = rating;
	}
	public void setGifts(int gifts) {
		this.gifts = gifts;
	}
	public void setNickname(String name) {
		this.nickname = name;
	}
	public int getGifts() {
		return gifts;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getFollows() {
		return follows;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getRank() {
		return rank;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getId()
	{
		return id;
	}
	public int getAge()
	{
		return age;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public String getNickname() {
		return nickname;
	}
	public int getTotal()
	{
		return total;
	}
	
	
	public double getBalance()
	{
		return balance;
	}
	
	public double getRating()
	{
		return rating;
	}
	
	public double getLatitude()
	{
		return latitude;
	}
	
	public double getLongitude()
	{
		return longitude;
	}
	
	public String getSignature()
	{
		return signature;
	}
	
	public int getFans()
	{
		return fans;
	}
}
