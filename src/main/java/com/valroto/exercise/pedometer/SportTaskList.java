/*
 * A bean holding one raw List, returned exactly as it was set.
 */
package com.valroto.exercise.pedometer;

import java.util.List;

public class SportTaskList
{
	private List tasks;

	public List getTasks()
	{
		return tasks;
	}

	public void setTasks(List tasks)
	{
		this.tasks = tasks;
	}
}
