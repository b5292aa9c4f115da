/*
 * Models one firework particle as a position, a color and a per-move step. One setPace aims the
 * step away from a given point, at speed pace plus a random 0 to 9 on each axis; the other sets
 * the step directly. setPlace then moves the dot by that step.
 */
package com.valtaza.longer.mmemory.firework.dot;

//小点实体类
public class LittleDot {
	int x=0;
	int y=0;
	
	int color;
	int horizontal = 0;
	int vertical = 0;
	
	public LittleDot(int x,int y,int col) {
		this.x = x;
		this.y = y;
		this.color = col;
	}
	
	public void setPlace() {
		this.x += horizontal;
		this.y += vertical;
		// Steps beyond 3 either way decay toward 0, by 2 per move: 10 becomes 8, 6, 4, 2 and then
		// stays at 2; -10 likewise ends at -2.
		if(horizontal>3){
			horizontal -=2;
		}else if(horizontal<-3){
			horizontal +=2;
		}
		if(vertical>3){
			vertical -=2;
		}else if(vertical<-3){
			vertical +=2;
		}
	}
	
	public void setPace(int pace, int pointX, int pointY) {
		// If the dot sits on the point, distance is 0, 0/0 gives NaN and the int cast makes it 0,
		// leaving only the random part.
		double distance = Math.hypot(Math.abs(this.y*1.0-pointY), Math.abs(this.x*1.0-pointX));
		horizontal = (int) (Math.abs(this.x*1.0-pointX)/distance*pace)+(int)(Math.random()*10);
		vertical = (int)(Math.abs(this.y*1.0-pointY)/distance*pace)+(int)(Math.random()*10);
		
		if(this.x<pointX){
			horizontal *= -1;	
		}
		if(this.y<pointY){
			vertical *=-1;	
		}
	}
	
	public void setPace(int paceX, int paceY) {
		this.horizontal = paceX;
		this.vertical = paceY;
	}
}
