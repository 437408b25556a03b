/*
 * Exercises each job of the program by pressing its real buttons on the save file GuiTest writes
 * before every test, then checks both the live model (MainWindow.semesterList with its courses and
 * marks) and the label text the screens show. openSemester and openCourse walk from the main
 * window to a semester's or a course's screen, and assertShows checks that each expected fragment
 * appears in a screen's gathered labels. Every expected figure follows from that save: CSC148
 * averages 76% over half its weight, while MAT137 and the second semester have no marks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.Test;

import addWindows.AddCourse;
import addWindows.AddMark;
import addWindows.AddSemester;
import objects.Course;
import objects.Mark;
import objects.Semester;
import windows.CoursePanel;
import windows.MainWindow;
import windows.MarkPanel;
import windows.SemesterPanel;

/** One test a job of the program (JOBS.md 1-18), then the input checks of the add windows. */
public class JobsTest extends GuiTest {

	/**
	 * n picks the nth View/Edit button found in the semester list panel, counting from 0.
	 */
	static void openSemester(int n) throws Exception {
		press("View/Add Semesters");
		press(SemesterPanel.semPanel, "View/Edit", n);
	}

	/**
	 * Always goes through the first semester, so n chooses among its courses: 0 is CSC148 and 1 is
	 * MAT137 in the save.
	 */
	static void openCourse(int n) throws Exception {
		openSemester(0);
		press(CoursePanel.coursePanel, "View/Edit", n);
	}

	/**
	 * Matches by substring, so a line may be part of a longer label; on failure the message
	 * carries the whole gathered text.
	 */
	static void assertShows(String shown, String... lines) {
		for (String line : lines) {
			assertTrue(line + " in " + shown, shown.contains(line));
		}
	}

	/**
	 * Read from the live list on every call, so edits made through the windows are seen.
	 */
	static Course csc148() {
		return MainWindow.semesterList.get(0).getCourseList().get(0);
	}

	@Test
	public void startLoadsTheSaveFileInDocuments() {
		assertEquals("Grade Manager 3.0", MainWindow.startMenu.getTitle());
		// The program's default save path is Documents/GradeCalcSave.txt under user.home, the very
		// file startProgram writes.
		assertEquals(SAVE_FILE.getPath(), DEFAULT_PATH);
		assertEquals(2, MainWindow.semesterList.size());
		Semester fall = MainWindow.semesterList.get(0);
		assertEquals(80, fall.getGoal());
		// MAT137 has no marks, and the Final with a null mark loads as not entered.
		assertTrue(fall.getCourseList().get(1).getMarkList().isEmpty());
		assertFalse(csc148().getMarkList().get(2).isEntered());
		assertTrue(MainWindow.semesterList.get(1).getCourseList().isEmpty());
		assertShows(MainWindow.label1.getText(), "Currently 2 Semesters");
		assertShows(MainWindow.label2.getText(), "Current data from: <br>" + DEFAULT_PATH);
	}

	@Test
	public void semesterListShowsAverages() throws Exception {
		press("View/Add Semesters");
		// CSC148 is the only marked course, so its 76% is also the semester's average; the second
		// semester has no courses at all.
		assertShows(text(SemesterPanel.semPanel), "Fall 2026", "Avg: 76%", "Winter 2027", "No marks entered");
	}

	@Test
	public void addSemester() throws Exception {
		press("View/Add Semesters");
		press(SemesterPanel.semPanel, "Add a semester");
		// fill types into the window's text fields in order: name, then goal.
		fill(window(AddSemester.class, null), "Save Changes", "Summer", "85");
		assertEquals("Summer", MainWindow.semesterList.getLast().getName());
		assertEquals(85, MainWindow.semesterList.getLast().getGoal());
		assertShows(text(SemesterPanel.semPanel), "Summer");
		// A valid entry closes the add window.
		assertNull(window(AddSemester.class, null));
	}

	@Test
	public void editSemester() throws Exception {
		openSemester(0);
		press(CoursePanel.coursePanel, "Edit this semester");
		fill(window(AddSemester.class, null), "Save Changes", "Fall 26", "70");
		assertEquals("Fall 26", MainWindow.semesterList.get(0).getName());
		assertShows(text(CoursePanel.coursePanel), "Fall 26", "Goal: 70%");
	}

	@Test
	public void deleteSemester() throws Exception {
		press("View/Add Semesters");
		// Index 0 deletes the first semester, leaving one.
		press(SemesterPanel.semPanel, "Delete", 0);
		assertEquals(1, MainWindow.semesterList.size());
		assertFalse(text(SemesterPanel.semPanel).contains("Fall 2026"));
		assertShows(MainWindow.label1.getText(), "Currently 1 Semesters");
	}

