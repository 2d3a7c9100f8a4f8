/*
 * Holds an inviter's name, fixed at creation, and a count of rewards waiting for them, which
 * setTimes can change.
 */
package com.github.sydalia.InviteTheWorld.classes;

//Un invitador y cuantas recompensas le esperan
public class CPlayerReward {
	private String name;
	private int times;
	
	public CPlayerReward(String name, int times)
	{
		this.name = name;
		this.times = times;
	}
	
	public String getName() {
		return name;
	}
	public int getTimes() {
		return times;
	}
	public void setTimes(int times) {
		this.times = times;
	}
}
