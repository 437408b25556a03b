package objects;

import java.text.DecimalFormat;
import java.util.LinkedList;

import stuff.Calculations;

/**
 * Cached fields follow the same refresh order as Course. getAvgPerc comes before getAvgNum,
 * getAvgLet and getGoalMessage, and each name getter comes before its perc getter.
 */
public class Semester {
	public String name;			//this is the name of the semester inputed
	public String lastEdit = "Not Specified";// time and date stamp
	public int totalUnits = 0;	//the total number of credits for the semester
	
	private double percCompleted = 0.00;//this value is essentially the total percentage completed so far in the semester ie. 50% of the final mark is completed so far in the course
	private double avgPerc = 0.00;//the weighted course average in percentage terms, returns a double representing the value
	private int avgNum = 0;//the weighted course average in integer form, see {@link #getAvgNum}
	private String avgLet = "N";//the average letter given the current averaged percentage
	private String highCourseName = "NONE";//the course name currently with the highest average percentage
	private double highCoursePerc = 0.00;//the percentage of the course which is currently the highest, initially calculated as 0 or NONE
	private String lowCourseName = "NONE";//the course name currently with the lowest average percentage
	private double lowCoursePerc = 0.00;//the percentage of the course currently with the lowest value for calculation purposes. It is reset to 100 before searching.
	private int goal = 0;//the goal given by the user
	private String goalMessage = "You have no goal!";//String message which is determined by a combination of the weighted average and the goal
	private String remainderMessage = "Need XX on remainder to stay above goal";//String message 
	LinkedList<Course> courseList = new LinkedList<Course>();
	/**
	 * semester constructor is used to initialize the semester object and give it a name
	 * @param name of the semester
	 */
	public Semester(String name){
		this.name = name;
	}
	