	@Test
	public void viewSemester() throws Exception {
		openSemester(0);
		// Completed is weighed by units: CSC148's 4 units at 50% plus MAT137's 2 units at 0% gives
		// 200 / 6 = 33.3%. The goal needs (80 - 76 * 200/600) / (400/600) = 82% on what remains.
		assertShows(text(CoursePanel.coursePanel), "Fall 2026", "Total Courses: 2", "Total Units: 6",
				"Completed: 33.3%", "Average: 76% == 8 == B", "Highest Course: CSC148 at 76%",
				"Lowest Course: CSC148 at 76%", "Goal: 80%  -- You're almost at your goal!",
				"Need at least 82% on remainder to reach semester goal", "Avg: 76% --- Entered: 50%", "MAT137");
	}

	@Test
	public void addCourse() throws Exception {
		openSemester(1);
		press(CoursePanel.coursePanel, "Add a course");
		// Fields in order: name, units, goal.
		fill(window(AddCourse.class, null), "Save Changes", "PHY131", "3", "60");
		Course added = MainWindow.semesterList.get(1).getCourseList().getLast();
		assertEquals("PHY131", added.getName());
		assertEquals(3, added.getUnits());
		assertEquals(60, added.getGoal());
		assertShows(text(CoursePanel.coursePanel), "PHY131");
	}

	@Test
	public void editCourse() throws Exception {
		openCourse(0);
		press(MarkPanel.markPanel, "Edit this course");
		fill(window(AddCourse.class, null), "Save Changes", "CSC148H", "5", "80");
		assertEquals(5, csc148().getUnits());
		assertShows(text(MarkPanel.markPanel), "CSC148H", "Units: 5", "Goal: 80%");
	}

	@Test
	public void deleteCourse() throws Exception {
		openSemester(0);
		// Index 1 is MAT137.
		press(CoursePanel.coursePanel, "Delete", 1);
		assertEquals(1, MainWindow.semesterList.get(0).getCourseList().size());
		assertFalse(text(CoursePanel.coursePanel).contains("MAT137"));
	}

	@Test
	public void viewCourse() throws Exception {
		openCourse(0);
		// (85 * 20 + 70 * 30) / 50 = 76% over 50% of the weight; staying at 75 needs (75 - 38) /
		// 0.5 = 74% on the rest and passing needs (50 - 38) / 0.5 = 24%. The Final, weight 50, is
		// the whole rest, so it also needs 74%.
		assertShows(text(MarkPanel.markPanel), "Total Entries: 3", "Units: 4", "Completed: 50%",
				"Average: 76% == 8 == B", "Highest Mark: Quiz 1 at 85%", "Lowest Mark: Midterm at 70%",
				"Goal: 75%  -- You're above your goal!", "Need at least 74% on remainder to stay above course goal",
				"Need at least 24% on remainder to pass (50%)", "Mark: 85% --- Weight: 20%", "Type: Final Mark",
				"Need 74% to stay above course goal");
	}

	@Test
	public void addMarkAsAFraction() throws Exception {
		openCourse(0);
		press(MarkPanel.markPanel, "Add a mark");
		// 9/10 is read as a fraction and stored as 90%.
		fill(window(AddMark.class, null), "Save Changes", "Lab", "9/10", "10");
		Mark added = csc148().getMarkList().getLast();
		assertEquals(90, added.getMark(), 0.001);
		assertEquals(10, added.getWeight(), 0.001);
		assertTrue(added.isEntered());
		assertShows(text(MarkPanel.markPanel), "Lab", "Mark: 90% --- Weight: 10%");
		// a mark not entered yet with a weight of 0, and a fraction missing its total
		press(MarkPanel.markPanel, "Add a mark");
		fill(window(AddMark.class, null), "Save Changes", "Bonus", "", "0");
		press(MarkPanel.markPanel, "Add a mark");
		fill(window(AddMark.class, null), "Save Changes", "Late", "17/", "10");
		// Neither entry was rejected: no add window is left open and the course now holds 3 + 3 =
		// 6 entries.
		assertNull(window(AddMark.class, null));
		assertShows(text(MarkPanel.markPanel), "Bonus", "Weight: 0%", "Late", "Total Entries: 6");
	}

	@Test
	public void editMarkToBlankMakesItNotEntered() throws Exception {
		openCourse(0);
		press(MarkPanel.markPanel, "Edit", 0);
		// A blank mark makes the entry not entered, so only Midterm's weight 30 still counts as
		// completed.
		fill(window(AddMark.class, null), "Save Changes", "Quiz 1b", "", "25");
		Mark edited = csc148().getMarkList().get(0);
		assertEquals("Quiz 1b", edited.getName());
		assertFalse(edited.isEntered());
		assertShows(text(MarkPanel.markPanel), "Quiz 1b", "Weight: 25%", "Completed: 30%");
	}

	@Test
	public void deleteMark() throws Exception {
		openCourse(0);
		// Index 1 is Midterm.
		press(MarkPanel.markPanel, "Delete", 1);
		assertEquals(2, csc148().getMarkList().size());
		assertFalse(text(MarkPanel.markPanel).contains("Midterm"));
	}

