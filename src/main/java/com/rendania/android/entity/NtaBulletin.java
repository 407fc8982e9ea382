package com.rendania.android.entity;

/**
 * 用户公告
 * */
public class NtaBulletin extends LuckBulletin {

}
