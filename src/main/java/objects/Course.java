package objects;

import java.util.LinkedList;

import stuff.Calculations;

/**
 * The cached fields are refreshed only by the getters that compute them, so callers must follow
 * this order. getPercCompleted comes before getAvgPerc. getAvgPerc comes before getAvgNum,
 * getAvgLet and getGoalMessage. getHighMarkName comes before getHighMarkPerc, and getLowMarkName
 * before getLowMarkPerc.
 */
public class Course {

	public String name;//className, Eg ECO201, CSC148
	public String lastEdit = "Not Specified";// time and date stamp
	public int units = 0;// how many credits the course is for
	private double percCompleted = 0.00;// total percentage of total course weight which has been marked so far
	private double avgPerc = 0.00;// the total avg percent so far
	private int avgNum = 0;// the general average letter grade, judges using avg percentage
	private String avgLet = "N";// the string form of average letter grade of the course
	private String highMarkName = "NONE";// the name of the highest mark in the course
	private double highMarkPerc = 0.00;// the highest percentage thus far in the course
	private String lowMarkName = "NONE";// the name of the lowest mark in the course
	private double lowMarkPerc = 0.00;// the lowest percentage thus far in the course
	private int goal = 0;// the goal inputed to enter
	private String goalMessage = "You have no goal!";// string message displayed depending on whether or not they are on track for their goal
	private String remainderMessage = "Need XX on remainder to stay above goal";// string message with the percentage needed on the remaining marks
	LinkedList<Mark> markList = new LinkedList<Mark>();// a list of all the marks in the course
	private int semesterIndex;//the semester the course occupies
	/**
	 * Constructor for the course; sets name of the course to the inputed name and changes the semester index
	 * @param name of the course inputed by the user
	 * @param semesterIndex the index of the semester the course belongs to
	 */
	public Course(String name, int semesterIndex) {
		this.name = name;
		this.semesterIndex  = semesterIndex;
	}
	
	/**
	 * Sets the name of the course to the inputed name
	 * @param name of the course inputed by the user
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Adds a mark to the marklist of the course
	 * @param name the name of the mark inputed by the user
	 */
	public void addMark(String name, int semesterIndex, int courseIndex){
		markList.add(new Mark(name,semesterIndex, courseIndex));
	}
	/**
	 * Simply returns the course name
	 * @return Simply returns the course name
	 */
	public String getName(){
		return name;
	}
	/**
	 * Simply returns the list of course marks associated with the course
	 * @return Simply returns the list of course marks associated with the course
	 */
	public LinkedList<Mark> getMarkList(){
		return markList;
	}
	/**
	 * Simply returns the last time this course was edited
	 * @return Simply returns the last time this course was edited
	 */
	public String getLastEdit(){
		return lastEdit;
	}//gets the last time the course last edited (for extra data)
	/**
	 * Simply returns the number of units/credits this course is valued at
	 * @return Simply returns the number of units/credits this course is valued at
	 */
	public int getUnits(){
		return units;
	}//gets the units of the course
	/**
	 * Goes through each of the marks in the mark list and sum up the total weight of the ones completed
	 * @return returns the total weight of all completed marks
	 */
	public double getPercCompleted(){	//gets the total percentage completed;
		// Counts only entered marks. For example, entered marks weighted 20 and 30 plus an
		// unentered one weighted 50 give 50.
		percCompleted = 0;
		for(int i = 0; i < markList.size(); i++){
			if(markList.get(i).isEntered()){
				percCompleted += markList.get(i).getWeight();//sum of all marks weights
			}
		}
		return percCompleted;
	}

