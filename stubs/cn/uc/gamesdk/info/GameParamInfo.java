// Stand-in for the UC game SDK's GameParamInfo (sign-in service), not the vendor's code; holds the cp id and game id.
package cn.uc.gamesdk.info;

public class GameParamInfo {
	private int cpId;
	private int gameId;

	public int getCpId() {
		return cpId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
}
