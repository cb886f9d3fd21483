// Stand-in for the UC game SDK's UCLoginFaceType (sign-in service), not the vendor's code; the login face type the project uses.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
