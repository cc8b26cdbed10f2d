package db;

public class DailyRecordDatabase
{
}
