package model;

public class SportUser
{
}
