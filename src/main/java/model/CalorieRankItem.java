/*
 * Public-field calorie ranking row; calories and times are kept as text.
 */
package model;

public class CalorieRankItem
{
	public int id;
	public String name;
	public String img;
	public String calories;
	public String times;
}
