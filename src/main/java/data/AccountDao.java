package data;

public class AccountDao
{
}
