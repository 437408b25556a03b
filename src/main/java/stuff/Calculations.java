package stuff;

import java.text.DecimalFormat;

public class Calculations {
	public String calculateMarkString(int mark) {
		
		return null;
		
	}
	
	/**
	 * Calculates the label to tell the user if they're above or below their goal
	 * 
	 * @param avgPerc
	 *            The user's average
	 * @param goal
	 *            The user's goal for the course/semester
	 * @return Goal message
	 */
	public static String calculateGoalMessage(double avgPerc, double goal) {
		String goalMessage = null;
		double diff = avgPerc - goal;
		// The checks run in order and each later match overwrites the message, so the most extreme
		// band wins. Bands: diff >= 15 is WAY above, 0 to under 15 is above, -5 to under 0 is
		// almost, -15 to -5 is work to do, and -15 or below is WAY below. For example, 70 against
		// a goal of 80 gives "You've got work to do". NaN matches no band and returns null.
		if (diff >= 0) {
			goalMessage = "You're above your goal!";
		}
		if (diff >= 15) {
			goalMessage = "You're WAY above your goal! :)";
		}
		if (diff < 0) {
			goalMessage = "You're almost at your goal!";
		}
		if (diff <= -5) {
			goalMessage = "You've got work to do";
		}
		if (diff <= -15) {
			goalMessage = "You're WAY below your goal! :(";
		}
		return goalMessage;
	}

	/**
	 * Rounds a double to at most one decimal place.
	 * 
	 * @param num
	 *            number to round
	 * @return rounded number
	 */
	public static String makeRounded(double num) {
		// "0.#" keeps at most one decimal digit and drops a trailing zero, using the default
		// locale's separator. For example, 82.0 gives "82" and 82.46 gives "82.5".
		DecimalFormat df = new DecimalFormat("0.#");
		String roundedNum = df.format(num);
		return roundedNum;
	}
}
