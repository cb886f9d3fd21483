// Stand-in for the UC game SDK's UCOrientation (sign-in service), not the vendor's code; the screen orientation the project uses.
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
