// Stand-in for the UC game SDK's UCLogLevel (sign-in service), not the vendor's code; the log level the project uses.
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