	/**
	 * Gets percentage for the marklist , gets the percentage mark times the weight div 100 for the course, sums the marks and then divides by the total weight completed
	 * @return returns the percentage thus far in the course
	 */
	public double getAvgPerc(){//gets the average percentage of the marks in marklist
		// Divides by the percCompleted field as last set by getPercCompleted, so call that first
		// to get a current value.
		avgPerc = 0;
		for(int i = 0; i < markList.size(); i++){
			if(markList.get(i).isEntered()){//if the mark is already entered
				// Points earned toward the course. For example, 80% on a mark weighted 20 adds 16.
				avgPerc += (markList.get(i).getMark() * markList.get(i).getWeight())/100;//sum of all marks percentages
			}
		}
		// Rescales to the weight completed so far. For example, 16 + 27 (90% on a weight of 30) =
		// 43, and 43 / 50 * 100 = 86.
		avgPerc = ((avgPerc)/percCompleted)*100;//the weighted percentage over the completed weight
		// With no entered weight the line above computes 0 / 0, which is NaN. This resets it to 0.
		if(percCompleted == 0){
			avgPerc = 0;
		}
		return avgPerc;
	}
	/**
	 * {@link getAvgNum} converts the percentage grade received thus far into a number depending on the grade. Grades from F to A+
	 * @return returns an integer form from 0-12 where zero is F and 12 is A+
	 */
	public int getAvgNum(){
		// Lower bounds are inclusive, so exactly 85 is "A". Reads the cached avgPerc, so
		// getAvgPerc must run first. Also sets avgLet for getAvgLet.
		if(avgPerc >= 90){//A plus
			avgNum = 12;
			avgLet = "A+";
		}
		else if(avgPerc >= 85){//A
			avgNum = 11;
			avgLet = "A";
		}
		else if(avgPerc >= 80){//A minus
			avgNum = 10;
			avgLet = "A-";
		}
		else if(avgPerc >= 77){//B plus
			avgNum = 9;
			avgLet = "B+";
		}
		else if(avgPerc >= 73){//B
			avgNum = 8;
			avgLet = "B";
		}
		else if(avgPerc >= 70){//B minus
			avgNum = 7;
			avgLet = "B-";
		}
		else if(avgPerc >= 67){//C plus
			avgNum = 6;
			avgLet = "C+";
		}
		else if(avgPerc >= 63){//C
			avgNum = 5;
			avgLet = "C";
		}
		else if(avgPerc >= 60){//C minus
			avgNum = 4;
			avgLet = "C-";
		}
		else if(avgPerc >= 57){//D plus
			avgNum = 3;
			avgLet = "D+";
		}
		else if(avgPerc >= 53){//D
			avgNum = 2;
			avgLet = "D";
		}
		else if(avgPerc >= 50){//D minus
			avgNum = 1;
			avgLet = "D-";
		}
		else{//F
			avgNum = 0;
			avgLet = "F";
		}
		return avgNum;
	}
	/**
	 * Gets the string representation of the grade
	 * @return returns the string representation of the current grade. Eg. "A-"
	 */
	public String getAvgLet(){
		return avgLet;
	}
	/**
	 * Goes through all the completed marks and finds the one with the highest percentage
	 * @return returns the name of the mark with the highest percentage completed thus far
	 */
	public String getHighMarkName(){
		// Returns the string "null" when no mark is entered. Because the comparison is >=, a tie
		// goes to the later mark, and a 0% mark can still be chosen.
		highMarkName = "null";
		highMarkPerc = 0;
		for(int i = 0; i < markList.size(); i++){
			if(markList.get(i).isEntered()){
				if(markList.get(i).getMark() >= highMarkPerc){//if current value stored is less then or equal to the mark
					highMarkName = markList.get(i).getName();
					highMarkPerc = markList.get(i).getMark();
				}
			}
		}
		return highMarkName;
	}
	/**
	 * Returns the highest percentage received thus far in marks
	 * @return returns the highest percentage thus far
	 */
	public double getHighMarkPerc(){
		return highMarkPerc;
	}
	/**
	 * Goes through all the completed marks and finds the one with the lowest percentage
	 * @return returns the name of the mark with the lowest percentage completed thus far
	 */
	public String getLowMarkName(){
		// Starts at 100, so a mark above 100% is never chosen. A tie goes to the later mark.
		// Returns "null" when no mark is entered.
		lowMarkName = "null";
		lowMarkPerc = 100;
		for(int i = 0; i < markList.size(); i++){
			if(markList.get(i).isEntered()){
				if(lowMarkPerc >= markList.get(i).getMark()){//if current value stored (100 at first) is greater then or equal to the mark
					lowMarkName = markList.get(i).getName();
					lowMarkPerc = markList.get(i).getMark();
				}
			}
		}
		return lowMarkName;
	}
	/**
	 * Returns the lowest percentage received thus far in marks
	 * @return returns the lowest percentage thus far
	 */
	public double getLowMarkPerc(){
		return lowMarkPerc;
	}
	/**
	 * Returns the goal given by the user
	 * @return returns the goal of the course
	 */
	public int getGoal(){
		return goal;
	}
	/**
	 * {@link getGoalMessage} gets the goal message depending on the current average of the course and the goal
	 * 
	 * @return returns a {@link String} clarifying your progress thus far in reaching your goal
	 */
	public String getGoalMessage(){
		// Uses the avgPerc cached by the last getAvgPerc call.
		return Calculations.calculateGoalMessage(avgPerc, goal);
	}
	/**
	 * {@link getRemainderMessage} gets the required percentage of the remaining marks to be graded in order to reach the goal
	 * <p>
	 * It displays it either:<br>
	 * 1) <strong>"Need at least XX% on remainder to stay above course goal"</strong> (current average is at or above the goal)<br>
	 * 2) <strong>"Need at least XX% on remainder to reach course goal"</strong> (current average is below the goal)<br>
	 * @return returns the required percentage of the remainder marks to reach or stay above goal
	 */
	public String getRemainderMessage(){
		// getPercCompleted runs before getAvgPerc, so the average divides by the current weight.
		double courseGoal = getGoal();		//sets goal, average percent, and percentage of total course completed so far
		double percCompleted = getPercCompleted();
		double courseAvgPerc = getAvgPerc();
		
		double remainderMark = 0;
		// With the whole course marked, nothing remains, and this avoids dividing by 1 - 1 = 0.
		if(percCompleted == 100){
			remainderMark = 0;
		}
		else{
			// Solves avg * p/100 + r * (1 - p/100) = goal for r. For example, goal 80, avg 86 and
			// p 50 give (80 - 43) / 0.5 = 74.
			remainderMark = (courseGoal - (courseAvgPerc*percCompleted/100))/(1-(percCompleted/100));//This is an algebraic formula to find the minimal percentage you need to get above course goal average
			
		}
		// Only the wording differs between the branches. The number is the same.
		if(courseAvgPerc >= courseGoal){					//if the current average isn't below the goal
			remainderMessage = "Need at least "+Calculations.makeRounded(remainderMark)+"% on remainder to stay above course goal";
		}	
		else{												//if the current average is already below the goal
			remainderMessage = "Need at least "+Calculations.makeRounded(remainderMark)+"% on remainder to reach course goal";
		}
		return remainderMessage;
	}
	/**
	 * Sets the course goal to a given integer
	 * @param goal the goal to the course to be set to. 
	 */
	public void setGoal(int goal){
		this.goal = goal;
	}
	/**
	 * Sets the unit value of the course
	 * @param units the value of the unit of the course
	 */
	public void setUnits(int units){
		this.units = units;
	}