	public void setName(String name){
		this.name = name;
	}//sets the name of the semester
	/**
	 * Adds a course with a name only to the list
	 * 
	 * @param name of the course the user is adding
	 */
	public void addCourse(String name, int semesterIndex){
		courseList.add(new Course(name, semesterIndex));
	}
	/**
	 * Simply returns the name of the semester
	 * @return Simply returns the name of the semester
	 */
	public String getName(){
		return name;
	}
	/**
	 * Returns the list of courses in the semester
	 * @return the list of courses
	 */
	public LinkedList<Course> getCourseList(){
		return courseList;
	}
	public String getLastEdit(){
		return lastEdit;
	}//gets the last time the semester was edited (for extra data)
	public int getTotalUnits(){

		// Recomputes and stores the total on every call.
		totalUnits = 0;
		for(int i = 0; i < courseList.size(); i++){
			totalUnits += courseList.get(i).getUnits();
		}

		return totalUnits;
	}//gets total units of the semester
	/**
	 * Gets the percantage of the semester completed so far by a weighted average of a course itself
	 * @return returns the percentage completed thus far
	 */
	public double getPercCompleted(){
		// Unit-weighted completion across all courses, including empty ones. For example, 3 units
		// at 50% and 1 unit at 100% give (150 + 100) / 4 = 62.5.
		percCompleted = 0;
		for(int i = 0; i < courseList.size(); i++){
			percCompleted += ((courseList.get(i).getPercCompleted())*((courseList.get(i).getUnits())));
			System.out.println("PercComplete: "+percCompleted);
		}
		// An empty list leaves 0. If every course has 0 units, this divides 0 by 0 and gives NaN.
		if(!(courseList.isEmpty())){
			percCompleted /= getTotalUnits();
		}
		System.out.println("PercComplete: "+percCompleted);
		return percCompleted;			//total percentage of all marks in the semester
	}
	/**
	 * Gets percentage for the courselist , gets the average percentage of each non-empty course times its units, sums them and then divides by the total units of those courses<br>
	 * @return returns the percentage thus far in the semester
	 */
	public double getAvgPerc(){
		// Averages only courses with entered weight, so an unmarked course does not pull the
		// average toward 0. For example, 3 units at 80 and 1 unit at 60 give 75.
		avgPerc = 0;
		int nonEmptyUnits = 0;//# of non empty units
		for(int i = 0; i < courseList.size(); i++){
			if(!courseList.get(i).isEmpty()){//if the course is not empty
				avgPerc += (courseList.get(i).getAvgPerc()*(courseList.get(i).getUnits()));
				nonEmptyUnits += courseList.get(i).getUnits();
				
			}
		}//the weighted percentage for the average of the courses for given index, units x average
		// With no non-empty units the sum stays 0 rather than being divided by 0.
		if(nonEmptyUnits != 0){
			avgPerc /= nonEmptyUnits;
		}
		// A semester with no units, or with no courses, always reports 0.
		if(getTotalUnits() == 0){
			avgPerc = 0;
		}
		return avgPerc;
	}
	/**
	 * {@link getAvgNum} converts the percentage grade received thus far into a number depending on the grade. Grades from F to A+
	 * @return returns an integer form from 0-12 where zero is F and 12 is A+
	 */
	public int getAvgNum(){
		// Same inclusive bounds as Course.getAvgNum. Reads the cached avgPerc and also sets
		// avgLet.
		if(avgPerc >= 90){	//A plus
			avgNum = 12;
			avgLet = "A+";
		}
		else if(avgPerc >= 85){	//A
			avgNum = 11;
			avgLet = "A";
		}
		else if(avgPerc >= 80){ //A minus
			avgNum = 10;
			avgLet = "A-";
		}
		else if(avgPerc >= 77){ //B plus
			avgNum = 9;
			avgLet = "B+";
		}
		else if(avgPerc >= 73){ //B
			avgNum = 8;
			avgLet = "B";
		}
		else if(avgPerc >= 70){ //B minus
			avgNum = 7;
			avgLet = "B-";
		}
		else if(avgPerc >= 67){ //C plus
			avgNum = 6;
			avgLet = "C+";
		}
		else if(avgPerc >= 63){ //C
			avgNum = 5;
			avgLet = "C";
		}
		else if(avgPerc >= 60){ //C minus
			avgNum = 4;
			avgLet = "C-";
		}
		else if(avgPerc >= 57){ //D plus
			avgNum = 3;
			avgLet = "D+";
		}
		else if(avgPerc >= 53){ //D
			avgNum = 2;
			avgLet = "D";
		}
		else if(avgPerc >= 50){ //D minus
			avgNum = 1;
			avgLet = "D-";
		}
		else{ //F
			avgNum = 0;
			avgLet = "F";
		}
		return avgNum;
	}
	/**Gets the string representation of the grade
	 * @return returns the string representation of the average for the semester. Eg. "A-"
	 */
	public String getAvgLet(){
		return avgLet;
	}
	/**
	 * Goes through all the non-empty courses and selects the course with the highest average percentage
	 * <br> To note: each average mark is weighted percentage
	 * @return returns the name of the course with the highest average percentage
	 */
	public String getHighCourseName(){
		// Returns "null" when every course is empty. Because the comparison is >=, a tie goes to
		// the later course.
		highCourseName = "null";
		highCoursePerc = 0;
		for(int i = 0; i < courseList.size(); i++){
			if(!courseList.get(i).isEmpty()){
				if(courseList.get(i).getAvgPerc() >= highCoursePerc){//if current value stored is less then or equal to the average
					highCourseName = courseList.get(i).getName();
					highCoursePerc = courseList.get(i).getAvgPerc();
				}
			}
		}
		return highCourseName;
	}
	/**
	 * Returns the highest marked course thus far
	 * @return highest course mark for a specific course
	 */
	public double getHighCoursePerc(){
		return highCoursePerc;
	}
	/**
	 * Goes through all the non-empty courses and selects the course with the lowest average percentage
	 * <br>
	 * 
	 * To note: each average mark is weighted percentage
	 * @return returns the name of the course with the lowest average percentage
	 */
	public String getLowCourseName(){
		// Starts at 100, so a course averaging above 100 is never chosen. A tie goes to the later
		// course.
		lowCourseName = "null";
		lowCoursePerc = 100;
		for(int i = 0; i < courseList.size(); i++){
			if(!courseList.get(i).isEmpty()){
				if(lowCoursePerc >= courseList.get(i).getAvgPerc()){//if current value stored is greater then or equal to the average
					lowCourseName = courseList.get(i).getName();
					lowCoursePerc = courseList.get(i).getAvgPerc();
				}
			}
		}
		return lowCourseName;
	}
	/**
	 * Returns the lowest marked course thus far
	 * @return returns lowest course mark for a specific course so far
	 */
	public double getLowCoursePerc(){
		return lowCoursePerc;
	}
	/**
	 * Returns the goal given by the user
	 * @return returns the user assigned goal
	 */
	public int getGoal(){
		return goal;
	}
	
