package com.dorladex.ringoffire3;

/**
 * rules is static and shared across the app. Rules fills it and Game reads from it.
 */
public class GlobalVariables extends Game {
	int[][] cards = new int[52][3];
	private static String[] rules = new String[15];
	
	public GlobalVariables() {
		resetCards();
	}
	
	public void resetCards() {
		for(int y = 0; y < 52; y++) {
			cards[y][0] = y + 1;
		}
		for(int z = 1; z < 5; z++) {
			int i = (z - 1) * 13;
			for(int y = 0; y < 13; y++) {
				cards[y + i][1] = z;
			}
		}
		for(int y = 0; y < 52; y++) {
			cards[y][2] = 1;
		}
	}
	
	/**
	 * ruleNum is 1-based from 1 to 15: ranks 1-13, 14 for the last king, 15 for the circle-break flag.
	 */
	public static String getRule(int ruleNum) {
		return rules[ruleNum - 1];
	}
	
	public static void setRule(int ruleNum, String rule) {
		rules[ruleNum - 1] = rule;
	}
}