	/**
	 * A logical check that returns whether or not any weight of entered marks has been completed.
	 * @return returns true if no entered marks have weight completed, false otherwise
	 */
	public boolean isEmpty(){	//Basic logic statement to check if any marks have been entered or not 
		// True when no entered mark carries weight. A course whose entered marks all have weight 0
		// also counts as empty.
		if(getPercCompleted() == 0){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * {@link getRemainderPassMessage} gets the required percentage of the remaining marks to be graded in order to reach 50
	 * <p>
	 * It displays: <strong>"Need at least XX% on remainder to pass (50%)"</strong><br>
	 * @return returns the required percentage of the remainder marks to pass
	 */
	public String getRemainderPassMessage(){
		// The pass line is fixed at 50 and ignores the course goal.
		double courseGoal = 50;
		double percCompleted = getPercCompleted();


		
		double courseAvgPerc = getAvgPerc();
											
		double remainderMark = 0;
		if(percCompleted == 100){
			remainderMark = 0;
		}
		else{
			// Same formula as getRemainderMessage. For example, avg 40 at p 60 gives (50 - 24) /
			// 0.4 = 65.
			remainderMark = (courseGoal - (courseAvgPerc*percCompleted/100))/(1-(percCompleted/100));//This is an algebraic formula to find the minimal percentage you need to pass
			
		}
		
		System.out.println(remainderMark + " = " + courseGoal + " - " + (courseAvgPerc) + " * " +  (percCompleted/100) +" / " + (1-(percCompleted/100)));
		System.out.println(remainderMark);
		// Both branches produce identical text.
		if(courseAvgPerc >= courseGoal){					//if the current average isn't below the pass mark
			remainderMessage = "Need at least "+Calculations.makeRounded(remainderMark)+"% on remainder to pass (50%)";
		}	
		else{												//if the current average is already below the pass mark
			remainderMessage = "Need at least "+Calculations.makeRounded(remainderMark)+"% on remainder to pass (50%)";
		}
		return remainderMessage;
	}

}
