/*
 * Describes one training plan: name, thumbnail, grade, body position, time, calories, a file link,
 * action and user counts, and the lists of users and action images. It is Serializable, so the
 * TrainUser and ImageItem entries in its lists must be too.
 */
package order;

import app.model.ImageItem;
import java.util.ArrayList;

public class TrainInfo implements java.io.Serializable
{
	private int id;
	private String trainName;
	private String thumb;
	private int grade;
	private String position;
	private int trainTime;
	private double trainCalorie;
	private String fileUrl;
	/**
	 * actionNum and trainCount are stored counts, not derived from the sizes of actionList or
	 * userList, so a list may hold a different number of entries than its count says.
	 */
	private int actionNum;
	private int trainCount;
	/**
	 * Both lists are kept by reference: the setters store the list passed and the getters return
	 * that same list, so a caller's later changes show here.
	 */
	private ArrayList<TrainUser> userList;
	private ArrayList<ImageItem> actionList;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTrainName()
	{
		return trainName;
	}

	public void setTrainName(String trainName)
	{
		this.trainName = trainName;
	}

	public String getThumb()
	{
		return thumb;
	}

	public void setThumb(String thumb)
	{
		this.thumb = thumb;
	}

	public int getGrade()
	{
		return grade;
	}

	public void setGrade(int grade)
	{
		this.grade = grade;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public int getTrainTime()
	{
		return trainTime;
	}

	public void setTrainTime(int trainTime)
	{
		this.trainTime = trainTime;
	}

	public double getTrainCalorie()
	{
		return trainCalorie;
	}

	public void setTrainCalorie(double trainCalorie)
	{
		this.trainCalorie = trainCalorie;
	}

	public String getFileUrl()
	{
		return fileUrl;
	}

	public void setFileUrl(String fileUrl)
	{
		this.fileUrl = fileUrl;
	}

	public int getActionNum()
	{
		return actionNum;
	}

	public void setActionNum(int actionNum)
	{
		this.actionNum = actionNum;
	}

	public int getTrainCount()
	{
		return trainCount;
	}

	public void setTrainCount(int trainCount)
	{
		this.trainCount = trainCount;
	}

	public ArrayList<TrainUser> getUserList()
	{
		return userList;
	}

	public void setUserList(ArrayList<TrainUser> userList)
	{
		this.userList = userList;
	}

	public ArrayList<ImageItem> getActionList()
	{
		return actionList;
	}

	public void setActionList(ArrayList<ImageItem> actionList)
	{
		this.actionList = actionList;
	}
}
