/*
 * Public-field comment notice; every value is text except the int fields type and isDelete.
 */
package model;

public class CommentNotice
{
	public int type;
	public String pic;
	public String id;
	public String findId;
	public String uid;
	public String content;
	public String wav;
	public String wavTime;
	public String inputTime;
	public String name;
	public String img;
	public String time;
	public int isDelete;
}
