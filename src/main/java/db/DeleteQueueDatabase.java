package db;

public class DeleteQueueDatabase
{
}
