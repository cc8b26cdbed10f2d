package db;

public class DataManager
{
}
