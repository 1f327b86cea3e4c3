package com.facebook.model;

/** Stand-in for Facebook SDK 3's GraphUser: no user is ever fetched, so it has no members. */
public interface GraphUser
{
}
