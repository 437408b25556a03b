package stuff;

import static stuff.Updaters.updateSemesterCount;
import static windows.MainWindow.noLoad;
import static windows.MainWindow.unsaved;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.Scanner;

import objects.Semester;

import windows.MainWindow;

public class Importer {
	
	/**
	 * Loads the saved data from the given grades string if it holds a
	 * complete save, otherwise from the given file
	 * 
	 * @throws FileNotFoundException
	 */
	public static void load(File file, String grades)
			throws FileNotFoundException {
		System.out.println(grades);
		Scanner sc;
		// A string holding a complete save wins over the file. Otherwise a missing file throws
		// here, before anything is read.
		if (grades.contains("EndFile")) {
			sc = new Scanner(grades);
		} else {
			sc = new Scanner(file);
		}
		// Read into a new list that replaces the current data only once the whole save is read,
		// so a save that fails partway leaves the current data as it was.
		LinkedList<Semester> semesterList = new LinkedList<Semester>();
		// hasNext(pattern) tests the next whitespace-delimited token as a whole, not the full
		// line.
		while (!sc.hasNext("EndFile")) {
			int semesterIndex = 0;
			String name = sc.nextLine();
			if (name.equals("")) {
				// if first line is blank, take the next one
				name = sc.nextLine();
			}
			while (!sc.hasNext("EndSemester")) {
				if (name.equals("")) {
					name = sc.nextLine();
				}

				String[] result = name.split(",");

				// create a new semester
				semesterList.add(new Semester(result[0]));
				System.out.println("Added Semester: " + result[0]);
				// Goal, units and course goal are parsed as int, so text like "80.5" throws
				// NumberFormatException.
				semesterList.get(semesterIndex).setGoal(
						Integer.parseInt(result[1]));

				int courseIndex = 0;
				while (!sc.hasNext("EndClass") && !sc.hasNext("EndMark") &&
						!sc.hasNext("")) {
					if (name.equals("")) {
						// if blank, take the next line
						name = sc.nextLine();
					}

					name = sc.nextLine();

					if (name.equals("")) {
						// if blank, take the next line
						name = sc.nextLine();
					}
					result = name.split(",");
					System.out.println("Added Course " + result[0] + " too " +
							semesterList.get(semesterIndex).getName());
					// create a new course
					semesterList.get(semesterIndex).addCourse(result[0],
							semesterIndex);
					semesterList.get(semesterIndex).getCourseList().get(
							courseIndex).setUnits(Integer.parseInt(result[1]));
					semesterList.get(semesterIndex).getCourseList().get(
							courseIndex).setGoal(Integer.parseInt(result[2]));
					int markIndex = 0;
					// A course with no marks skips this loop, because EndMark is the next token.
					while (!sc.hasNext("EndMark")) {
						if (name.equals("")) {
							// if blank, take the next line
							name = sc.nextLine();
						}
						name = sc.nextLine();
						if (name.equals("")) {
							// if blank, take the next line
							name = sc.nextLine();
						}
						// A mark line needs five fields; fewer throws
						// ArrayIndexOutOfBoundsException.
						result = name.split(",");
						System.out.println("Added Mark " + result[0] + " too " +
								semesterList.get(semesterIndex).getCourseList()
										.get(courseIndex).getName());
						// create the mark
						semesterList.get(semesterIndex).getCourseList().get(
								courseIndex).addMark(result[0], semesterIndex,
								courseIndex);
						// create all the mark details
						semesterList
								.get(semesterIndex)
								.getCourseList()
								.get(courseIndex)
								.getMarkList()
								.get(markIndex)
								.setMarkString(result[1]);
						semesterList
								.get(semesterIndex)
								.getCourseList()
								.get(courseIndex)
								.getMarkList()
								.get(markIndex)
								.setWeight(Double.parseDouble(result[2]));
						semesterList
								.get(semesterIndex)
								.getCourseList()
								.get(courseIndex)
								.getMarkList()
								.get(markIndex)
								.setType(result[3]);
						semesterList
								.get(semesterIndex)
								.getCourseList()
								.get(courseIndex)
								.getMarkList()
								.get(markIndex)
								.setEntered(result[4]);
						markIndex++;
					}
					if (name.equals("")) {
						// if blank, take the next line
						name = sc.nextLine();
					}
					if (sc.hasNext("EndMark")) {
						// skip the end marker
						name = sc.nextLine();
					}
					if (name.equals("")) {
						// if blank, take the next line
						name = sc.nextLine();
					}
					// add to the next class
					courseIndex++;
				}
				if (name.equals("")) {
					// if blank, take the next line
					name = sc.nextLine();
				}
				if (sc.hasNext("EndMark")) {
					// skip the end marker
					name = sc.nextLine();
				}
				if (name.equals("")) {
					// if blank, take the next line
					name = sc.nextLine();
				}
				if (sc.hasNext("EndClass")) {
					// skip the end marker
					name = sc.nextLine();
				}
				if (name.equals("")) {
					// if blank, take the next line
					name = sc.nextLine();
				}
				if (sc.hasNext("EndSemester-----")) {
					// skip the end marker
					name = sc.nextLine();
				}
				if (name.equals("")) {
					// if blank, take the next line
					name = sc.nextLine();
				}
				// Leaves the semester loop; the outer loop then sees EndFile and ends.
				if (sc.hasNext("EndFile")) {
					break;
				}
				// go to next line
				name = sc.nextLine();
				if (name.equals("")) {
					// if blank, take the next line
					name = sc.nextLine();
				}
				// add to the next one
				semesterIndex++;
				if (name.equals("")) {
					// if blank, take the next line
					name = sc.nextLine();
				}
			}
		}
		// The data now matches its source, so it is flagged as loaded and not unsaved.
		MainWindow.semesterList.clear();
		MainWindow.semesterList.addAll(semesterList);
		updateSemesterCount();
		noLoad = false;
		unsaved = false;
		sc.close();
	}
}