	@Test
	public void backShowsTheScreenBeforeRefreshed() throws Exception {
		openCourse(0);
		press(MarkPanel.markPanel, "Delete", 1);
		press(MarkPanel.markPanel, "Back");
		assertTrue(CoursePanel.coursePanel.isShowing());
		// Going back shows figures recomputed after the delete: only Quiz 1 is left, 85% on weight
		// 20.
		assertShows(text(CoursePanel.coursePanel), "Avg: 85% --- Entered: 20%");
		press(CoursePanel.coursePanel, "Back");
		assertTrue(SemesterPanel.semPanel.isShowing());
		// CSC148 is the semester's only marked course, so the semester average follows it to 85%.
		assertShows(text(SemesterPanel.semPanel), "Avg: 85%");
		press(SemesterPanel.semPanel, "Back");
		assertTrue(MainWindow.label1.isShowing());
	}

	/** Drives the real open dialog: the test picks the file in the chooser and approves it. */
	@Test
	public void importLocalData() throws Exception {
		// A one-semester save in a temporary file.
		File other = File.createTempFile("grades", ".txt");
		Files.writeString(other.toPath(), "Spring,60\nEndClass\nEndSemester-----\nEndFile\n");
		press("Import Local Data");
		choose(other);
		assertEquals(1, MainWindow.semesterList.size());
		assertEquals("Spring", MainWindow.semesterList.get(0).getName());
		// Importing points the program's file path at the chosen file.
		assertEquals(other.getAbsolutePath(), MainWindow.filepath);
		assertShows(MainWindow.label2.getText(), other.getAbsolutePath());

		// The second import fails: an error popup appears and the data from the first import is
		// kept.
		Files.writeString(other.toPath(), "not a save");
		press("Import Local Data");
		choose(other);
		assertEquals("Error Loading File", popup().getTitle());
		assertEquals("Spring", MainWindow.semesterList.getLast().getName());
		assertEquals(1, MainWindow.semesterList.size());
	}

	/** Drives the real folder dialog: the test picks the folder in the chooser and approves it. */
	@Test
	public void exportDataIntoTheChosenFolder() throws Exception {
		File folder = Files.createTempDirectory("export").toFile();
		press("Export Data");
		choose(folder);
		File written = new File(folder, "GradeCalcSave.txt");
		assertEquals(written.getAbsolutePath(), MainWindow.filepath);
		// Nothing changed since loading, so the written file must equal the loaded save text
		// exactly, which shows that writing reverses reading.
		assertEquals(SAVE, Files.readString(written.toPath()));
	}

	@Test
	public void closingTheWindowSavesToTheSaveFile() throws Exception {
		press("View/Add Semesters");
		press(SemesterPanel.semPanel, "Delete", 1);
		// Runs the program's closing listener, which writes the model to the save file.
		closeMainWindow();
		assertFalse(Files.readString(SAVE_FILE.toPath()).contains("Winter 2027"));
		assertTrue(Files.readString(SAVE_FILE.toPath()).contains("Fall 2026"));
	}

	@Test
	public void helpOpensTheHelpWindow() throws Exception {
		press("Help");
		assertShows(text(window(JFrame.class, "Help")), "Instructions");
	}

	/** Fills the window, expects the popup, closes it and checks that the window stays open. */
	static void rejected(Window window, String... values) throws Exception {
		fill(window, "Save Changes", values);
		assertNotNull(popup());
		// The popup is disposed so the next popup() lookup can only find a new one.
		onEdt(popup()::dispose);
		assertTrue(window.isShowing());
	}

	@Test
	public void badEntriesShowThePopupAndChangeNothing() throws Exception {
		press("View/Add Semesters");
		press(SemesterPanel.semPanel, "Add a semester");
		// An empty name and a goal that is not a whole number are each rejected.
		rejected(window(AddSemester.class, null), "", "80");
		rejected(window(AddSemester.class, null), "Summer", "8.5");
		assertEquals(2, MainWindow.semesterList.size());

		press(SemesterPanel.semPanel, "View/Edit", 0);
		press(CoursePanel.coursePanel, "Add a course");
		// Units must be a whole number and the goal must be present.
		rejected(window(AddCourse.class, null), "PHY131", "3.5", "60");
		rejected(window(AddCourse.class, null), "PHY131", "3", "");
		assertEquals(2, MainWindow.semesterList.get(0).getCourseList().size());

		press(CoursePanel.coursePanel, "View/Edit", 0);
		press(MarkPanel.markPanel, "Add a mark");
		// The weight must be a number and the name is required.
		rejected(window(AddMark.class, null), "Lab", "90", "ten");
		rejected(window(AddMark.class, null), "", "90", "10");
		// Each rejection left the model unchanged: 2 semesters, 2 courses, 3 marks.
		assertEquals(3, csc148().getMarkList().size());
	}
}
