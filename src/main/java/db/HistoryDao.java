package db;

public class HistoryDao
{
}