	/**
	 * {@link getGoalMessage} gets the goal message depending on the current average of the semester and the goal
	 * @return returns a string clarifying your progress thus far
	 */
	public String getGoalMessage(){
		// Uses the avgPerc cached by the last getAvgPerc call.
		return Calculations.calculateGoalMessage(avgPerc, goal);
	}
	/**
	 * {@link getRemainderMessage} gets the required percentage of the remaining marks to be graded in order to reach the goal
	 * <br>It displays it either:
	 * <br>1) "Need at least XX% on remainder to stay above semester goal" (current average is at or above the goal)
	 * <br>2) "Need at least XX% on remainder to reach semester goal" (current average is below the goal)
	 * @return returns the required percentage of the remainder marks to reach or stay above goal
	 */
	public String getRemainderMessage(){
		// The average covers only non-empty courses, but percCompleted covers all courses, empty
		// ones included.
		double semGoal = getGoal();		//sets goal, average percent, and percentage of total semester completed so far
		double semAvgPerc = getAvgPerc();
		double percCompleted = getPercCompleted();
		System.out.println("semAvgPerc: "+semAvgPerc);		
		// A NaN average would make the formula and the comparison below meaningless, so it is
		// treated as 0.
		if(Double.isNaN(semAvgPerc)){
			semAvgPerc = 0;
		}
		System.out.println("semAvgPerc: "+semAvgPerc);
		
		double remainderMark = 0;
		DecimalFormat df = new DecimalFormat("#.##");

		if(percCompleted == 100){
			remainderMark = 0;
		}
		else{
			// Solves avg * p/100 + r * (1 - p/100) = goal for r. For example, goal 75, avg 80 and
			// p 40 give (75 - 32) / 0.6 ≈ 71.67.
			remainderMark = (semGoal - ((semAvgPerc)*(percCompleted/100)))/(1-(percCompleted/100));//This is an algebraic formula to find the minimal percentage you need to get above semester goal average
		}
		System.out.println("("+remainderMark + " = " + semGoal + " - " + (semAvgPerc) + " * " +  (percCompleted/100) +") / " + (1-(percCompleted/100)));
		
		
		System.out.println(remainderMark);
		if(semAvgPerc >= semGoal){					//if the current average isn't below the goal
			remainderMessage = "Need at least "+Calculations.makeRounded(remainderMark)+"% on remainder to stay above semester goal";
		}	
		else{												//if the current average is already below the goal
			remainderMessage = "Need at least "+Calculations.makeRounded(remainderMark)+"% on remainder to reach semester goal";
		}
			
		return remainderMessage;
	}
	/**
	 * Sets the integer of the goal of the semester
	 * @param goal targeting for a certain percentage
	 */
	public void setGoal(int goal){
		this.goal = goal;
	}
}
