/*
 * Checks the calculation rules directly on model objects, with no windows: the goal message and
 * rounding in Calculations, and the figures that Course, Semester and Mark derive from entered
 * marks. The helpers mark and halfDone build courses with known weights, so every expected number
 * can be worked by hand; halfDone averages (80 * 20 + 90 * 30) / 50 = 86% over 50% completed.
 */
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import objects.Course;
import objects.Mark;
import objects.Semester;
import stuff.Calculations;
import windows.MainWindow;

/** The rules the screens rest on: goal messages, rounding, course, semester and mark figures. */
public class RulesTest {

	/** Adds an entered mark (markString as typed) to the course. */
	static Course mark(Course course, String markString, double weight) {
		// Names follow the list size (m0, m1, ...) so the high and low marks can be told apart;
		// entered is set from the string "true".
		course.addMark("m" + course.getMarkList().size(), 0, 0);
		course.getMarkList().getLast().setMarkString(markString);
		course.getMarkList().getLast().setWeight(weight);
		course.getMarkList().getLast().setEntered("true");
		return course;
	}

	/** 80% on a weight of 20, 90% on 30 and a weight of 50 not entered yet. */
	static Course halfDone(int goal) {
		// mark returns the course, so the calls nest.
		Course course = mark(mark(new Course("CSC148", 0), "80", 20), "90", 30);
		course.addMark("Final", 0, 0);
		course.getMarkList().getLast().setWeight(50);
		// The Final is not entered, so its weight 50 is the remainder.
		course.getMarkList().getLast().setEntered("false");
		course.setGoal(goal);
		return course;
	}

	@Test
	public void goalMessageBands() {
		// 95 sits 15 above the goal of 80 and gets the top band, while 94.9 falls to the next one.
		assertEquals("You're WAY above your goal! :)", Calculations.calculateGoalMessage(95, 80));
		assertEquals("You're above your goal!", Calculations.calculateGoalMessage(94.9, 80));
		assertEquals("You're above your goal!", Calculations.calculateGoalMessage(80, 80));
		// Just below the goal reads as almost, 5 below (75) as work to do and 15 below (65) as the
		// bottom band.
		assertEquals("You're almost at your goal!", Calculations.calculateGoalMessage(79.9, 80));
		assertEquals("You've got work to do", Calculations.calculateGoalMessage(75, 80));
		assertEquals("You're WAY below your goal! :(", Calculations.calculateGoalMessage(65, 80));
	}

	@Test
	public void roundingKeepsOneDecimalAtMost() {
		// A whole value loses its decimal; anything else is rounded to one place.
		assertEquals("82", Calculations.makeRounded(82.0));
		assertEquals("82.5", Calculations.makeRounded(82.46));
	}

	@Test
	public void courseFiguresCountEnteredMarksOnly() {
		Course course = halfDone(80);
		assertEquals(50, course.getPercCompleted(), 0.001);
		// Only entered marks count: 86 maps to 11 and A, and the Final's weight stays out of the
		// average.
		assertEquals(86, course.getAvgPerc(), 0.001);
		assertEquals(11, course.getAvgNum());
		assertEquals("A", course.getAvgLet());
		assertEquals("m1", course.getHighMarkName());
		assertEquals(90, course.getHighMarkPerc(), 0.001);
		assertEquals("m0", course.getLowMarkName());
		assertEquals(80, course.getLowMarkPerc(), 0.001);
	}

	@Test
	public void letterGradeBoundsAreInclusive() {
		String[][] cases = { { "90", "A+" }, { "89.99", "A" }, { "85", "A" }, { "77", "B+" }, { "60", "C-" },
				{ "50", "D-" }, { "49.99", "F" } };
		for (String[] grade : cases) {
			// Each case is a single mark of weight 100, so the average equals the typed value.
			Course course = mark(new Course("C", 0), grade[0], 100);
			// The results are dropped; the calls only refresh the figures getAvgLet reads.
			course.getPercCompleted();
			course.getAvgPerc();
			course.getAvgNum();
			assertEquals(grade[0], grade[1], course.getAvgLet());
		}
	}

