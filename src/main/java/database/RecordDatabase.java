package database;

public class RecordDatabase
{
}
