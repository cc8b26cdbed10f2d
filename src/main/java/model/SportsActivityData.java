package model;

public class SportsActivityData
{
}
