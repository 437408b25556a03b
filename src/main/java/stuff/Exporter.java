/*
 * Saves the in-memory semesters, courses and marks as line-based text, either to a file or to a
 * database row. export lets the user pick a folder, points the shared MainWindow.filepath at
 * GradeCalcSave.txt inside it and calls write. upload builds the same text in memory and stores it
 * with an SQL UPDATE. Both read MainWindow.semesterList and clear the shared unsaved flag. write
 * refreshes the status label through Updaters.updateLoadMessage after a successful write; upload
 * refreshes it before the database call.
 */
package stuff;

import static stuff.Updaters.updateLoadMessage;
import static windows.MainWindow.filepath;
import static windows.MainWindow.semesterList;
import static windows.MainWindow.startMenu;
import static windows.MainWindow.unsaved;

import extensions.PopupFrame;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Exporter {

	static JFileChooser chooser = new JFileChooser();

	/**
	 * Brings up the folder dialog and, if approved, saves the data to
	 * GradeCalcSave.txt in the chosen folder, which becomes the current file path
	 */
	public static void export(String text) {

		// Only folders can be picked, because the file name is fixed below; the user chooses where
		// the save goes, not what it is called.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"Choose a direcory for the save file", "txt");
		chooser.setFileFilter(filter);
		int returnVal = chooser.showSaveDialog(startMenu);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// Overwrites the shared filepath, which write reads next and updateLoadMessage later
			// shows; e.g. picking a folder named Grades gives .../Grades/GradeCalcSave.txt.
			filepath = new File(chooser.getSelectedFile(), "GradeCalcSave.txt").getAbsolutePath();
			write();
			unsaved = false;
		} else {
			System.out.println("Saving cancelled by user");
		}
	}

	/**
	 * Needs filepath set first. The layout has one line name,goal per semester. Each course then
	 * gets a line name,units,goal, one line per mark name,markString,weight,type,entered, then
	 * EndMark and a blank line. EndClass and EndSemester----- close each semester, and EndFile
	 * closes the file.
	 */
	public static void write() {
		try {
			File file = new File(filepath);

			// FileWriter without append mode replaces any existing contents, so each save holds
			// only the current data.
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			System.out.println("Saving to: " + file.getAbsolutePath());
			unsaved = false;
			for (int i = 0; i < semesterList.size(); i++) {
				// Importer reads the semester goal, course units and course goal back with
				// Integer.parseInt and the weight with Double.parseDouble, so these values must
				// print in forms those parses accept.
				writer.write(semesterList.get(i).getName() + "," +
						semesterList.get(i).getGoal());
				writer.write(System.getProperty("line.separator"));
				for (int j = 0; j < semesterList.get(i).getCourseList()
						.size(); j++) {
					writer.write(semesterList.get(i).getCourseList().get(j).name +
							"," + semesterList.get(i).getCourseList().get(j)
							.getUnits()
							+
							"," + semesterList.get(i).getCourseList().get(j)
							.getGoal());
					writer.write(System.getProperty("line.separator"));
					for (int k = 0; k < semesterList.get(i).getCourseList()
							.get(j).getMarkList().size(); k++) {
						writer.write(semesterList.get(i).getCourseList().get(j)
								.getMarkList().get(k).name +
								"," + semesterList.get(i).getCourseList()
								.get(j).getMarkList().get(k).getMarkString() +
								"," + semesterList.get(i).getCourseList().get(j)
								.getMarkList().get(k).getWeight() +
								"," + semesterList.get(i).getCourseList().get(j)
								.getMarkList().get(k).getType() +
								"," + semesterList.get(i).getCourseList().get(j)
								.getMarkList().get(k).isEntered());
						writer.write(System.getProperty("line.separator"));
					}
					// Written even for a course with no marks, so the EndMark line then comes
					// straight after the course line.
					writer.write("EndMark");
					writer.write(System.getProperty("line.separator"));
					writer.write(System.getProperty("line.separator"));
				}
				writer.write("EndClass");
				writer.write(System.getProperty("line.separator"));
				writer.write("EndSemester-----");
				writer.write(System.getProperty("line.separator"));
			}
			// Importer.load reads until EndFile, and also checks for it to accept a grades string
			// as a complete save.
			writer.write("EndFile");
			writer.write(System.getProperty("line.separator"));
			writer.close();
			unsaved = false;
			updateLoadMessage();
			return;
		} catch (IOException e) {
			JFrame popup =
					new PopupFrame("Error Saving",
							"Please note the following error: \n \n" +
									e.getMessage());
			popup.setVisible(true);
		}
	}

	/**
	 * Builds the same text as write and stores it in the grades column of the xMainData row whose
	 * User equals Connect.userName.
	 */
	public static void upload() {

		StringBuilder stringBuilder = new StringBuilder();

		System.out.println("Creating String");

		unsaved = false;
		for (int i = 0; i < semesterList.size(); i++) {
			stringBuilder.append(semesterList.get(i).getName() + "," +
					semesterList.get(i).getGoal());
			stringBuilder.append(System.getProperty("line.separator"));
			for (int j = 0; j < semesterList.get(i).getCourseList()
					.size(); j++) {
				stringBuilder.append(semesterList.get(i).getCourseList().get(j).name +
						"," + semesterList.get(i).getCourseList().get(j)
						.getUnits()
						+
						"," + semesterList.get(i).getCourseList().get(j)
						.getGoal());
				stringBuilder.append(System.getProperty("line.separator"));
				for (int k = 0; k < semesterList.get(i).getCourseList()
						.get(j).getMarkList().size(); k++) {
					stringBuilder.append(semesterList.get(i).getCourseList().get(j)
							.getMarkList().get(k).name +
							"," + semesterList.get(i).getCourseList()
							.get(j).getMarkList().get(k).getMarkString() +
							"," + semesterList.get(i).getCourseList().get(j)
							.getMarkList().get(k).getWeight() +
							"," + semesterList.get(i).getCourseList().get(j)
							.getMarkList().get(k).getType() +
							"," + semesterList.get(i).getCourseList().get(j)
							.getMarkList().get(k).isEntered());
					stringBuilder.append(System.getProperty("line.separator"));
				}
				stringBuilder.append("EndMark");
				stringBuilder.append(System.getProperty("line.separator"));
				stringBuilder.append(System.getProperty("line.separator"));
			}
			stringBuilder.append("EndClass");
			stringBuilder.append(System.getProperty("line.separator"));
			stringBuilder.append("EndSemester-----");
			stringBuilder.append(System.getProperty("line.separator"));
		}
		stringBuilder.append("EndFile");
		stringBuilder.append(System.getProperty("line.separator"));
		// The flag is cleared and the label refreshed before the database call, whatever its
		// outcome.
		unsaved = false;
		updateLoadMessage();
		System.out.println(stringBuilder.toString());

		//upload
		Connect mysqlConnect = new Connect();

		// Both values are bound with setString as parameters, so the save text is passed whole,
		// commas and line separators included.
		String sql = "UPDATE xMainData SET grades=? WHERE User=?";

		System.out.println(sql);

		PreparedStatement statement;
		try {
			statement = mysqlConnect.connect().prepareStatement(sql);
			statement.setString(1, stringBuilder.toString());
			statement.setString(2, Connect.userName);
			statement.executeUpdate();
			System.out.println("Exported");
		} catch (SQLException e) {
			// A failed update is shown in a popup, as a failed write is.
			e.printStackTrace();
			JFrame popup =
					new PopupFrame("Error Saving",
							"Please note the following error: \n \n" +
									e.getMessage());
			popup.setVisible(true);
		}

	}
}
