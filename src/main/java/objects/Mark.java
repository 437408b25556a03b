package objects;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import stuff.Calculations;

import windows.MainWindow;

/**
 * Holds its own semester and course indices to find its course in MainWindow.semesterList. The
 * indices must still match those list positions.
 */
public class Mark {
	public String name;//name of the mark assignged (Eg. Assignment #, or Quiz #) 
	public double mark = 0.00;//marks percentage
	public double weight = 0.00;//the weight of the mark 
	private String markString;
	private String type;//the type of the mark (Eg. assignment, quiz, etc)
	private String remainderMessage;//message displayed depending on if the course is above or below the goal: 'Need X% to reach course goal'
	/**
	 * Defaults to true, so a new mark counts in course totals until setEntered says otherwise.
	 */
	private boolean isEntered = true;//tells the class if the mark has been entered or not 
	
	private int semesterIndex;//the semester index for which the mark belongs
	private int courseIndex;//the course index for which the marks belongs
	/**
	 * Gives the class the constructor to know which course/semester combination
	 * @param name of the mark
	 * @param semesterIndex the integer position of a given semester in the semester list
	 * @param courseIndex the integer position of a given course in the course list
	 */
	public Mark(String name, int semesterIndex, int courseIndex){
		this.name = name;
		this.semesterIndex = semesterIndex;
		this.courseIndex = courseIndex;
	}
	/**
	 * sets the name of the mark 
	 * @param name of the mark
	 */
	public void setName(String name){
		this.name = name;
	}
	/**
	 * Accepts "score/total" or a plain percentage. The raw string is stored even when parsing
	 * leaves mark unchanged.
	 */
	public void setMarkString(String markString){
		this.markString = markString;
		System.out.println("markString: "+this.markString);
		// if markString is formatted as mark/total, for example 5/10
		if (this.markString.contains("/")) {
			// "5/10" gives 50. Only the first two parts are used. A missing or non-numeric part,
			// as in "17/" or "a/20", leaves the previous mark in place, as below.
			try {
				String[] result = this.markString.split("/");
				mark = Double.parseDouble(result[0])/Double.parseDouble(result[1])*100;
			}
			catch(NumberFormatException | ArrayIndexOutOfBoundsException e) {
			}
		}
		else{
			// A non-numeric string such as "abc" leaves the previous mark in place.
			try {
				//if markString is just a percentage
				mark=Double.parseDouble(markString);

			} 
			// if markString is not a number the mark is left unchanged
			catch(NumberFormatException e) {
			}
		}
		System.out.println("added mark: "+mark);
	} 

	/**
	 * sets the mark given by the user
	 * @param mark mark you received in the course
	 */
	public void setMark(double mark){
		this.mark = mark;
	}
	/**
	 * Sets the total weight of the mark you received as a percentage
	 * @param weight given by the user as the percentage of the total 
	 */
	public void setWeight(double weight){//sets the weight of the assignment as a percentage (// Eg. 10% = the parameter being passed)
		this.weight = weight;//weight of assignment in percentage
	}
	/**
	 * Sets the type of the mark received
	 * @param type Name of type you're saving as, Examples:final, assign, assignment, term test, etc. 
	 */
	public void setType(String type){
		this.type = type;
	}
	/**
	 * Sets whether or not the mark is entered. Usually used if you do assignment one and then don't do #2 yet to check what you're waiting on
	 * @param entered "true" if the mark is entered
	 */
	public void setEntered(String entered){
		// True only for "true" in any letter case. Null and every other string give false.
		isEntered = Boolean.valueOf(entered);
	}
	/**
	 * Returns the name of the mark
	 * @return returns the name of the mark
	 */
	public String getName(){
		return name;
	}
	/**
	 * Returns the mark received as the percentage which you got
	 * @return returns the total percentage of the mark received
	 */
	public double getMark(){
		return mark;
	}
	public String getMarkString(){
		return markString;
	}
	/**
	 * Returns the weight of the mark as a percentage of the course
	 * @return returns the weight of the mark
	 */
	public double getWeight(){
		return weight;
	}
	/**
	 * Returns the mark type
	 * @return returns the mark type as specified by the user, can be null
	 */
	public String getType(){
		return type;
	}
	/**
	 * Returns a message with the percentage needed on this mark to reach or stay above the course goal. 
	 * @return returns the message for this mark
	 */
	public String getRemainderMessage(){
		// Each lookup recomputes the course values, getPercCompleted first so that getAvgPerc
		// divides by the current weight.
		double courseGoal = MainWindow.semesterList.get(semesterIndex).courseList.get(courseIndex).getGoal();		//sets goal, average percent, and percentage of total course completed so far
		double percCompleted = MainWindow.semesterList.get(semesterIndex).courseList.get(courseIndex).getPercCompleted();
		double courseAvgPerc = MainWindow.semesterList.get(semesterIndex).courseList.get(courseIndex).getAvgPerc();
		
		double remainderMark = 0;
		DecimalFormat df = new DecimalFormat("#.##");

		//the goal scaled to the completed weight plus this mark's weight
		double newCourseGoal = (courseGoal*(percCompleted + weight))/100;
		
		// First scales the goal to the completed weight plus this mark's weight. For goal 80, 50
		// completed and weight 20, that is 80 * 70 / 100 = 56. Subtracting 86% of 50 (43) leaves
		// 13 points, and 13 / 20 * 100 = 65. The result is rounded to two decimals, and read back
		// by the same format, so a comma decimal or a weight of 0 (infinity) parses too.
		remainderMark = df.parse(df.format(((newCourseGoal - ((courseAvgPerc/100)*(percCompleted))))/weight*100), new ParsePosition(0)).doubleValue();
		System.out.println(remainderMark);
	
		System.out.println("Avg"+courseAvgPerc);
		System.out.println("Goal"+courseGoal);
		// Only the wording differs between the branches.
		if(courseAvgPerc >= courseGoal){					//if the current average isn't below the goal
			remainderMessage = "Need "+Calculations.makeRounded(remainderMark)+"% to stay above course goal";
		}	
		else{												//if the current average is already below the goal
			remainderMessage = "Need "+Calculations.makeRounded(remainderMark)+"% to reach course goal";
		}
		System.out.println(remainderMessage);
		return remainderMessage;
	}
	/**
	 * Returns whether or not the mark has been entered
	 * @return returns true if the mark is entered
	 */
	public boolean isEntered(){
		return isEntered;
	}
		
		 
}