	@Test
	public void remainderToGoalAndToPass() {
		// each message first on a fresh course, so none leans on figures another call refreshed
		Course above = halfDone(80);
		// Passing needs (50 - 43) / 0.5 = 14 and the goal needs (80 - 43) / 0.5 = 74; since 86 is
		// above 80, the wording is stay above.
		assertEquals("Need at least 14% on remainder to pass (50%)", above.getRemainderPassMessage());
		assertEquals("Need at least 74% on remainder to stay above course goal", above.getRemainderMessage());
		Course below = halfDone(90);
		// With a goal of 90 the course is below it, so the wording becomes reach: (90 - 43) / 0.5
		// = 94.
		assertEquals("Need at least 94% on remainder to reach course goal", below.getRemainderMessage());
	}

	@Test
	public void fullyMarkedCourseNeedsNothingMore() {
		// All 100 of the weight is entered, so 76% against a goal of 90 still asks for 0% because
		// nothing remains.
		Course course = mark(mark(new Course("C", 0), "70", 40), "80", 60);
		course.setGoal(90);
		course.getPercCompleted();
		assertEquals("Need at least 0% on remainder to reach course goal", course.getRemainderMessage());
	}

	@Test
	public void semesterWeighsCoursesByUnitsAndAveragesMarkedOnes() {
		Semester semester = new Semester("Fall");
		semester.getCourseList().add(mark(new Course("A", 0), "80", 50));
		semester.getCourseList().add(mark(new Course("B", 0), "60", 100));
		semester.getCourseList().add(new Course("Empty", 0));
		int[] units = { 3, 1, 2 };
		for (int i = 0; i < units.length; i++) {
			semester.getCourseList().get(i).setUnits(units[i]);
		}
		semester.setGoal(70);
		// Each course's completed share is weighed by its units: (3 * 50 + 1 * 100 + 2 * 0) / 6.
		assertEquals(250.0 / 6, semester.getPercCompleted(), 0.001);
		// Only courses with marks enter the average, weighed by units: (80 * 3 + 60 * 1) / 4 = 75;
		// Empty is left out.
		assertEquals(75, semester.getAvgPerc(), 0.001);
		assertEquals(8, semester.getAvgNum());
		assertEquals("B", semester.getAvgLet());
		assertEquals("A", semester.getHighCourseName());
		assertEquals("B", semester.getLowCourseName());
		// (70 - 75 * 250/600) / (350/600) = 66.4
		assertEquals("Need at least 66.4% on remainder to stay above semester goal", semester.getRemainderMessage());
	}

	@Test
	public void markStringAsFractionPercentOrText() {
		Mark mark = new Mark("Quiz", 0, 0);
		mark.setMarkString("17/20");
		assertEquals(85, mark.getMark(), 0.001);
		mark.setMarkString("72.5");
		assertEquals(72.5, mark.getMark(), 0.001);
		// Text that is not a number is kept as the string but leaves the mark at its last value,
		// 72.5; a fraction with a non-number part does the same.
		mark.setMarkString("abc");
		assertEquals(72.5, mark.getMark(), 0.001);
		assertEquals("abc", mark.getMarkString());
		mark.setMarkString("a/20");
		assertEquals(72.5, mark.getMark(), 0.001);
	}

	@Test
	public void markRemainderIsWhatThisMarkNeeds() {
		Semester semester = new Semester("Fall");
		semester.getCourseList().add(halfDone(80));
		Mark last = semester.getCourseList().get(0).getMarkList().getLast();
		// The Final's weight becomes 20, so the entered 50 plus this mark makes 70.
		last.setWeight(20);
		// The semester becomes the only entry of MainWindow.semesterList for the message; the
		// finally block empties the list and restores the locale so later tests start from the
		// defaults.
		MainWindow.semesterList.clear();
		MainWindow.semesterList.add(semester);
		Locale locale = Locale.getDefault();
		try {
			// (80 * 70 / 100 - 0.86 * 50) / 20 * 100 = 65
			assertEquals("Need 65% to stay above course goal", last.getRemainderMessage());
			// (80 * 85 / 100 - 43) / 35 * 100 = 71.43, written with a decimal comma
			Locale.setDefault(Locale.GERMANY);
			// 50 entered plus 35 makes 85, the weight used in the second message.
			last.setWeight(35);
			assertEquals("Need 71,4% to stay above course goal", last.getRemainderMessage());
		} finally {
			Locale.setDefault(locale);
			MainWindow.semesterList.clear();
		}
	}
}
