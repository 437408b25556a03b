/*
 * Refreshes the main window's status labels and rebuilds its semester, course and mark panels from
 * the shared state held in MainWindow and Connect. Each update*Panel method empties its panel,
 * refreshes the labels and then calls that panel's CreateAndShow method. The label updates end in
 * repaint.
 */
package stuff;

import static stuff.Connect.foundGrades;
import static stuff.Connect.loggedIn;
import static stuff.Connect.userName;
import static windows.CoursePanel.coursePanel;
import static windows.MainWindow.filepath;
import static windows.MainWindow.label1;
import static windows.MainWindow.label2;
import static windows.MainWindow.label3;
import static windows.MainWindow.noLoad;
import static windows.MainWindow.semesterList;
import static windows.MainWindow.startMenu;
import static windows.MainWindow.unsaved;
import static windows.MarkPanel.markPanel;
import static windows.SemesterPanel.semPanel;

import windows.CoursePanel;
import windows.MarkPanel;
import windows.SemesterPanel;

public class Updaters {

	/**
	 * Later checks overwrite the text set by earlier ones, so label2 shows, in falling priority:
	 * foundGrades, then loggedIn, then unsaved, then the loaded or empty file path.
	 */
	public static void updateLoadMessage() {
		if (noLoad) {
			label2.setText("<html><center><font color='white'>" +
					" Currently no data. Default load path is: " + filepath +
					"</font></html>");
			System.out.println("filepath: " + filepath);
		} else {
			label2.setText("<html><center><font color='white'>" +
					" Current data from: <br>" + filepath + "</font></html>");
			System.out.println("filepath: " + filepath);
		}
		if (unsaved) {
			label2
					.setText("<html><center><font color='white'>You have unsaved changes!!! <br> Export the data!</font></html>");

		}
		if (foundGrades) {
			label2
					.setText("<html><center><font color='white'> Current data from /x<br>Changes will be synced automatically</font></html>");
		} else if (loggedIn) {
			label2
					.setText("<html><center><font color='white'> Local data will be saved to /x <br>Changes will be synced automatically</font></html>");
		}
		// Nothing here clears label3 when loggedIn is false.
		if (loggedIn) {
			
			label3.setText("<html><center><font color='rgb(162, 252, 146)'>" +
					"Logged in as " + userName + "</font></html>");
			
		}
		repaint();
	}

	/**
	 * label1 shows how many semesters MainWindow.semesterList holds; Importer.load calls this
	 * after replacing the list.
	 */
	public static void updateSemesterCount() {
		label1.setText("<html><center><font color='white'> (Currently " +
				semesterList.size() + " Semesters)</font></html>");
		System.out.println(semesterList.size());
		System.out.println("unsaved: " + unsaved);
		System.out.println("noLoad: " + noLoad);
		repaint();
	}

	/**
	 * Both labels are refreshed before the rebuild, so the panel appears with the current count
	 * and status.
	 */
	public static void updateSemPanel() {
		semPanel.removeAll();
		updateSemesterCount();
		updateLoadMessage();
		SemesterPanel.CreateAndShowSemPanel();
	}

	public static void updateCoursePanel(int i) {
		coursePanel.removeAll();
		repaint();
		updateLoadMessage();
		CoursePanel.CreateAndShowCoursePanel(i);
	}

	public static void updateMarkPanel(int i, int j) {
		markPanel.removeAll();

		updateLoadMessage();
		repaint();
		MarkPanel.CreateAndShowMarkPanel(i, j);
	}

	/**
	 * revalidate re-runs layout after panels were emptied or refilled; repaint alone would not
	 * place new components.
	 */
	public static void repaint() {
		// re-layout the main window once this event is done, keeping its current size
		startMenu.getRootPane().revalidate();
		startMenu.repaint();
		semPanel.repaint();
		coursePanel.repaint();
		System.out.println("Repainting");
	}
}
